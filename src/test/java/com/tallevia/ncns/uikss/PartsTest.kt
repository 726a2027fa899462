/*
 * Unit tests of small shared pieces: PageCache's entry and byte accounting, the LoadState-to-case
 * table of StateSwitchMap, and the main dispatcher and exception handler CoroutineServices
 * provides. They also cover AppRequestOptions merging, SquareConstraintLayout's measuring and
 * MessageDialogFragment's message. Most objects are built directly; the view tests take an
 * Activity from Robolectric.
 */
package com.tallevia.ncns.uikss

import android.os.Looper
import android.view.View.MeasureSpec.*
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.app.core.core.core.state.LoadState.*
import app.app.core.core.core.state.StateSwitchMap
import app.common.glide.options.AppRequestOptions
import app.sdk.data.cache.store.*
import com.bumptech.glide.request.RequestOptions
import com.cq.bus.punctum.R
import com.privinor.cnxjs.ioskdx.rosnjd.SquareConstraintLayout
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import unnamed.CoroutineServices
import java.nio.charset.Charset

class PartsTest : AppTest() {
    @Test
    fun pageCache() {
        val c = PageCache()
        // The null entry and the empty-text entry are expected not to be stored, leaving the nine
        // "字" entries.
        c.add(null); c.add(CacheEntry("")); repeat(9) { c.add(CacheEntry("字")) }
        // n is the byte size of the nine texts in the default charset, for example 9 × 3 = 27
        // under UTF-8.
        val n = 9 * "字".toByteArray(Charset.defaultCharset()).size
        assertEquals(9 to n, c.entries.size to c.totalBytes)
        // The check adds the candidate's bytes to the total. With n = 27, "a" gives 28 bytes and
        // passes, while 9974 "a"s give exactly 10001 and exceed.
        assertTrue(!c.exceedsLimit("a") && c.exceedsLimit("a".repeat(10001 - n)))
        // A tenth entry makes the next add exceed, though the bytes are far below the limit, so
        // the entry count is limited as well.
        c.add(CacheEntry("a")); assertTrue(c.exceedsLimit("a"))
        c.clear()
        assertEquals(0 to 0, c.entries.size to c.totalBytes)
        // With 0 passed, ten entries are expected not to trip the count limit.
        assertFalse(PageCache(0).apply { repeat(10) { add(CacheEntry("a")) } }.exceedsLimit("a"))
    }

    @Test
    fun switchMap() {
        val m = StateSwitchMap.LOAD_STATE_CASES
        // Each LoadState's ordinal is expected to map to case 1 to 4, in the order Complete,
        // Loading, Fail, End.
        assertEquals(listOf(1, 2, 3, 4), listOf(Complete, Loading, Fail, End).map { m[it.ordinal] })
    }

    @OptIn(InternalCoroutinesApi::class)
    @Test
    fun coroutineServices() {
        val d = (CoroutineServices.mainDispatcherFactories().next() as MainDispatcherFactory).createDispatcher(emptyList())
        var ran: Looper? = null
        // The block only runs once the main looper is idled, and it must run on the main looper.
        d.dispatch(d) { ran = Looper.myLooper() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Looper.getMainLooper(), ran)
        assertEquals("AndroidExceptionPreHandler", CoroutineServices.exceptionHandlers().next()!!.javaClass.simpleName)
    }

    @Test
    fun requestOptions() {
        // Applying other options is expected to add the error id while keeping the placeholder,
        // size and circle crop.
        val o = AppRequestOptions().placeholder(7).override(40).circleCrop().apply(RequestOptions().error(9))
        assertEquals(listOf(7, 40, 9), listOf(o.placeholderId, o.overrideWidth, o.errorId))
        assertTrue(o.isTransformationSet)
    }

    @Test
    fun squareLayout() {
        val v = SquareConstraintLayout(buildActivity(FragmentActivity::class.java).get())
        val (w, h) = makeMeasureSpec(300, EXACTLY) to makeMeasureSpec(200, EXACTLY)
        v.measure(w, h); v.layout(0, 0, 300, 200)
        // The first pass keeps the exact 300×200 size and sets the minimum height to 200.
        assertEquals(300 to 200, v.measuredWidth to v.minimumHeight)
        v.requestLayout(); v.measure(w, h)
        // After requestLayout the next pass is expected to shrink the width to the 200 height,
        // making the view square.
        assertEquals(200 to 200, v.measuredWidth to v.measuredHeight)
    }

    @Test
    fun messageDialog() {
        val a = buildActivity(FragmentActivity::class.java).setup().get()
        // showNow attaches the dialog synchronously, so requireView works right after; a null id
        // falls back to message_default.
        val show = { res: Int? -> MessageDialogFragment().apply { messageResId = res; showNow(a.supportFragmentManager, null) }.requireView().findViewById<TextView>(R.id.tvMessage).text }
        assertEquals(a.getString(R.string.message_default), show(null))
        assertEquals(a.getString(R.string.app_name), show(R.string.app_name))
    }
}
