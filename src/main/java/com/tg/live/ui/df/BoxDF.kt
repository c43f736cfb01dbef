/*
 * Shows the blind-box panel as a bottom dialog with two turntable pages in a ViewPager2, a
 * radio-group title bar and a BoxWinSwitcher banner of results. When the view is created, it
 * registers its BoxViewModel with the shared BoxDataSource and wires the tabs and pager so each
 * one drives the other. It then restores the per-user voice setting, starts observing, requests
 * the initial box data and posts statistics. Each turntable page reports a finished spin back
 * through this dialog, which feeds the result into the switcher. The view model is removed from
 * BoxDataSource in onDestroy.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.qingli.roomLive.R
import com.rxjava.rxlife.lifeOnMain
import com.tg.live.AppHolder
import com.tg.live.entity.BaseData
import com.tg.live.entity.BoxOpenData
import com.tg.live.manager.BoxDataSource
import com.tg.live.manager.BoxViewModel
import com.tg.live.ui.fragment.BoxTurntableFragment
import com.tg.live.ui.view.BoxWinSwitcher
import com.tg.live.util.SpUtil
import com.tg.live.util.UrlBuilder
import com.tg.live.util.string.DensityUtil
import com.tiange.page.base.BaseDialogFragment
import rxhttp.RxHttp

/**
 * Implements (BoxOpenData) -> Unit so the dialog itself can be handed to each turntable page as
 * its completion callback.
 */
class BoxDF : BaseDialogFragment(), View.OnClickListener, (BoxOpenData) -> Unit {

    val boxViewModel by viewModels<BoxViewModel>()
    /**
     * Holds the page fragments that the pager adapter returns; it is filled in onViewCreated and
     * emptied in onDestroyView.
     */
    private val turnFragments by lazy { mutableListOf<BoxTurntableFragment>() }

    // Keeps the title tabs and the switcher background in step with the pager
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Page 0 pairs with the box_title_cm tab and its switcher background; any other
            // position pairs with box_title_good.
            if (position == 0) {
                selectTitle(R.id.box_title_cm)
                requireView().findViewById<BoxWinSwitcher>(R.id.box_switcher)
                    .setBackgroundResource(R.drawable.ic_box_cm_swicher_bg)
            } else {
                selectTitle(R.id.box_title_good)
                requireView().findViewById<BoxWinSwitcher>(R.id.box_switcher)
                    .setBackgroundResource(R.drawable.ic_box_good_swicher_bg)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_box
    }

    override fun onStart() {
        super.onStart()
        // A zero dim amount leaves the room behind fully visible; the window is full width, 510 dp
        // tall and anchored to the bottom.
        dialog?.window?.attributes?.dimAmount = 0.0f
        setWindowLayout(Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(510))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release the view model held by the shared data source
        BoxDataSource.get().setBoxViewModel(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here and cleared in onDestroy, so BoxDataSource refers to this dialog's view model
        // for as long as the dialog lives.
        BoxDataSource.get().setBoxViewModel(boxViewModel)
        bindListeners()

        // With two pages, a limit of 2 keeps both turntables created while the other page is
        // shown.
        requireView().findViewById<ViewPager2>(R.id.box_vp).offscreenPageLimit = 2
        requireView().findViewById<TextView>(R.id.bill_count).text =
            AppHolder.getInstance().getRoomIdLiveData().value.toString()

        // Types 0 and 1 match pager positions 0 and 1, which the tab and background handlers rely
        // on.
        turnFragments.add(newTurnFragment(0))
        turnFragments.add(newTurnFragment(1))

        requireView().findViewById<ViewPager2>(R.id.box_vp).adapter =
            object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int = turnFragments.size
                override fun createFragment(position: Int): Fragment = turnFragments[position]
            }

        // The key is "box_voice" plus the user id, so each user keeps a separate setting; it
        // defaults to on when nothing is stored.
        requireView().findViewById<CheckBox>(R.id.box_voice).isChecked =
            SpUtil.getBoolean("box_voice" + AppHolder.getInstance().getUserId(), true)

        requireView().findViewById<CheckBox>(R.id.box_voice)
            .setOnCheckedChangeListener { _, isChecked ->
                SpUtil.putBoolean("box_voice" + AppHolder.getInstance().getUserId(), isChecked)
                // Besides being stored, the new state is pushed to boxVoiceLiveData for observers
                // of the view model.
                boxViewModel.boxVoiceLiveData.value = isChecked
            }
        observeData()
        boxViewModel.sendBoxInit()
        loadStatistics()
    }

