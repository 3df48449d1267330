/*
 * Pairs an untyped item with a string tag naming its type.
 */
package `in`.nortafen.android.models

class CoursePlayerItem(var itemType: String?, var item: Any)
