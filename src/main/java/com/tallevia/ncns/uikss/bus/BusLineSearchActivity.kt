/*
 * Searches bus lines by name within one city and shows either the matching lines or the saved
 * search history in a single list. Each edit in the search box is debounced on a main-thread
 * Handler, then handleKeywordChange shows history for an empty keyword or calls startSearch, which
 * builds a BusLineQuery and starts an asynchronous AMap search with this activity as listener.
 * onBusLineSearched turns the reply into BusLineBean rows in the shared beanList and adapter, and
 * switches between the empty, list and clear views. Tapping a row records it in history and opens
 * BusLineActivity.
 */
package com.tallevia.ncns.uikss.bus

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.busline.BusLineItem
import com.amap.api.services.busline.BusLineQuery
import com.amap.api.services.busline.BusLineResult
import com.amap.api.services.busline.BusLineSearch
import com.amap.api.services.core.AMapException
import com.cq.bus.punctum.R
import com.tallevia.ncns.uikss.anxkks.BaseActivity
import com.tallevia.ncns.uikss.city.adapter.CityAdapter
import lib.helper.shared.core.SearchHelper
import lib.util.shared.core.ClickUtil
import lib.util.shared.core.LogUtil
import lib.util.shared.core.SearchPresenter
import lib.util.shared.core.SpUtil
import app.main.core.kit.city.model.BusLineBean
import app.bus.ui.station.view.dialog.BusLineDialog
import lib.module.shared.core.search.history.BusLineHistory

/**
 * Implements the AMap listener itself, so every asynchronous search reply arrives in
 * onBusLineSearched on this instance.
 */
class BusLineSearchActivity : BaseActivity(), BusLineSearch.OnBusLineSearchListener {

    private var query: BusLineQuery? = null // Bus line query condition
    private var busLineSearch: BusLineSearch? = null // Bus line search object
    /**
     * Reset to 0 by every startSearch, so only the first page is ever requested.
     */
    private var pageNumber = 0
    private var busLines: List<BusLineItem>? = null
    private var adapter = CityAdapter()
    /**
     * Backs the adapter; it is filled from search replies or swapped for the history list in
     * handleKeywordChange.
     */
    private var beanList: MutableList<BusLineBean> = ArrayList()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Delay in milliseconds between the last keystroke and the search it triggers.
     */
    private val debounceDelay = 500L
    private var cityCode = "010"
    override fun getLayoutId(): Int = R.layout.activity_line


