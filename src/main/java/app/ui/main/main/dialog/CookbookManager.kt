/*
 * Every change reads the whole list stored under "cookbooks", edits that copy and writes the full
 * list back.
 */
package app.ui.main.main.dialog

import common.utils.core.main.SpUtils

/**
 * The recipes, kept in the preferences; a recipe is known by its id.
 */
object CookbookManager {
    fun getCookbooks(): MutableList<Cookbook> = SpUtils.getList("cookbooks")

    fun addCookbook(cookbook: Cookbook) {
        val cookbooks = getCookbooks()
        // There is no id check, so adding an id that is already stored keeps both entries.
        cookbooks.add(cookbook)
        SpUtils.putList("cookbooks", cookbooks)
    }

    fun setCookbook(cookbook: Cookbook) {
        val cookbooks = getCookbooks()
        // Replaces the first entry with the same id, or appends the recipe when none matches.
        val index = cookbooks.indexOfFirst { it.id == cookbook.id }
        if (index >= 0) cookbooks[index] = cookbook else cookbooks.add(cookbook)
        SpUtils.putList("cookbooks", cookbooks)
    }

    fun delete(cookbook: Cookbook) {
        val cookbooks = getCookbooks()
        // Removes every entry with that id; an unknown id still rewrites the list unchanged.
        cookbooks.removeAll { it.id == cookbook.id }
        SpUtils.putList("cookbooks", cookbooks)
    }
}
