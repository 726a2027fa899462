/*
 * True when the text is null, empty or whitespace only.
 */
package base.util.common.common

object StringUtils {
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()
}
