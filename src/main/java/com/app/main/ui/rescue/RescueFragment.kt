/*
 * Shows two fixed contact lists on two tabs, roadside rescue and insurance companies, and opens
 * the phone dialer for the entry tapped. setupViews gives each RecyclerView its own ContactAdapter
 * and fills both adapters with hard-coded ContactItem lists. Each adapter gets a click lambda that
 * reads the tapped item and passes its dialNumber to dial. Two TabSwitcher bindings restyle the
 * tab headers and swap which list is visible. The banner is loaded separately, into fl_container.
 */
package com.app.main.ui.rescue

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cq.bus.punctum.R
import com.tallevia.ncns.uikss.anxkks.BaseFragment
import common.data.core.core.shared.ContactItem
import common.shared.core.core.BannerHelper
import common.utils.core.core.StatusBarHelper
import common.utils.core.core.TabSwitcher
import kotlinx.android.synthetic.main.act_rescue.*

/**
 * 救援Fragment：道路救援/保险公司Tab切换、拨号、状态栏处理
 */
class RescueFragment : BaseFragment() {

    // One adapter per tab keeps each list's data and click handling apart; both are nullable
    // because they are built in setupViews, not at construction.
    private var roadRescueAdapter: ContactAdapter? = null
    private var insuranceAdapter: ContactAdapter? = null

    override fun getLayoutId(): Int = R.layout.act_rescue

    override fun setupViews() {
        // 状态栏处理
        StatusBarHelper.setupStatusBar(requireActivity(), rl_top)

        // 初始化适配器
        roadRescueAdapter = ContactAdapter()
        rv_road_rescue.layoutManager = LinearLayoutManager(requireContext())
        rv_road_rescue.adapter = roadRescueAdapter

        insuranceAdapter = ContactAdapter()
        rv_insurance_company.layoutManager = LinearLayoutManager(requireContext())
        rv_insurance_company.adapter = insuranceAdapter

        // Each row shows phone but dials dialNumber, which can be shorter: the row showing
        // "9511转5转2" dials only "9511", and the user enters any later digits by hand.
        roadRescueAdapter?.할할ЙЙ할げなげ(arrayListOf(
            // 道路救援列表数据
        ContactItem(name = "平安车险免费救援", phone = "9511转5转2", dialNumber = "9511"),
            ContactItem(name = "太平洋车险免费救援", phone = "9500转3转3", dialNumber = "9500"),
            ContactItem(name = "人保车险免费救援", phone = "9518转9", dialNumber = "9518"),
            ContactItem(name = "大陆汽车免费救援", phone = "400-818-1010", dialNumber = "400-818-1010"),
            ContactItem(name = "中石化免费救援", phone = "95105988转7", dialNumber = "95105988"),
            ContactItem(name = "中联车盟道路救援", phone = "400-810-820", dialNumber = "400-810-820")
        ))
        insuranceAdapter?.할할ЙЙ할げなげ(arrayListOf(
            // 保险信息列表数据
            ContactItem(name = "平安保险", phone = "9512", dialNumber = "9512"),
            ContactItem(name = "人寿保险", phone = "95519", dialNumber = "95519"),
            ContactItem(name = "太平洋保险", phone = "95500", dialNumber = "95500"),
            ContactItem(name = "人保保险", phone = "95518", dialNumber = "95518"),
            ContactItem(name = "天安财险", phone = "95505", dialNumber = "95505"),
            ContactItem(name = "中华财险", phone = "95585", dialNumber = "95585")
        ))
        // The lambda receives the adapter, the tapped view (unused) and the position; the cast
        // holds because this adapter is only ever given ContactItem entries.
        roadRescueAdapter?.げげげЙな할Й할Й { adapter, _, position ->
            val item = adapter.getItem(position) as ContactItem
            dial(item.dialNumber)
        }
        insuranceAdapter?.げげげЙな할Й할Й { adapter, _, position ->
            val item = adapter.getItem(position) as ContactItem
            dial(item.dialNumber)
        }


        // Tab切换
        TabSwitcher.bindTab(
            ll_road_rescue,
            object : TabSwitcher.OnSelectedListener {
                override fun onSelected() {
                    BannerHelper.whenShown(requireActivity()) { }

                    // The selected tab is drawn at 17, bold, with its indicator shown; the other
                    // drops to 14 and normal. INVISIBLE keeps the hidden indicator's space, so the
                    // headers do not shift, while the hidden list is GONE.
                    tv_road_rescue.textSize = 17f
                    tv_road_rescue.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    iv_indicator_road_rescue.visibility = View.VISIBLE
                    tv_insurance_company.textSize = 14f
                    tv_insurance_company.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    iv_indicator_insurance_company.visibility = View.INVISIBLE
                    rv_road_rescue.visibility = View.VISIBLE
                    rv_insurance_company.visibility = View.GONE
                }
            }
        )

        // Same as the handler above, with the roles of the two tabs swapped.
        TabSwitcher.bindTab(
            ll_insurance_company,
            object : TabSwitcher.OnSelectedListener {
                override fun onSelected() {
                    BannerHelper.whenShown(requireActivity()) { }

                    tv_road_rescue.textSize = 14f
                    tv_road_rescue.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    iv_indicator_road_rescue.visibility = View.INVISIBLE
                    tv_insurance_company.textSize = 17f
                    tv_insurance_company.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    iv_indicator_insurance_company.visibility = View.VISIBLE
                    rv_road_rescue.visibility = View.GONE
                    rv_insurance_company.visibility = View.VISIBLE
                }
            }
        )
    }

    /**
     * 加载Banner广告
     */
    override fun loadBanner() {
        // As an override, BaseFragment decides when this runs; the banner is placed into
        // fl_container.
        BannerHelper.showBanner(requireActivity(), fl_container)
    }

    private fun dial(number: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still has to
        // place the call, so no call permission is requested here.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
