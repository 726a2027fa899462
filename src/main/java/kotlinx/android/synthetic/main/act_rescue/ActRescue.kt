// The views of layout act_rescue, as the retired Kotlin Android Extensions plugin generated them.
package kotlinx.android.synthetic.main.act_rescue

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cq.bus.punctum.R

/**
 * Each getter looks the view up again through requireView. Reading one before the fragment has a
 * view, or after that view is destroyed, throws IllegalStateException. An id that the layout lacks
 * throws too, because the type is non-null.
 */
val Fragment.rl_top: RelativeLayout get() = requireView().findViewById(R.id.rl_top)
val Fragment.rv_road_rescue: RecyclerView get() = requireView().findViewById(R.id.rv_road_rescue)
val Fragment.rv_insurance_company: RecyclerView get() = requireView().findViewById(R.id.rv_insurance_company)
/**
 * The ll_, tv_ and iv_indicator_ properties pair off by their suffixes, road_rescue and
 * insurance_company, matching the two list properties above.
 */
val Fragment.ll_road_rescue: LinearLayout get() = requireView().findViewById(R.id.ll_road_rescue)
val Fragment.ll_insurance_company: LinearLayout get() = requireView().findViewById(R.id.ll_insurance_company)
val Fragment.tv_road_rescue: TextView get() = requireView().findViewById(R.id.tv_road_rescue)
val Fragment.tv_insurance_company: TextView get() = requireView().findViewById(R.id.tv_insurance_company)
/**
 * Typed only as View, so the layout may use any widget for the two indicators.
 */
val Fragment.iv_indicator_road_rescue: View get() = requireView().findViewById(R.id.iv_indicator_road_rescue)
val Fragment.iv_indicator_insurance_company: View get() = requireView().findViewById(R.id.iv_indicator_insurance_company)
val Fragment.fl_container: FrameLayout get() = requireView().findViewById(R.id.fl_container)