    override fun onBusLineSearched(result: BusLineResult?, errorCode: Int) {
        println("搜索 到达搜索成功这里")
        // Only errorCode 1000 leads to result handling; any other code is only logged, and the
        // list keeps what it showed before.
        if (errorCode == 1000) {
            println("搜索 到达搜索成功这里--------------1")
            // startSearch replaces query each time, so a reply for an older keyword no longer
            // equals the current query and is dropped instead of overwriting newer results.
            if (result != null && result.query != null && result.query == query) {
                println("搜索 到达搜索成功这里--------------2" )
                // startSearch only issues BY_LINE_NAME queries, so in practice this check passes
                // for every reply that reaches it.
                if (result.query.category == BusLineQuery.SearchType.BY_LINE_NAME || result.query.category == BusLineQuery.SearchType.BY_LINE_ID) {
                    println("搜索 到达搜索成功这里--------------3" )
                    if (result.pageCount > 0 && result.busLines != null
                        && result.busLines.isNotEmpty() 
                    ) {
                        println("搜索 到达搜索成功这里--------------4")
                        busLines = result.busLines
                        if (busLines != null) {
                            println("搜索 到达搜索成功这里-------------"+busLines!!.size)
                            beanList.clear()
                            busLines?.forEach {
                                // Lines missing an originating or terminal station are skipped; if
                                // all are skipped, the list is shown with no rows rather than the
                                // empty state.
                                if (!it.originatingStation.isNullOrEmpty() && !it.terminalStation.isNullOrEmpty())
                                    beanList.add(
                                    BusLineBean(
                                        it.busLineName,
                                        it.busLineId,
                                        it.originatingStation,
                                        it.terminalStation, cityCode
                                    )
                                )
                            }
                            // The adapter receives the same beanList that was just cleared and
                            // refilled, followed by a full redraw.
                            adapter.setList(beanList)
                            adapter.notifyDataSetChanged()
                            // The clear button belongs to history mode, so it is hidden while
                            // search results are shown.
                            findViewById<AppCompatTextView>(R.id.tv_clear).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
                             findViewById<LinearLayout>(R.id.ll_list_info).visibility = View.VISIBLE
                        }
                    } else {
                        // A successful reply with zero pages or no lines empties the list and
                        // shows the no-result message.
                        beanList.clear()
                        adapter.setList(beanList)
                        adapter.notifyDataSetChanged()
                        findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.tv_state).text="暂无相关结果,或关键词有误"
                        findViewById<LinearLayout>(R.id.ll_list_info).visibility = View.GONE
                    }

                }
            }
        } else {
            LogUtil.logError("线路查找失败，错误码为:$errorCode")
        }
    }


    override fun onPause() {
        super.onPause()
        SpUtil.put("isFirst",true)
    }
    override fun initViews() {

        // SearchPresenter is bound to the layout before it is attached to the activity, in that
        // order.
        var ll_info = findViewById<LinearLayout>(R.id.ll_info)
        SearchPresenter.bindLayout(this,ll_info)
        SearchPresenter.attach(this)
        cityCode = intent.getStringExtra("cityCode").toString()

        val rc_search_info = findViewById<RecyclerView>(R.id.rc_search_info)
        rc_search_info.layoutManager = LinearLayoutManager(this)
        rc_search_info.adapter = adapter
        // The Intent takes cityCode from the clicked bean, so history entries saved under another
        // city open in that city.
        adapter.onItemClickListener = {
            // Handle item click
            SearchHelper.postTo(this){
                BusLineHistory.saveHistory(it)
                val intent = Intent(this, BusLineActivity::class.java)
                intent.putExtra("busLineId",it.busLineId)
                intent.putExtra("cityCode",it.cityCode)
                startActivity(intent)
            }
        }

        ClickUtil.click(findViewById<AppCompatTextView>(R.id.tv_cancle), object : ClickUtil.OnClickListener {
            override fun onClick() {
                finish()
            }
        })
        // After the dialog is confirmed, history is cleared and handleKeywordChange("") redraws
        // the empty-history state, while the text in the search box stays as it was.
        ClickUtil.click(findViewById<AppCompatTextView>(R.id.tv_clear), object : ClickUtil.OnClickListener {
            override fun onClick() {
                 var confirmDialog = BusLineDialog(this@BusLineSearchActivity)
                 confirmDialog.confirmListener = object : BusLineDialog.OnConfirmListener{
                     override fun onConfirm() {
                                     SearchHelper.confirm(this@BusLineSearchActivity) {
                            BusLineHistory.clearHistory()
                            handleKeywordChange("")
                        }
                     }
                 }
                confirmDialog.show()
            }
        })
        findViewById<EditText>(R.id.et_search).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    // Cancelling every pending post before posting again debounces typing. For
                    // example, typing 3, 30 and 301 with gaps under 500 ms each runs a single
                    // search for 301, 500 ms after the last key.
                    mainHandler.removeCallbacksAndMessages(null)
                        mainHandler.postDelayed({
                            handleKeywordChange(s.toString())
                        }, debounceDelay)

                }
            }
        )
        // Shows the history, or the empty-history message, before anything has been typed.
        handleKeywordChange("")
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        SpUtil.put("isFirst1",true)
        val fy_search = findViewById<FrameLayout>(R.id.fy_search)
        SearchHelper.slideIn(this, fy_search)

    }
    private fun handleKeywordChange(keyword: String?) {
        println("搜索的内容是："+keyword)
        if (keyword.isNullOrEmpty()) {
           // A reply still on its way for the cleared keyword no longer matches query.
           query = null
           // History mode shows the clear button; with no history, the list is hidden and the
           // empty message is shown instead.
           if(BusLineHistory.getHistory().size>0){
               findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
               findViewById<LinearLayout>(R.id.ll_list_info).visibility = View.VISIBLE
               findViewById<AppCompatTextView>(R.id.tv_clear).visibility = View.VISIBLE
               // beanList now points at the list returned by getHistory, which the adapter then
               // displays.
               beanList = BusLineHistory.getHistory()
               adapter.setList(beanList)
               adapter.notifyDataSetChanged()
           }else{
               findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
               findViewById<LinearLayout>(R.id.ll_list_info).visibility = View.GONE
               findViewById<AppCompatTextView>(R.id.tv_state).text="暂无搜索记录"
               findViewById<AppCompatTextView>(R.id.tv_clear).visibility = View.GONE

           }

        } else {
            startSearch(keyword)
        }
    }
    /**
     * 查询公交线路
     */
    private fun startSearch(search:String) {
        pageNumber = 0
        query = BusLineQuery(
            search,//要查询的路线
            BusLineQuery.SearchType.BY_LINE_NAME,
            cityCode //要查询的路线所在城市
        ) // 定义查询BusLineQuery对象，输入要查询的公交车名称或名称、城市。set方法设置其他属性
        // Ten results per page; with pageNumber fixed at 0, at most the first ten lines are
        // requested.
        query!!.pageSize = 10// 设置每页返回多少条数据
        query!!.pageNumber = pageNumber // 设置查询第几页，第一页从0开始

        // If the constructor or the search call throws AMapException, no callback arrives and the
        // screen keeps its previous state.
        try {
            busLineSearch = BusLineSearch(this, query)
            busLineSearch!!.setOnBusLineSearchListener(this)// 设置搜索监听回调。
            busLineSearch!!.searchBusLineAsyn()
        } catch (e: AMapException) {
            e.printStackTrace()
        }
    }

}
