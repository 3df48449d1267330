package com.jalvetor.tmvaas.ui.customView

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.jalvetor.tmvaas.utils.AvatarStyle
import kotlin.math.min

/**
 * Placeholder shown in a video view while a user has no video: the user's initials in a circle,
 * in the user's colour. The screens that show it label the user's name in a view of their own.
 */
class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val style = AvatarStyle()
    var uid: String? = null
        private set

    fun setUserInfo(name: String, uid: String, capitalise: Boolean) {
        this.uid = uid
        style.applyUser(name, uid, capitalise)
        invalidate()
    }

    fun bindUser(name: String, uid: String, capitalise: Boolean) = setUserInfo(name, uid, capitalise)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!style.ready) return
        val side = min(width, height).toFloat()
        canvas.drawColor(style.backgroundColor)
        canvas.drawCircle(width / 2f, height / 2f, 0.25f * style.multiplier * side, style.circlePaint)
        style.textPaint.textSize = 0.25f * style.multiplier * side
        val yPos = height / 2f - (style.textPaint.descent() + style.textPaint.ascent()) / 2
        canvas.drawText(style.name, 0, 2, width / 2f, yPos, style.textPaint)
    }
}
