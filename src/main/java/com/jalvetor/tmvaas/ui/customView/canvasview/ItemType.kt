package com.jalvetor.tmvaas.ui.customView.canvasview

/**
 * Kind of item drawn on the canvas: a stroke or shape path, or a text box.
 */
enum class ItemType {
    PATH,
    TEXT
}
