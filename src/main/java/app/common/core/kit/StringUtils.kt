/*
 * True only when the text is null or has zero characters.
 */
package app.common.core.kit

object StringUtils {
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
