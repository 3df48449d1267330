/*
 * Abstract base for drawable canvas items, each reporting its own ItemType.
 */
package annotation

import android.graphics.Paint
import com.jalvetor.tmvaas.ui.customView.canvasview.ItemType

abstract class DrawableItem(drawablePaint: Paint) {
    abstract val type: ItemType
}
