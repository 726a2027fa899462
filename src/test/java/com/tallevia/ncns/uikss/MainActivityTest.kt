package com.tallevia.ncns.uikss

import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class MainActivityTest : AppTest() {
    @Test
    fun opensOnBusTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { false }
        assertTrue(activity.supportFragmentManager.fragments.isNotEmpty())
    }
}
