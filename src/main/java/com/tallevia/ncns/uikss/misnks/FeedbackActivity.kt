/*
 * Shows a feedback form in which the user picks a category, enters content and a phone number, and
 * submits them as a FeedbackRequest through the view model. The view model's result closes the
 * screen. The radio listener writes the numeric category into feedbackType, and the submit handler
 * reads it when building the request. Validation happens entirely in the submit click handler, on
 * the raw and trimmed texts of both fields. A separate contact dialog is built once, then reused,
 * and copies a fixed string to the clipboard.
 */
package com.tallevia.ncns.uikss.misnks

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.app.presentation.viewmodel.FeedbackViewModel
import com.cq.bus.punctum.R
import com.tallevia.ncns.uikss.anxkks.BaseVmActivity
import com.app.network.model.FeedbackRequest

import support.core.ext.common.base.common.ViewModelCreator
import support.ext.common.ButtonStyler
import base.view.common.common.LayoutHelper
import base.util.common.common.StringUtils
import base.util.common.common.AppInfo
import base.util.common.common.DeviceInfo
import base.util.common.common.ToastUtils
import base.util.common.common.ImmersiveHelper
import base.util.common.common.SpHelper

class FeedbackActivity : BaseVmActivity<FeedbackViewModel>() {
    /**
     * Starts at 1, the same code the rb_jy branch sets, so a submit with no radio change sends
     * category 1.
     */
    var feedbackType = 1
    
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    /**
     * Every value emitted by feedbackResult is shown as a toast, and then the activity finishes,
     * whatever the text says.
     */
    override fun observeData() {
        vm.feedbackResult.observe(this) {
            ToastUtils.showToast(it)
            finish()
        }
    }

    /**
     * Both flags are written as true on every pause, not only when leaving after a submit, and
     * before the superclass handles the pause.
     */
    override fun onPause() {
        SpHelper.put("isFirst", true)
        SpHelper.put("isFirstMine", true)
        super.onPause()
    }
    
