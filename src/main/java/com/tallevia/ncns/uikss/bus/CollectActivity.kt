/*
 * Shows the stored favourite lines and opens BusLineActivity with the tapped line's busLineId and
 * cityCode. It redraws the whole list from CollectHelper on each CollectEvent.
 */
package com.tallevia.ncns.uikss.bus

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cq.bus.punctum.R
import com.tallevia.ncns.uikss.anxkks.BaseActivity
import com.tallevia.ncns.uikss.city.adapter.CityAdapter
import common.data.lib.core.bus.helper.CollectHelper
import common.data.lib.core.bus.model.CollectEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The favourite lines; follows changes made on the line screen.
 */
class CollectActivity : BaseActivity() {
    /**
     * One adapter serves the activity's whole life; showCollects refills it rather than replacing
     * it.
     */
    private val adapter = CityAdapter()

    override fun getLayoutId(): Int = R.layout.activity_collect

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rv_collect).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_collect).adapter = adapter
        adapter.onItemClickListener = {
            val intent = Intent(this, BusLineActivity::class.java)
            intent.putExtra("busLineId", it.busLineId)
            intent.putExtra("cityCode", it.cityCode)
            startActivity(intent)
        }
        // Registered here and unregistered in onDestroy, so events arrive the whole time the
        // activity exists, including while it is in the background.
        EventBus.getDefault().register(this)
        showCollects()
    }

    /**
     * EventBus delivers on the main thread, whatever thread posted the event, as the view changes
     * require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CollectEvent) {
        showCollects()
    }

    private fun showCollects() {
        val lines = CollectHelper.getAll()
        adapter.setList(lines)
        // With 0 lines only the empty view shows; otherwise only the list shows.
        findViewById<LinearLayout>(R.id.ll_empty).visibility = if (lines.isEmpty()) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.rv_collect).visibility = if (lines.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
