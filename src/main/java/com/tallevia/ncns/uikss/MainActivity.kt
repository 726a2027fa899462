/*
 * Hosts four tabbed fragments in the content container, with one LinearLayout, label and icon per
 * tab. Each fragment is created when its tab is first chosen and is only hidden or shown after
 * that. A tab click builds one transaction that hides every existing fragment, resets all tab
 * views, then adds or shows the chosen fragment and marks its tab selected. The selected state on
 * each tab's LinearLayout stops repeat clicks. Back must be pressed twice within 2000 ms to finish
 * the activity.
 */
package com.tallevia.ncns.uikss

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import appkit.utils.common.toast.ToastUtil
import com.cq.bus.punctum.R
import com.gyf.immersionbar.ImmersionBar
import com.tallevia.ncns.uikss.anxkks.BaseActivity
import com.tallevia.ncns.uikss.bus.BusStationFragment
import com.tallevia.ncns.uikss.carsettings.CarSettingsFragment
import com.tallevia.ncns.uikss.colsks.CookbookFragment
import com.app.main.ui.rescue.RescueFragment

class MainActivity : BaseActivity() {
    // 双击退出相关变量
    private var lastBackPressTime: Long = 0
    /**
     * Handler() binds to the looper of the creating thread; onDestroy drops anything still queued
     * on it.
     */
    private val handler = Handler()
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initData() {

    }
    //重写返回键
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // lastBackPressTime starts at 0, so the first press always shows the toast. A press at t
        // then one at t+1500 finishes; one at t+2500 shows the toast again and restarts the
        // window.
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtil.showToast("再按一次退出程序")
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    //四个fragments
    private var tabOneFragment: BusStationFragment? = null
    /**
     * Like tabOneFragment, these stay null until their tab is first chosen and are then reused, so
     * a fragment keeps its state across tab switches.
     */
    private var tabTwoFragment: CarSettingsFragment? = null
    private var tabThreeFragment: RescueFragment? = null
    private var tabFourFragment: CookbookFragment? = null
    /**
     * Order matters: restored fragments are cleared first, tabOneFragment is created, and only
     * then can showDefaultTab add it.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        // Tab fragments the system restored on recreation are removed, since the tabs start again
        // from the default one.
        val restored = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.filter { it.id == R.id.content }.forEach { restored.remove(it) }
        // commitNow runs the removals at once, so they finish before showDefaultTab queues its
        // add.
        restored.commitNow()
        // showDefaultTab uses tabOneFragment!!, so it must be non-null by this point.
        if (tabOneFragment == null) tabOneFragment = BusStationFragment()
        // 显示默认 fragment
        showDefaultTab()
        // 设置分类按钮点击监听
        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener {

            // Tapping the tab that is already selected returns early, and no transaction is built.
            if (findViewById<LinearLayout>(R.id.ll_one).isSelected) return@setOnClickListener
            val transaction = supportFragmentManager.beginTransaction()
            // Hides and the add or show go into one transaction, committed once at the end, so the
            // switch happens as a single step.
            hideAllFragments(transaction)
            resetTabs()
            ImmersionBar.with(this).statusBarDarkFont(true).init()
            if (tabOneFragment == null) {
                tabOneFragment = BusStationFragment()
                // Only the first visit adds the fragment; later visits just show the existing
                // instance.
                transaction.add(R.id.content, tabOneFragment!!)
            } else {
                transaction.show(tabOneFragment!!)
            }
            // A click uses tab_text_selected, while the startup default tab uses tab_text_first,
            // so tab one's label color can differ between the two cases.
            findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.tab_text_selected))
            findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.ic_tab_one_selected)
            findViewById<LinearLayout>(R.id.ll_one).isSelected=true
            // commit is asynchronous, so the fragment change lands after the tab views have
            // already been updated.
            transaction.commit()
        }
        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener {
            // Same flow as tab one, for CarSettingsFragment.
            if (findViewById<LinearLayout>(R.id.ll_two).isSelected) return@setOnClickListener
            val transaction = supportFragmentManager.beginTransaction()
            hideAllFragments(transaction)
            resetTabs()
            ImmersionBar.with(this).statusBarDarkFont(true).init()
            if (tabTwoFragment == null) {
                tabTwoFragment = CarSettingsFragment()
                transaction.add(R.id.content, tabTwoFragment!!)
            } else {
                transaction.show(tabTwoFragment!!)
            }
            findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.tab_text_selected))
            findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.ic_tab_two_selected)
            findViewById<LinearLayout>(R.id.ll_two).isSelected=true
            transaction.commit()
        }
        findViewById<LinearLayout>(R.id.ll_three).setOnClickListener {
            // Same flow, for RescueFragment.
            if (findViewById<LinearLayout>(R.id.ll_three).isSelected) return@setOnClickListener
            val transaction = supportFragmentManager.beginTransaction()
            hideAllFragments(transaction)
            resetTabs()
            ImmersionBar.with(this).statusBarDarkFont(true).init()
            if (tabThreeFragment == null) {
                tabThreeFragment = RescueFragment()
                transaction.add(R.id.content, tabThreeFragment!!)
            } else {
                transaction.show(tabThreeFragment!!)
            }
            findViewById<TextView>(R.id.tv_three).setTextColor(resources.getColor(R.color.tab_text_selected))
            findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.ic_tab_three_selected)
            findViewById<LinearLayout>(R.id.ll_three).isSelected=true
            transaction.commit()
        }
        findViewById<LinearLayout>(R.id.ll_four).setOnClickListener {
            // Same flow, for CookbookFragment.
            if (findViewById<LinearLayout>(R.id.ll_four).isSelected) return@setOnClickListener
            val transaction = supportFragmentManager.beginTransaction()
            hideAllFragments(transaction)
            resetTabs()
            ImmersionBar.with(this).statusBarDarkFont(true).init()
            if (tabFourFragment == null) {
                tabFourFragment = CookbookFragment()
                transaction.add(R.id.content, tabFourFragment!!)
            } else {
                transaction.show(tabFourFragment!!)
            }
            findViewById<TextView>(R.id.tv_four).setTextColor(resources.getColor(R.color.tab_text_selected))
            findViewById<ImageView>(R.id.iv_four).setImageResource(R.mipmap.ic_tab_four_selected)
            findViewById<LinearLayout>(R.id.ll_four).isSelected=true
            transaction.commit()
        }

    }

    // 隐藏所有 fragment
    private fun hideAllFragments(transaction: FragmentTransaction) {
        // Tabs never chosen are still null and are skipped.
        tabOneFragment?.let { transaction.hide(it) }
        tabTwoFragment?.let { transaction.hide(it) }
        tabThreeFragment?.let { transaction.hide(it) }
        tabFourFragment?.let { transaction.hide(it) }
    }

    private fun resetTabs() {
        // Only the tab views change here; fragment visibility is left to hideAllFragments in the
        // same click handler.
        findViewById<LinearLayout>(R.id.ll_one).isSelected=false
        findViewById<LinearLayout>(R.id.ll_two).isSelected=false
        findViewById<LinearLayout>(R.id.ll_three).isSelected=false
        findViewById<LinearLayout>(R.id.ll_four).isSelected=false
        //设置文本颜色
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.tab_text_normal))
        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.tab_text_normal))
        findViewById<TextView>(R.id.tv_three).setTextColor(resources.getColor(R.color.tab_text_normal))
        findViewById<TextView>(R.id.tv_four).setTextColor(resources.getColor(R.color.tab_text_normal))

        // 设置图标
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.ic_tab_one_normal)
        findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.ic_tab_two_normal)
        findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.ic_tab_three_normal)
        findViewById<ImageView>(R.id.iv_four).setImageResource(R.mipmap.ic_tab_four_normal)


    }


    private fun showDefaultTab() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        val transaction = supportFragmentManager.beginTransaction()
        // Nothing is hidden here, since setupViews has just cleared the container, so tab one is
        // the only fragment added.
        transaction.add(R.id.content, tabOneFragment!!).commit()
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.tab_text_first))
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.ic_tab_one_selected)
        findViewById<LinearLayout>(R.id.ll_one).isSelected=true
    }
}
