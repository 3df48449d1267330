package annotation

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/** Turns drawable resources (bitmap or vector) into bitmaps the canvas can draw. */
object DrawableLoader {
    /** The bitmap has the drawable's intrinsic size; throws if the resource does not exist. */
    fun loadBitmap(context: Context, @DrawableRes id: Int): Bitmap =
        ContextCompat.getDrawable(context, id)!!.toBitmap()
}
