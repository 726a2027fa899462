// Stand-in for the ad service: no ad shows in the search screen.
package lib.util.shared.core

import android.app.Activity
import android.view.View

object SearchPresenter {
    /**
     * Neither method changes the screen; nothing is attached.
     */
    fun bindLayout(activity: Activity, container: View) {}

    fun attach(activity: Activity) {}
}
