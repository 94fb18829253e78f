/*
 * Lists the three dialog action buttons, each with a fixed index.
 */
package app.dialog

enum class ButtonType constructor(val index: Int) {
    POSITIVE(0), NEGATIVE(1), NEUTRAL(
        2
    )
}
