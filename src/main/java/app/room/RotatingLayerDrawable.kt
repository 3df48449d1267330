/*
 * A LayerDrawable that draws all its layers on a canvas rotated by rotationDegrees, pivoting on
 * rotatingDrawable's size. A null rotatingDrawable leaves the layers unrotated.
 */
package app.room

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

class RotatingLayerDrawable(
    private val rotatingDrawable: Drawable?,
    private val rotationDegrees: Float,
    drawables: Array<out Drawable>
) : LayerDrawable(drawables) {

    override fun draw(canvas: Canvas) {
        canvas.save()

        // Rotate the canvas around the drawable's center
        rotatingDrawable?.bounds?.let {
            // The pivot is half the width and height, measured from the canvas origin rather than
            // the bounds' left and top; for example, bounds (0, 0, 48, 48) pivot at (24, 24).
            val centerX = it.width() / 2
            val centerY = rotatingDrawable.bounds.height() / 2
            canvas.rotate(rotationDegrees, centerX.toFloat(), centerY.toFloat())
        }

        // Draw the layer drawable
        super.draw(canvas)

        canvas.restore()
    }
}
