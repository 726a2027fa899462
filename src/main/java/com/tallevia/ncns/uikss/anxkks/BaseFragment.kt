/*
 * The view is inflated without attaching it to the container, because the fragment manager adds
 * it. The five view hooks then run in a fixed order each time a view is created.
 */
package com.tallevia.ncns.uikss.anxkks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Inflates getLayoutId and runs the view hooks once the view exists; onLazyInit runs on the first
 * resume only.
 */
abstract class BaseFragment : Fragment() {
    /**
     * Belongs to the fragment, not its view: when the view is rebuilt, the view hooks run again
     * but onLazyInit does not.
     */
    private var lazyInitDone = false

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupViews()
        initData()
        setupBanner()
        loadBanner()
    }

    override fun onResume() {
        super.onResume()
        if (!lazyInitDone) {
            lazyInitDone = true
            onLazyInit()
        }
    }

    open fun initView() {}

    open fun setupViews() {}

    open fun initData() {}

    open fun setupBanner() {}

    open fun loadBanner() {}

    open fun onLazyInit() {}

    /**
     * Returns null before onCreateView returns and after the view is destroyed.
     */
    open fun findViewById(id: Int): View? = view?.findViewById(id)

    open fun clearViews() {}
}
