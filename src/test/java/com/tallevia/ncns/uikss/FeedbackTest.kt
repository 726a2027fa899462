/*
 * Robolectric tests of the feedback screen, which is reached by clicking a row on the settings
 * screen and building FeedbackActivity from the intent that click started. Each test opens it
 * through open and mostly drives the form through submit. It then checks the toast, the request
 * BackendServer stored, the title, or the contact dialog and the clipboard.
 * BackendServer.feedbacks and BackendServer.stop are used directly, so the tests depend on that
 * server's state.
 */
package com.tallevia.ncns.uikss

import android.content.ClipboardManager
import android.widget.*
import backend.BackendServer
import com.app.main.ui.setting.SettingActivity
import com.cq.bus.punctum.R
import com.tallevia.ncns.uikss.misnks.FeedbackActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class FeedbackTest : AppTest() {
    /**
     * Builds SettingActivity, clicks the given row and builds FeedbackActivity from the next
     * intent SettingActivity started, so any extras the click set reach the screen. tv_feedback
     * and tv_report give different titles.
     */
    private fun open(row: Int): FeedbackActivity {
        val s = buildActivity(SettingActivity::class.java).setup().get()
        s.findViewById<TextView>(row).performClick()
        return buildActivity(FeedbackActivity::class.java, shadowOf(s).nextStartedActivity).setup().get()
    }

    private fun FeedbackActivity.submit(idea: String, phone: String) {
        findViewById<EditText>(R.id.et_idea).setText(idea)
        findViewById<EditText>(R.id.et_phone).setText(phone)
        findViewById<TextView>(R.id.tv_commit).performClick()
    }

    @Test
    fun submitStoresChosenType() {
        val a = open(R.id.tv_feedback)
        assertEquals("意见反馈", a.findViewById<TextView>(R.id.tv_title).text)
        a.findViewById<RadioButton>(R.id.rb_ts).performClick()
        // After clicking rb_ts, rb_ts is expected to carry the checked tint and rb_jy the
        // unchecked one, compared as resolved colour ints.
        assertEquals(listOf(R.color.feedback_checked, R.color.feedback_unchecked).map(a::getColor), listOf(R.id.rb_ts, R.id.rb_jy).map { a.findViewById<RadioButton>(it).buttonTintList!!.defaultColor })
        a.submit(" 车晚点了 ", "13800138000")
        // The request is answered asynchronously, so the test waits until a successful reply
        // finishes the screen before reading the toast and the server.
        waitFor { a.isFinishing }
        assertEquals("感谢您的反馈，我们会尽快处理", toast())
        val f = BackendServer.feedbacks.single()
        // The padded input arrives trimmed, and choosing rb_ts is expected to send feedbackType 2.
        // The number compares equal to the Int 2 because BackendServer's Gson turns whole numbers
        // into Int.
        assertEquals(listOf("zdgjt", "车晚点了", "13800138000", 2), listOf("appSource", "content", "contactInformation", "feedbackType").map { f[it] })
    }

    @Test
    fun refusals() {
        val a = open(R.id.tv_feedback)
        // "123" fails the phone check first, so its toast differs from the empty-field one below.
        a.submit("好", "123")
        assertEquals("请输入正确的手机号码", toast())
        // Eleven spaces as the phone, or a blank idea, both count as empty.
        for ((idea, phone) in listOf("好" to " ".repeat(11), "  " to "13800138000")) {
            a.submit(idea, phone)
            assertEquals("反馈内容或者联系人不能为空", toast())
        }
        // Setting 200 characters at once is expected to hit the input limit and show its toast
        // without any submit.
        a.findViewById<EditText>(R.id.et_idea).setText("字".repeat(200))
        assertEquals("已达到最大输入限制", toast())
    }

    @Test
    fun backendFailureKeepsScreen() {
        val a = open(R.id.tv_feedback)
        // With the server stopped the request fails, and the screen must stay open and still show
        // a toast.
        BackendServer.stop()
        a.submit("车晚点了", "13800138000")
        waitFor { toast() != null }
        assertTrue(toast() != null && !a.isFinishing)
    }

    @Test
    fun reportTitle() {
        assertEquals("投诉举报", open(R.id.tv_report).findViewById<TextView>(R.id.tv_title).text)
    }

    @Test
    fun contactCopy() {
        val a = open(R.id.tv_feedback)
        a.findViewById<TextView>(R.id.tv_lxkf).performClick()
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<TextView>(R.id.tv_fz).performClick()
        // Copying is expected to put the text "100200300" on the system clipboard as its first
        // item.
        assertEquals("100200300", a.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", toast())
        d.findViewById<TextView>(R.id.tv_cancel).performClick()
        assertFalse(d.isShowing)
    }
}