    private fun newTurnFragment(type: Int): BoxTurntableFragment {
        val boxTurnFragment = BoxTurntableFragment.newInstance(type)
        // A page's finished spin reaches this dialog through invoke.
        boxTurnFragment.turnDoneCallBack = this
        return boxTurnFragment
    }

    private fun observeData() {
        // A null value or a null Data list leaves the switcher unchanged; otherwise the switcher
        // restarts with the whole list.
        boxViewModel.boxInitLiveData.observe(viewLifecycleOwner) {
            it?.let {
                it.Data?.let {
                    requireView().findViewById<BoxWinSwitcher>(R.id.box_switcher)
                        .startWithNewList(it)
                }
            }
        }
        // Keeps bill_count in step with the room id; null values are skipped.
        AppHolder.getInstance().getRoomIdLiveData().observe(this) {
            it?.let {
                requireView().findViewById<TextView>(R.id.bill_count).text = it.toString()
            }
        }
    }

    private fun bindListeners() {
        requireView().findViewById<ImageView>(R.id.box_more).setOnClickListener(this)
        requireView().findViewById<RadioGroup>(R.id.box_title_rg)
            .setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.box_title_cm) {
                    requireView().findViewById<ViewPager2>(R.id.box_vp)
                        .setCurrentItem(0)
                } else {
                    requireView().findViewById<ViewPager2>(R.id.box_vp)
                        .setCurrentItem(1)
                }
            }
        requireView().findViewById<ViewPager2>(R.id.box_vp)
            .registerOnPageChangeCallback(pageChangeListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the list and then notifying makes the adapter report zero pages.
        turnFragments.clear()
        requireView().findViewById<ViewPager2>(R.id.box_vp).adapter
            ?.notifyDataSetChanged()
        requireView().findViewById<ViewPager2>(R.id.box_vp)
            .unregisterOnPageChangeCallback(pageChangeListener)
    }

    // Posts the open statistics for the current user; the response is not used
    private fun loadStatistics() {
        val observable = RxHttp.postJson(UrlBuilder.getServerUrl("/BlindBox/UserOpenBlindBoxStatistics"))
            .add("useridx", AppHolder.getInstance().getUserId())
            .asClass(
                BaseData::class.java
            )
        // lifeOnMain ties the request to this fragment's lifecycle and delivers on the main
        // thread; subscribe has no consumer.
        observable.lifeOnMain(this).subscribe()
    }

    fun selectTitle(id: Int) {
        // The early return keeps check() from firing the group listener again when the tab already
        // matches, which would call setCurrentItem for the page already shown.
        if (requireView().findViewById<RadioGroup>(R.id.box_title_rg).checkedRadioButtonId == id)
            return
        requireView().findViewById<RadioGroup>(R.id.box_title_rg).check(id)
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.box_more) {
            val boxMore =
                BoxMorePopupWindow(requireContext(), childFragmentManager)
            boxMore.showAsDropDown(v)
        }
    }

    fun showBoxResult(result: BoxOpenData) {
        val boxWinSwitchView = requireView().findViewById<BoxWinSwitcher>(R.id.box_switcher)
        // If a result arrives while the banner is cycling, it is appended; if the banner is idle,
        // it restarts with a one-item list holding just that result.
        if (boxWinSwitchView.isRunning) {
            boxWinSwitchView.addAndStart(result)
        } else {
            boxWinSwitchView.startWithNewList(listOf(result))
        }
    }

    override fun invoke(result: BoxOpenData) {
        showBoxResult(result)
    }
}
