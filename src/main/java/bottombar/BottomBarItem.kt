package bottombar

/** The bottom-bar entries, as the video room imports them. */
typealias BottomBarItem = app.menu.BottomBarItem
