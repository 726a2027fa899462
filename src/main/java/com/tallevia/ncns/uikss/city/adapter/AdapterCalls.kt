package com.tallevia.ncns.uikss.city.adapter

import com.chad.library.adapter.base.BaseQuickAdapter

/** The item's position in the adapter, -1 when it holds no such item. */
fun <T> BaseQuickAdapter<T, *>.할げЙげなЙЙ(item: T): Int = getItemPosition(item)
