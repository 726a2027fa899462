package app.ui.main.main.dialog

/**
 * A recipe step; a selected step holds an image, an unselected one none.
 */
class CookbookStep(
    var description: String = "",
    var image: String = "",
    var isSelected: Boolean = false
)
