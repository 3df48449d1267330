/*
 * Two-state switch that picks between a menu entry's primary and secondary details.
 */
package com.jalvetor.tmvaas.data

/**
 * State of an entry in the more-options menu: enabled shows its primary details, disabled its
 * secondary ones.
 */
enum class OptionState {
    ENABLED,
    DISABLED
}
