/*
 * Shows a car settings screen: a horizontal row of seven category tabs above one container that
 * holds the switch panel for the chosen category. setupViews fills the tab adapter, marks the
 * first tab as selected and puts that tab's panel in the container. onModeItemClick moves the
 * selection to the tapped tab and swaps in a new panel from createViewForType. createViewForType
 * inflates the category's layout and gives each switch ImageView a click handler that flips its
 * selected state and shows or hides the matching view_click_N view. A switch's on/off state lives
 * only in the ImageView's selected flag, so it is gone once its panel is replaced.
 */
package com.tallevia.ncns.uikss.carsettings

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.core.helper.showBanner
import app.ads.core.helper.showIntervalAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cq.bus.punctum.R
import com.tallevia.ncns.uikss.anxkks.BaseFragment
import common.ui.topbar.TopBarHelper

class CarSettingsFragment : BaseFragment() {
     /**
      * Tab adapter, created in setupViews and reused by onModeItemClick through the adapter it
      * receives; it stays null until setupViews has run.
      */
     var modeAdapter: ModeAdapter? = null
  
    override fun getLayoutId(): Int {
        return R.layout.fragment_car_settings
    }
    override fun setupBanner() {
      // Passes the FrameLayout fl_oiuhab from this fragment's view to showBanner; requireView()
      // means this must run only after the fragment's view exists.
      requireActivity().showBanner(requireView().findViewById<FrameLayout>(R.id.fl_oiuhab))
    }


    override fun setupViews() {
      // Hands the activity and the rl_top RelativeLayout to TopBarHelper.setup.
      TopBarHelper.setup(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_top))
      // The tab list scrolls sideways (HORIZONTAL) in normal order (reverseLayout false).
      requireView().findViewById<RecyclerView>(R.id.rv_mode).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
      
