/*
 * Selects which single kind of content the shared canvas renders.
 */
package com.jalvetor.tmvaas.data

/**
 * What the shared canvas shows: a blank whiteboard, a single image or the pages of a PDF.
 */
enum class CanvasViewMode {
    WHITEBOARD,
    IMAGE,
    PDF
}
