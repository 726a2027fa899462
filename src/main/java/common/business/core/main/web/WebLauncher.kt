/*
 * Hands the url to the system as a view intent, so whichever app handles that link opens it.
 */
package common.business.core.main.web

import android.content.Context
import android.content.Intent
import android.net.Uri

object WebLauncher {
    fun open(context: Context, url: String, title: String, type: Int) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
