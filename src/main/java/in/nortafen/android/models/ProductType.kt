/*
 * Names the two product kinds, Course and Collection.
 */
package `in`.nortafen.android.models

enum class ProductType(name:String) {
    Course("Course"),
    Collection("Collection")
}
