/*
 * Every hook is empty by default, so a subclass overrides only the ones it needs.
 */
package com.tallevia.ncns.uikss.anxkks

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Sets the layout of getLayoutId, then runs the hooks in this order.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before any hook runs, so findViewById works inside all of them.
        setContentView(getLayoutId())
        initTitleBar()
        initView(savedInstanceState)
        initViews()
        setupViews(savedInstanceState)
        // BaseVmActivity creates its view model here, so the hooks that run before this one must
        // not read it.
        onCreateContent(savedInstanceState)
        initData()
    }

    open fun initTitleBar() {}

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initViews() {}

    open fun setupViews(savedInstanceState: Bundle?) {}

    open fun onCreateContent(savedInstanceState: Bundle?) {}

    open fun initData() {}
}
