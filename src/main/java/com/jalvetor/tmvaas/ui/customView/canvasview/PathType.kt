package com.jalvetor.tmvaas.ui.customView.canvasview

/**
 * Shape of a drawn path, which decides how the eraser hit-tests it: a straight line, a rectangle
 * outline, or a free-hand (non-linear) stroke.
 */
enum class PathType {
    LINEAR,
    RECTANGLE,
    NON_LINEAR
}
