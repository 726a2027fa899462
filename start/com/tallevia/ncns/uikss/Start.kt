package com.tallevia.ncns.uikss

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cq.bus.punctum.R
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app here: the backend stand-in on this machine, MainActivity on a phone-sized screen.
 * Prints the texts the home screen shows and writes it to target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start : AppTest() {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A filled temperature means the background loads have landed before anything is drawn.
        waitFor { activity.findViewById<TextView>(R.id.tv_calendar_weather_tem).text.isNotEmpty() }
        layout(activity)
        printTexts(activity.window.decorView)
        val bitmap = Bitmap.createBitmap(1080, 2280, Bitmap.Config.ARGB_8888)
        // NATIVE graphics mode is what makes draw() put real pixels into this bitmap.
        activity.window.decorView.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Home screen written to target/home.png")
    }

    private fun printTexts(view: View) {
        // Hidden views and their children are skipped, so only on-screen texts print.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
