/*
 * A ConstraintLayout that can make itself square. Measuring reuses the size from the last layout
 * pass, and after each layout the delegate either applies a square height or resets the layout.
 */
package com.privinor.cnxjs.ioskdx.rosnjd

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import appkit.widget.square.layout.delegate.SquareLayoutDelegate

class SquareConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val delegate = SquareLayoutDelegate(this, context, attrs)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Children are laid out first, so the height passed to the delegate is the new one.
        super.onLayout(changed, left, top, right, bottom)

        if (delegate.needsSquareLayout()) {
            delegate.applySquareHeight(height)
        } else {
            delegate.resetLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // width and height come from the previous layout, so the first pass (both 0) measures
        // normally; a 300x200 view then measures as exactly 200x200.
        if (delegate.shouldMeasureSquare() && width > 0 && height > 0) {
            val squareSize = width.coerceAtMost(height)
            val squareMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                squareSize,
                View.MeasureSpec.EXACTLY
            )
            super.onMeasure(squareMeasureSpec, squareMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
