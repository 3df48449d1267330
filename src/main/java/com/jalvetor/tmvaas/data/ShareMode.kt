/*
 * Tracks the local user's one active sharing mode, with NONE when nothing is shared.
 */
package com.jalvetor.tmvaas.data

/**
 * What the local user is sharing in the room: nothing, the device screen, or the canvas with a
 * whiteboard, an image or a PDF on it.
 */
enum class ShareMode {
    NONE,
    SCREEN,
    WHITEBOARD,
    IMAGE,
    PDF
}
