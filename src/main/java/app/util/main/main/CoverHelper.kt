package app.util.main.main

import com.cq.bus.punctum.R

/**
 * Covers and step images are kept by name, so a stored recipe still finds its image after an update.
 */
object CoverHelper {
    private val covers = mapOf(
        "cover_1" to R.mipmap.cover_1,
        "cover_2" to R.mipmap.cover_2,
        "cover_3" to R.mipmap.cover_3
    )

    /**
     * Picks one of the three names at random; random() throws if the map is ever empty.
     */
    fun getCover(): String = covers.keys.random()

    /**
     * A null or unknown name falls back to cover_1, so a stored recipe always gets an image.
     */
    fun getResId(cover: String?): Int = covers[cover] ?: R.mipmap.cover_1
}
