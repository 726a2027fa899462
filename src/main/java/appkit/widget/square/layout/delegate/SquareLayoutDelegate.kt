package appkit.widget.square.layout.delegate

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Square sizing for a layout: it measures square, and until a layout pass comes out square it
 * keeps a minimum height so the view does not collapse while it is being squared.
 */
class SquareLayoutDelegate(private val view: View, context: Context, attrs: AttributeSet?) {

    fun shouldMeasureSquare(): Boolean = true

    /**
     * Also false for a 0x0 view before its first layout, which counts as square.
     */
    fun needsSquareLayout(): Boolean = view.width != view.height

    fun applySquareHeight(height: Int) {
        // Sets only a lower bound; the measured height can still come out larger.
        view.minimumHeight = height
    }

    fun resetLayout() {
        // 0 removes the lower bound again once the view is square.
        view.minimumHeight = 0
    }
}
