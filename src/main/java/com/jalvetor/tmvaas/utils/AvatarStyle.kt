package com.jalvetor.tmvaas.utils

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

/**
 * Paints for the placeholder drawn instead of a video: a coloured background, a lighter circle
 * with the name's first two letters and the name as a caption. The colour is picked from the
 * seed, so one user always gets the same colour.
 */
class AvatarStyle {
    /** True once [applyUser] has set a name; nothing should be drawn before. */
    var ready = false
        private set

    /** Name to draw; at least two characters once ready. */
    lateinit var name: String
        private set

    var backgroundColor: Int = PALETTE[0]
        private set

    /** Scales the circle and the text against the smaller side of the canvas. */
    var multiplier = 1f

    val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /** Initials in the circle. */
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    /** Caption under the circle. */
    val textPaint2 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    /**
     * @param displayName name drawn on the avatar
     * @param seed picks the colour (a uid or the name)
     * @param capitalise draws the name with its first letter in upper case
     */
    fun applyUser(displayName: String, seed: String, capitalise: Boolean) {
        var text = displayName.trim().ifEmpty { "?" }
        if (capitalise) text = text.replaceFirstChar { it.uppercaseChar() }
        // The initials are the first two characters, so a one-letter name is padded.
        name = if (text.length < 2) text.padEnd(2, ' ') else text
        backgroundColor = PALETTE[Math.floorMod(seed.hashCode(), PALETTE.size)]
        circlePaint.color = lighten(backgroundColor)
        ready = true
    }

    private fun lighten(color: Int): Int {
        val r = Color.red(color) + (255 - Color.red(color)) / 4
        val g = Color.green(color) + (255 - Color.green(color)) / 4
        val b = Color.blue(color) + (255 - Color.blue(color)) / 4
        return Color.rgb(r, g, b)
    }

    companion object {
        private val PALETTE = intArrayOf(
            Color.parseColor("#37474F"),
            Color.parseColor("#1565C0"),
            Color.parseColor("#2E7D32"),
            Color.parseColor("#6A1B9A"),
            Color.parseColor("#AD1457"),
            Color.parseColor("#EF6C00"),
            Color.parseColor("#00838F"),
            Color.parseColor("#4E342E")
        )
    }
}
