package com.app.main.ui.rescue

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/** Replaces the adapter's items. */
fun <T> BaseQuickAdapter<T, *>.할할ЙЙ할げなげ(list: List<T>) = setList(list)

/** Sets the item click listener. */
fun BaseQuickAdapter<*, *>.げげげЙな할Й할Й(listener: (BaseQuickAdapter<*, *>, View, Int) -> Unit) =
    setOnItemClickListener { adapter, view, position -> listener(adapter, view, position) }
