package app.menu

import androidx.annotation.DrawableRes

/**
 * Icon and label of one state of a menu option; a null label leaves the option's own text.
 */
class MenuOptionState(@DrawableRes val icon: Int, var label: String?)
