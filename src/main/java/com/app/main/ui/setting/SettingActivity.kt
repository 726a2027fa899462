/*
 * Sets the settings layout and wires three taps: back finishes, while the feedback and report rows
 * both start FeedbackActivity and differ only by the jubao_type extra. BaseActivity calls initView
 * after setContentView, so the views exist when they are looked up.
 */
package com.app.main.ui.setting

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.cq.bus.punctum.R
import com.tallevia.ncns.uikss.anxkks.BaseActivity
import com.tallevia.ncns.uikss.misnks.FeedbackActivity

class SettingActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_feedback).setOnClickListener {
            startActivity(Intent(this, FeedbackActivity::class.java))
        }
        // Extra value 11 opens the feedback screen as a report.
        findViewById<TextView>(R.id.tv_report).setOnClickListener {
            startActivity(Intent(this, FeedbackActivity::class.java).putExtra("jubao_type", 11))
        }
    }
}