    override fun initData(savedInstanceState: Bundle?) {
        ImmersiveHelper.fitTopBar(this, findViewById<RelativeLayout>(R.id.rl_top))
        ImmersiveHelper.immerseStatusBar(this)

        if (intent != null) {
            // A missing extra reads as 0, so only an explicit value of 11 selects the alternate
            // title and loads extra content into fl_n_a. If intent is null, neither branch runs
            // and the layout's own title text stays.
            if (intent.getIntExtra("jubao_type", 0) == 11) {
                findViewById<TextView>(R.id.tv_title).text = "投诉举报"
                val fl = findViewById<FrameLayout>(R.id.fl_n_a)
                LayoutHelper.loadInto(this, fl)
            }else{
                findViewById<TextView>(R.id.tv_title).text = "意见反馈"
            }
        }

        // Applied after either branch, so the title colour is the same in both modes.
        findViewById<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#333436"))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        findViewById<EditText>(R.id.et_idea).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // This only warns. It does not cut the text, so every further change at 200 or more
            // characters shows the toast again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val content = findViewById<EditText>(R.id.et_idea).text
                if(content.length >= 200) ToastUtils.showToast("已达到最大输入限制")
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        findViewById<EditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // highlight the checked option and grey out the others
        findViewById<RadioGroup>(R.id.rg_feedback).setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                // Each branch stores its category code and repaints all four buttons, tinting the
                // checked one and untinting the other three. The codes are rb_gz 3, rb_jy 1, rb_ts
                // 2 and rb_qt 99.
                R.id.rb_gz ->{
                    feedbackType = 3
                    ButtonStyler.setTint(findViewById(R.id.rb_gz), resources.getColor(R.color.feedback_checked))
                    ButtonStyler.setTint(findViewById(R.id.rb_jy), resources.getColor(R.color.feedback_unchecked))
                    ButtonStyler.setTint(findViewById(R.id.rb_ts), resources.getColor(R.color.feedback_unchecked))
                    ButtonStyler.setTint(findViewById(R.id.rb_qt), resources.getColor(R.color.feedback_unchecked))
                }
                R.id.rb_jy ->{
                    feedbackType = 1
                    ButtonStyler.setTint(findViewById(R.id.rb_gz), resources.getColor(R.color.feedback_unchecked))
                    ButtonStyler.setTint(findViewById(R.id.rb_jy), resources.getColor(R.color.feedback_checked))
                    ButtonStyler.setTint(findViewById(R.id.rb_ts), resources.getColor(R.color.feedback_unchecked))
                    ButtonStyler.setTint(findViewById(R.id.rb_qt), resources.getColor(R.color.feedback_unchecked))
                }
                R.id.rb_ts ->{
                    feedbackType = 2
                    ButtonStyler.setTint(findViewById(R.id.rb_gz), resources.getColor(R.color.feedback_unchecked))
                    ButtonStyler.setTint(findViewById(R.id.rb_jy), resources.getColor(R.color.feedback_unchecked))
                    ButtonStyler.setTint(findViewById(R.id.rb_ts), resources.getColor(R.color.feedback_checked))
                    ButtonStyler.setTint(findViewById(R.id.rb_qt), resources.getColor(R.color.feedback_unchecked))
                }
                R.id.rb_qt ->{
                    feedbackType = 99
                    ButtonStyler.setTint(findViewById(R.id.rb_gz), resources.getColor(R.color.feedback_unchecked))
                    ButtonStyler.setTint(findViewById(R.id.rb_jy), resources.getColor(R.color.feedback_unchecked))
                    ButtonStyler.setTint(findViewById(R.id.rb_ts), resources.getColor(R.color.feedback_unchecked))
                    ButtonStyler.setTint(findViewById(R.id.rb_qt), resources.getColor(R.color.feedback_checked))
                }
            }
        }

        findViewById<ImageView>(R.id.iv_back).setImageResource(R.mipmap.ic_back)
        // This replaces the listener set earlier on the same view, and the effect is still to
        // finish the activity.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_commit).setOnClickListener { 
            val phone = findViewById<EditText>(R.id.et_phone).text.toString()
            // The raw, untrimmed length must be exactly 11. For example, 10 digits fails here with
            // the phone-number toast.
            if(phone.length != 11) {
                ToastUtils.showToast("请输入正确的手机号码")
            }else {
                // Trimming drops every leading and trailing char at or below a space, which covers
                // spaces and control characters.
                val content = findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }
                // A phone of eleven spaces passes the length check above, but it trims to blank
                // here and gets the empty-field toast instead.
                if(!StringUtils.isBlank(content) && !StringUtils.isBlank(phone.trim { it <= ' ' }) && findViewById<EditText>(R.id.et_phone).text.toString().length == 11) {
                    // The fields are read from the views again at build time, so the request
                    // carries the trimmed texts and the category chosen at the moment of the
                    // click.
                    val request = FeedbackRequest().apply {
                        appSource = "zdgjt"
                        appVersion = AppInfo.versionName()
                        deviceId = DeviceInfo.deviceId()
                        this.content = findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }
                        contactInformation = findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
                        feedbackType = this@FeedbackActivity.feedbackType
                    }
                    vm.submit(request)
                }else{
                    ToastUtils.showToast("反馈内容或者联系人不能为空")
                }
                
            }
            
        }
        findViewById<TextView>(R.id.tv_lxkf).setOnClickListener { showContactDialog() }
    }

    /**
     * The dialog is created only on the first call and kept in feedbackDialog. Its content view
     * and click listeners are set again on every call before showing.
     */
    fun showContactDialog() {
        if(feedbackDialog == null) feedbackDialog = Dialog(this, R.style.ContactDialog)
        feedbackDialog!!.setContentView(R.layout.dialog_contact)
        feedbackDialog!!.findViewById<View>(R.id.tv_cancel).setOnClickListener { feedbackDialog!!.dismiss() }
        feedbackDialog!!.findViewById<TextView>(R.id.tv_fz).setOnClickListener { 
            val cm: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A fixed text is copied under the label "Label". The confirmation toast uses the
            // application context, not the dialog.
            val mClipData = ClipData.newPlainText("Label", "100200300")
            cm.setPrimaryClip(mClipData)
            Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()

        }
        // Touching outside dismisses the dialog, as well as the tv_cancel button.
        feedbackDialog!!.setCanceledOnTouchOutside(true)
        feedbackDialog!!.show()
    }

    var feedbackDialog: Dialog? = null

    override fun createViewModel(): FeedbackViewModel = ViewModelCreator.create(this, FeedbackViewModel::class, null, null)

    override fun initView() {}
}
