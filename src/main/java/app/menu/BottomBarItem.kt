package app.menu

/**
 * Entries of the room's bottom bar, addressed by [name] in BottomBarView.setMenuState.
 */
enum class BottomBarItem {
    MIC,
    VIDEO,
    HAND_RAISE,
    SHARE,
    MORE,
}
