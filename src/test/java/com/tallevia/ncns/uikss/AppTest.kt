package com.tallevia.ncns.uikss

import android.app.Activity
import android.os.Looper
import android.view.View
import backend.BackendServer
import common.utils.core.main.SpUtils
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Runs each test with the backend stand-in on this machine and the app's base URL pointed at it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @Before
    fun startBackend() {
        // Port 0 lets the server pick a free port; the URL uses the port it returns.
        SpUtils.put("base_url", "http://localhost:${BackendServer.start(0)}/")
    }

    @After
    fun stopBackend() = BackendServer.stop()

    /** Runs the main looper until the condition holds, letting background work finish. */
    fun waitFor(condition: () -> Boolean) {
        // Gives up after 5 s without failing, leaving the caller's assertions to report.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            // Idles first, so posted main-thread work runs before each check.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition() || System.currentTimeMillis() > end) return
            // Short sleeps let background threads progress between checks.
            Thread.sleep(20)
        }
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun tap(v: View) { v.performClick(); shadowOf(Looper.getMainLooper()).idle() }

    /** Taps the bottom tab tabId of the activity and returns the view of the tab's fragment. */
    fun openTab(activity: MainActivity, tabId: Int): View {
        tap(activity.findViewById(tabId))
        // Assumes the tapped tab's fragment is the last one in the manager.
        return activity.supportFragmentManager.fragments.last().requireView()
    }

    /** Lays the activity out on a phone-sized screen, so list rows exist. */
    fun layout(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY))
        // Uses 1080 x 2280 pixels. Without a layout pass, RecyclerView creates no child rows.
        root.layout(0, 0, 1080, 2280)
    }
}
