package app.ui.base

/**
 * How a tab wants MainActivity's toolbar: its title and whether the back arrow shows.
 */
class ScreenState(val title: String, val backVisible: Boolean)
