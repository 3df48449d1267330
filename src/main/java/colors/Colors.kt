package colors

import androidx.annotation.ColorRes
import app.sharing.ShareUtils

/** Hex text of a colour resource, as [ShareUtils.colorHexForResource] gives it. */
fun colorHexForResource(@ColorRes colorRes: Int): String = ShareUtils.colorHexForResource(colorRes)
