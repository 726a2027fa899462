package com.app.main.ui.base

import androidx.lifecycle.ViewModel

/**
 * A fragment with a view model: it is created, its views set up and its data bound before the
 * other view hooks run.
 */
abstract class BaseFragment<VM : ViewModel> : com.tallevia.ncns.uikss.anxkks.BaseFragment() {

    lateinit var viewModel: VM

    abstract fun createViewModel(): VM

    open fun onBindViewModel() {}

    open fun initViews() {}

    /**
     * viewModel is set first, so initViews and onBindViewModel can use it. Reading it before this
     * throws, because it is lateinit.
     */
    override fun initView() {
        viewModel = createViewModel()
        initViews()
        onBindViewModel()
    }
}
