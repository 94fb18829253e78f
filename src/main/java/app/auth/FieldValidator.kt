package app.auth

/**
 * The forms' field check: the length of a field without its surrounding spaces, 0 when empty.
 */
object FieldValidator {
    /**
     * "  ab " gives 2; blank text gives 0.
     */
    fun validate(text: String): Int = text.trim().length
}
