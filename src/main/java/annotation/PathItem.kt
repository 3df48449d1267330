/*
 * A drawn path with its paint and PathType that always reports ItemType.PATH. Its start and end
 * points are mutable and both begin at the origin (0, 0).
 */
package annotation

import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import com.jalvetor.tmvaas.ui.customView.canvasview.ItemType
import com.jalvetor.tmvaas.ui.customView.canvasview.PathType

class PathItem(val drawablePath: Path, val paint: Paint, val pathType: PathType) :
    DrawableItem(paint) {
    override val type: ItemType
        get() = ItemType.PATH

    var startPoint = PointF(0f, 0f)
    var endPoint = PointF(0f, 0f)


}
