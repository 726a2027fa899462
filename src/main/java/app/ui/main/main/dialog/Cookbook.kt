/*
 * A recipe; CookbookManager matches stored recipes only by its id.
 */
package app.ui.main.main.dialog

class Cookbook(
    var id: Int = 0,
    var cover: String? = null,
    var title: String? = null,
    var steps: MutableList<CookbookStep> = mutableListOf()
)
