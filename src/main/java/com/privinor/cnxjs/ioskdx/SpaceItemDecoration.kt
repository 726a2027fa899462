package com.privinor.cnxjs.ioskdx

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves half the space on each side of every item, so neighbours stand a whole space apart.
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Integer halves: space 10 gives 5 on each side and 10 between items, and 5 at the list
        // edges. An odd space of 9 gives 4, so items stand 8 apart.
        outRect.set(space / 2, space / 2, space / 2, space / 2)
    }
}
