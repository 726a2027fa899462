/*
 * Creates vm in onCreateContent, then runs initView(), initData(Bundle?) and observeData.
 * initView(Bundle?), initViews and setupViews run earlier and must not read vm.
 */
package com.tallevia.ncns.uikss.anxkks

import android.os.Bundle
import androidx.lifecycle.ViewModel

abstract class BaseVmActivity<VM : ViewModel> : BaseActivity() {

    lateinit var vm: VM

    abstract fun createViewModel(): VM

    abstract fun initView()

    abstract fun initData(savedInstanceState: Bundle?)

    abstract fun observeData()

    override fun onCreateContent(savedInstanceState: Bundle?) {
        vm = createViewModel()
        initView()
        initData(savedInstanceState)
        observeData()
    }
}