    // A new adapter is made on every setupViews call, and the listener below is attached to that
    // instance.
    modeAdapter = ModeAdapter()
    requireView().findViewById<RecyclerView>(R.id.rv_mode).adapter = modeAdapter
    // Tab order here sets the adapter positions that onModeItemClick receives: position 0 is
    // "发动机", position 6 is "其他". Only the first item starts selected, which matches the panel
    // added to fl_groview below.
    val modes = ArrayList<ModeItem>()
    modes.add(ModeItem("发动机", true))
    modes.add(ModeItem("空调", false))
    modes.add(ModeItem("轮胎", false))
    modes.add(ModeItem("玻璃贴膜", false))
    modes.add(ModeItem("座椅", false))
    modes.add(ModeItem("内饰", false))
    modes.add(ModeItem("其他", false))
    // setNewData swaps in the whole list, so each call shows exactly these seven tabs.
    modeAdapter?.setNewData(modes)
    // Every tab tap goes to onModeItemClick with the adapter, the item view and the adapter
    // position.
    modeAdapter?.setOnItemClickListener { adapter, view, position ->
        onModeItemClick(adapter, view, position)
    }
      // The container is cleared first so it holds only one panel; without the clear, a second
      // setupViews call would stack a second panel on the first.
      requireView().findViewById<FrameLayout>(R.id.fl_groview).removeAllViews()
    // The first panel uses the same label as the tab marked selected above, so the tab row and the
    // content agree from the start.
    requireView().findViewById<FrameLayout>(R.id.fl_groview).addView(createViewForType("发动机"))
  
  }
   
  
  fun onModeItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
      // The callback passed to showIntervalAd is empty, so the tab change below does not wait for
      // it and runs right after this call.
      showIntervalAd(requireActivity()) {}
      // Clears every tab first so that at most one stays selected after this method; casting to
      // ModeItem assumes the adapter holds only ModeItem entries.
      for (item in adapter.data) {
          (item as ModeItem).selected = false
      }
      // getItem(position) gives the tapped tab; its name picks both the tab to mark and the panel
      // to build.
      val tappedItem = adapter.getItem(position) as ModeItem
      
      // find returns the first tab whose name equals the tapped one. The tapped item is in the
      // list, so at least one always matches and the cast never meets null. With duplicate names
      // the first match is marked, which can be a different tab from the one tapped.
      val selectedItem = adapter.data.find { (it as ModeItem).name == tappedItem.name } as ModeItem
      
        // This edits the item in place, so the adapter has to be told to redraw before the row
        // shows the change.
        selectedItem.selected = true    
        // notifyDataSetChanged redraws every row, so the cleared items lose their highlight and
        // the new one gains it in one pass.
        adapter.notifyDataSetChanged()
        // The old panel is dropped along with its switch states; every tab change, even a tap on
        // the tab already selected, inflates a fresh panel whose switches start from the state in
        // the layout.
        requireView().findViewById<FrameLayout>(R.id.fl_groview).removeAllViews()
    requireView().findViewById<FrameLayout>(R.id.fl_groview).addView(createViewForType(tappedItem.name))
  }

  // Image resources R.mipmap.ic_switch_on / R.mipmap.ic_switch_off are the selected / unselected switch images
  fun createViewForType(type: String = "发动机")  : View {
     // The section should fill the container in both directions. Inflating with a null root drops
     // the layout_ attributes of the layout's root element, so these MATCH_PARENT params are set
     // by hand below.
     val params = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT)
     // The inflater is taken from the activity and not from the container, so nothing is attached
     // here; the caller adds the result to fl_groview.
     val inflater = LayoutInflater.from(requireActivity())
      // Each known label maps to its own layout. Any other string falls back to the engine layout,
      // but the second when below has no else branch, so in that case the switches in it get no
      // images or click handlers. For example, "x" shows layout_car_engine with nothing wired up.
      val view = when (type) {
        "发动机" -> inflater.inflate(R.layout.layout_car_engine, null, false)
        "空调" -> inflater.inflate(R.layout.layout_car_air, null, false)
        "轮胎" -> inflater.inflate(R.layout.layout_car_tyre, null, false)
        "玻璃贴膜" -> inflater.inflate(R.layout.layout_car_film, null, false)
        "座椅" -> inflater.inflate(R.layout.layout_car_seat, null, false)
        "内饰" -> inflater.inflate(R.layout.layout_car_interior, null, false)
        "其他" -> inflater.inflate(R.layout.layout_car_other, null, false)
        else -> inflater.inflate(R.layout.layout_car_engine, null, false)
      }
     // Replaces whatever params inflation left on the root, so the section fills its parent once
     // added.
     view.layoutParams = params
     // Wires one set of switches per layout. Each branch looks up only the click_N ids its layout
     // is expected to hold: five for "发动机" and "轮胎", four for "空调", "玻璃贴膜", "座椅" and "内饰", two for
     // "其他". Every looked-up id must exist in that layout, because findViewById gives null for a
     // missing id and the calls that follow on that result would throw.
     when (type) {
        "发动机" -> {
           // The five switches are looked up out of order (1, 2, 4, 5, 3), but each is wired only
           // to its own view_click_N and toggle, so the order has no effect.
           val click1 = view.findViewById<ImageView>(R.id.click_1)
          val click2 = view.findViewById<ImageView>(R.id.click_2)
            val click4 = view.findViewById<ImageView>(R.id.click_4)
            val click5 = view.findViewById<ImageView>(R.id.click_5)
            val click3 = view.findViewById<ImageView>(R.id.click_3)
          // The image is set from the switch's current selected flag, so the drawn switch matches
          // the flag before any tap. For a fresh inflation that flag is whatever the layout leaves
          // it at.
          click1.setImageResource(if (click1.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick1 = view.findViewById<View>(R.id.view_click_1)
          // Each click_N switch is paired with view_click_N: shown while selected and removed from
          // layout (GONE, not INVISIBLE) while not.
          viewclick1.visibility = if (click1.isSelected) View.VISIBLE else View.GONE
          // The listener captures the section root as v so the toggle can find the paired
          // view_click_1 inside this section rather than in the fragment's whole view.
          click1.setOnClickListener { toggleClick1A(click1, view, it) }
          click2.setImageResource(if (click2.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick2 = view.findViewById<View>(R.id.view_click_2)
          viewclick2.visibility = if (click2.isSelected) View.VISIBLE else View.GONE
          // Every listener from here on follows the same pattern; the one rule is that the digit
          // in the toggle's name matches the switch number, since each toggle looks up only its
          // own view_click_N.
          click2.setOnClickListener { toggleClick2A(click2, view, it) }
          click4.setImageResource(if (click4.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick4 = view.findViewById<View>(R.id.view_click_4)
          viewclick4.visibility = if (click4.isSelected) View.VISIBLE else View.GONE
          click4.setOnClickListener { toggleClick4A(click4, view, it) }
          click5.setImageResource(if (click5.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick5 = view.findViewById<View>(R.id.view_click_5)
          viewclick5.visibility = if (click5.isSelected) View.VISIBLE else View.GONE
          click5.setOnClickListener { toggleClick5A(click5, view, it) }
          click3.setImageResource(if (click3.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick3 = view.findViewById<View>(R.id.view_click_3)
          viewclick3.visibility = if (click3.isSelected) View.VISIBLE else View.GONE
          // click_3 in this section shares toggleClick3A with click_3 of "内饰"; the two never
          // conflict, because only one section is in the container at a time and each call gets
          // its own switch and root.
          click3.setOnClickListener { toggleClick3A(click3, view, it) }
       }
       "空调" -> {
           val click1 = view.findViewById<ImageView>(R.id.click_1)
          val click2 = view.findViewById<ImageView>(R.id.click_2)
            val click3 = view.findViewById<ImageView>(R.id.click_3)
            val click4 = view.findViewById<ImageView>(R.id.click_4)
          click1.setImageResource(if (click1.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick1 = view.findViewById<View>(R.id.view_click_1)
          viewclick1.visibility = if (click1.isSelected) View.VISIBLE else View.GONE
          // toggleClick1F is also used by click_1 of "其他"; it acts only on the switch and root it
          // is passed.
          click1.setOnClickListener { toggleClick1F(click1, view, it) }
          click2.setImageResource(if (click2.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick2 = view.findViewById<View>(R.id.view_click_2)
          viewclick2.visibility = if (click2.isSelected) View.VISIBLE else View.GONE
          // Shares toggleClick2C with click_2 of "其他".
          click2.setOnClickListener { toggleClick2C(click2, view, it) }
          click3.setImageResource(if (click3.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick3 = view.findViewById<View>(R.id.view_click_3)
          viewclick3.visibility = if (click3.isSelected) View.VISIBLE else View.GONE
          // Shares toggleClick3D with click_3 of "轮胎".
          click3.setOnClickListener { toggleClick3D(click3, view, it) }
          click4.setImageResource(if (click4.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick4 = view.findViewById<View>(R.id.view_click_4)
          viewclick4.visibility = if (click4.isSelected) View.VISIBLE else View.GONE
          // Shares toggleClick4E with click_4 of "内饰".
          click4.setOnClickListener { toggleClick4E(click4, view, it) }
       }
       "轮胎" -> {
           val click1 = view.findViewById<ImageView>(R.id.click_1)
          val click2 = view.findViewById<ImageView>(R.id.click_2)
            val click3 = view.findViewById<ImageView>(R.id.click_3)
            val click4 = view.findViewById<ImageView>(R.id.click_4)
            val click5 = view.findViewById<ImageView>(R.id.click_5)
          click1.setImageResource(if (click1.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick1 = view.findViewById<View>(R.id.view_click_1)
          viewclick1.visibility = if (click1.isSelected) View.VISIBLE else View.GONE
          // Only this switch uses toggleClick1E.
          click1.setOnClickListener { toggleClick1E(click1, view, it) }
          click2.setImageResource(if (click2.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick2 = view.findViewById<View>(R.id.view_click_2)
          viewclick2.visibility = if (click2.isSelected) View.VISIBLE else View.GONE
          click2.setOnClickListener { toggleClick2F(click2, view, it) }
          click3.setImageResource(if (click3.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick3 = view.findViewById<View>(R.id.view_click_3)
          viewclick3.visibility = if (click3.isSelected) View.VISIBLE else View.GONE
          click3.setOnClickListener { toggleClick3D(click3, view, it) }
          click4.setImageResource(if (click4.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick4 = view.findViewById<View>(R.id.view_click_4)
          viewclick4.visibility = if (click4.isSelected) View.VISIBLE else View.GONE
          click4.setOnClickListener { toggleClick4C(click4, view, it) }
          click5.setImageResource(if (click5.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick5 = view.findViewById<View>(R.id.view_click_5)
          viewclick5.visibility = if (click5.isSelected) View.VISIBLE else View.GONE
          // The fifth switch of this section uses toggleClick5B and looks up view_click_5, so
          // layout_car_tyre must contain both click_5 and view_click_5.
          click5.setOnClickListener { toggleClick5B(click5, view, it) }
       }
       "玻璃贴膜" -> {
           val click1 = view.findViewById<ImageView>(R.id.click_1)
          val click2 = view.findViewById<ImageView>(R.id.click_2)
            val click3 = view.findViewById<ImageView>(R.id.click_3)
            val click4 = view.findViewById<ImageView>(R.id.click_4)
          click1.setImageResource(if (click1.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick1 = view.findViewById<View>(R.id.view_click_1)
          viewclick1.visibility = if (click1.isSelected) View.VISIBLE else View.GONE
          // Only this switch uses toggleClick1B.
          click1.setOnClickListener { toggleClick1B(click1, view, it) }
          click2.setImageResource(if (click2.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick2 = view.findViewById<View>(R.id.view_click_2)
          viewclick2.visibility = if (click2.isSelected) View.VISIBLE else View.GONE
          click2.setOnClickListener { toggleClick2D(click2, view, it) }
          click3.setImageResource(if (click3.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick3 = view.findViewById<View>(R.id.view_click_3)
          viewclick3.visibility = if (click3.isSelected) View.VISIBLE else View.GONE
          click3.setOnClickListener { toggleClick3C(click3, view, it) }
          click4.setImageResource(if (click4.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick4 = view.findViewById<View>(R.id.view_click_4)
          viewclick4.visibility = if (click4.isSelected) View.VISIBLE else View.GONE
          // The fourth switch of this section uses toggleClick4B.
          click4.setOnClickListener { toggleClick4B(click4, view, it) }
       }
       "座椅" -> {
           val click1 = view.findViewById<ImageView>(R.id.click_1)
          val click2 = view.findViewById<ImageView>(R.id.click_2)
            val click3 = view.findViewById<ImageView>(R.id.click_3)
            val click4 = view.findViewById<ImageView>(R.id.click_4)
          click1.setImageResource(if (click1.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick1 = view.findViewById<View>(R.id.view_click_1)
          viewclick1.visibility = if (click1.isSelected) View.VISIBLE else View.GONE
          // The seat section's switches go to toggleClick1D, 2E, 3B and 4F, and none of these is
          // used anywhere else.
          click1.setOnClickListener { toggleClick1D(click1, view, it) }
          click2.setImageResource(if (click2.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick2 = view.findViewById<View>(R.id.view_click_2)
          viewclick2.visibility = if (click2.isSelected) View.VISIBLE else View.GONE
          click2.setOnClickListener { toggleClick2E(click2, view, it) }
          click3.setImageResource(if (click3.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick3 = view.findViewById<View>(R.id.view_click_3)
          viewclick3.visibility = if (click3.isSelected) View.VISIBLE else View.GONE
          click3.setOnClickListener { toggleClick3B(click3, view, it) }
          click4.setImageResource(if (click4.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick4 = view.findViewById<View>(R.id.view_click_4)
          viewclick4.visibility = if (click4.isSelected) View.VISIBLE else View.GONE
          click4.setOnClickListener { toggleClick4F(click4, view, it) }
       }
       "内饰" -> {
           val click1 = view.findViewById<ImageView>(R.id.click_1)
          val click2 = view.findViewById<ImageView>(R.id.click_2)
            val click3 = view.findViewById<ImageView>(R.id.click_3)
            val click4 = view.findViewById<ImageView>(R.id.click_4)
          click1.setImageResource(if (click1.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick1 = view.findViewById<View>(R.id.view_click_1)
          viewclick1.visibility = if (click1.isSelected) View.VISIBLE else View.GONE
          // The interior section mixes toggles the other sections use too (3A, 4E) with its own
          // (1C, 2B).
          click1.setOnClickListener { toggleClick1C(click1, view, it) }
          click2.setImageResource(if (click2.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick2 = view.findViewById<View>(R.id.view_click_2)
          viewclick2.visibility = if (click2.isSelected) View.VISIBLE else View.GONE
          click2.setOnClickListener { toggleClick2B(click2, view, it) }
          click3.setImageResource(if (click3.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick3 = view.findViewById<View>(R.id.view_click_3)
          viewclick3.visibility = if (click3.isSelected) View.VISIBLE else View.GONE
          click3.setOnClickListener { toggleClick3A(click3, view, it) }
          click4.setImageResource(if (click4.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick4 = view.findViewById<View>(R.id.view_click_4)
          viewclick4.visibility = if (click4.isSelected) View.VISIBLE else View.GONE
          click4.setOnClickListener { toggleClick4E(click4, view, it) }
       }
       "其他" -> {
           val click1 = view.findViewById<ImageView>(R.id.click_1)
          val click2 = view.findViewById<ImageView>(R.id.click_2)
          click1.setImageResource(if (click1.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick1 = view.findViewById<View>(R.id.view_click_1)
          viewclick1.visibility = if (click1.isSelected) View.VISIBLE else View.GONE
          // "其他" has only two switches, so its layout needs only click_1, click_2, view_click_1
          // and view_click_2.
          click1.setOnClickListener { toggleClick1F(click1, view, it) }
          click2.setImageResource(if (click2.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
          val viewclick2 = view.findViewById<View>(R.id.view_click_2)
          viewclick2.visibility = if (click2.isSelected) View.VISIBLE else View.GONE
          click2.setOnClickListener { toggleClick2C(click2, view, it) }
       }
     }

     // The returned view is not attached yet; callers must add it to a parent, as setupViews and
     // onModeItemClick do with fl_groview.
     return view
  }

  /**
   * Used by click_1 of "发动机". The flip, the new image and the visibility change all run inside the
   * callback given to showIntervalAd, so the switch changes only when that callback runs; if it
   * never runs, the switch keeps its state. Two calls in a row flip twice and end back where they
   * started.
   */
  private fun toggleClick1A(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          // view_click_1 is looked up in the section root v each time instead of being cached, so
          // it always refers to the section this switch belongs to.
          val viewclick1 = v.findViewById<View>(R.id.view_click_1)
          viewclick1.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_2 of "发动机". Like the other toggles, it updates the image and the paired view from
 * the same new flag value, so they cannot drift apart.
 */
private fun toggleClick2A(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick2 = v.findViewById<View>(R.id.view_click_2)
          viewclick2.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_3 of "发动机" and of "内饰". Example: a switch that is off becomes selected, gets the
 * on image, and view_click_3 in its section turns VISIBLE.
 */
private fun toggleClick3A(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick3 = v.findViewById<View>(R.id.view_click_3)
          viewclick3.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_5 of "发动机"; it is the only toggle besides toggleClick5B that looks up
 * view_click_5.
 */
private fun toggleClick5A(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick5 = v.findViewById<View>(R.id.view_click_5)
          viewclick5.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_4 of "发动机"; it shows or hides view_click_4.
 */
private fun toggleClick4A(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick4 = v.findViewById<View>(R.id.view_click_4)
          viewclick4.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_1 of "玻璃贴膜".
 */
private fun toggleClick1B(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick1 = v.findViewById<View>(R.id.view_click_1)
          viewclick1.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_2 of "内饰".
 */
private fun toggleClick2B(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick2 = v.findViewById<View>(R.id.view_click_2)
          viewclick2.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_3 of "座椅".
 */
private fun toggleClick3B(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick3 = v.findViewById<View>(R.id.view_click_3)
          viewclick3.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_4 of "玻璃贴膜".
 */
private fun toggleClick4B(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick4 = v.findViewById<View>(R.id.view_click_4)
          viewclick4.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_1 of "内饰".
 */
private fun toggleClick1C(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick1 = v.findViewById<View>(R.id.view_click_1)
          viewclick1.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_2 of both "空调" and "其他".
 */
private fun toggleClick2C(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick2 = v.findViewById<View>(R.id.view_click_2)
          viewclick2.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_3 of "玻璃贴膜".
 */
private fun toggleClick3C(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick3 = v.findViewById<View>(R.id.view_click_3)
          viewclick3.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_2 of "玻璃贴膜".
 */
private fun toggleClick2D(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick2 = v.findViewById<View>(R.id.view_click_2)
          viewclick2.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_3 of both "空调" and "轮胎".
 */
private fun toggleClick3D(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick3 = v.findViewById<View>(R.id.view_click_3)
          viewclick3.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_5 of "轮胎"; it changes view_click_5 in that section's root.
 */
private fun toggleClick5B(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick5 = v.findViewById<View>(R.id.view_click_5)
          viewclick5.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_4 of "轮胎".
 */
private fun toggleClick4C(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick4 = v.findViewById<View>(R.id.view_click_4)
          viewclick4.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_1 of "座椅".
 */
private fun toggleClick1D(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick1 = v.findViewById<View>(R.id.view_click_1)
          viewclick1.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_1 of "轮胎".
 */
private fun toggleClick1E(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick1 = v.findViewById<View>(R.id.view_click_1)
          viewclick1.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_4 of both "空调" and "内饰".
 */
private fun toggleClick4E(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick4 = v.findViewById<View>(R.id.view_click_4)
          viewclick4.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_1 of both "空调" and "其他".
 */
private fun toggleClick1F(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick1 = v.findViewById<View>(R.id.view_click_1)
          viewclick1.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_2 of "座椅".
 */
private fun toggleClick2E(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick2 = v.findViewById<View>(R.id.view_click_2)
          viewclick2.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_4 of "座椅".
 */
private fun toggleClick4F(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick4 = v.findViewById<View>(R.id.view_click_4)
          viewclick4.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }

/**
 * Used by click_2 of "轮胎". Like every toggle here, the new state lives only in this ImageView, so
 * it is lost when onModeItemClick replaces the panel.
 */
private fun toggleClick2F(click: ImageView,v: View,it: View) {
                  showIntervalAd(requireActivity()) {
          click.isSelected = !click.isSelected
          click.setImageResource(
              if (click.isSelected) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
          )
          val viewclick2 = v.findViewById<View>(R.id.view_click_2)
          viewclick2.visibility = if (click.isSelected) View.VISIBLE else View.GONE
                  }
  }
}
