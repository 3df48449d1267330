/*
 * A text string placed at a point with its paint that always reports ItemType.TEXT. Its bounds
 * start as an empty RectF and can be replaced later.
 */
package annotation

import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import com.jalvetor.tmvaas.ui.customView.canvasview.ItemType

class TextItem(val textString: String, val textPosition: PointF, val paint: Paint) : DrawableItem(paint) {
    override val type: ItemType
        get() = ItemType.TEXT
    var bounds: RectF = RectF()
}
