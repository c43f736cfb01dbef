/*
 * Shows a ring of eight prize slots around a center box for one box type chosen by turnType, sends
 * 1×, 10× or 100× open requests, and spins a highlight around the ring so that it stops on the
 * slot that was won. Data arrives through LiveData. The gift list from BoxDataSource binds the
 * slots and fills propIndexMap (prop id to slot index). The BoxViewModel, shared with the parent
 * fragment, supplies the crit countdown state, open results and voice toggles. A click calls
 * sendOpenBox and disables the buttons; a successful result goes to startTurnBox, which needs
 * propIndexMap to be filled already to find the target slot. The countdown, handler callbacks,
 * animator and audio player are released in onDestroyView.
 */
package com.tg.live.ui.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.base.BaseFragment
import com.tg.live.entity.BoxHitValue
import com.tg.live.entity.BoxInit
import com.tg.live.entity.BoxOpenData
import com.tg.live.entity.BoxOpenProp
import com.tg.live.listener.CallBack
import com.tg.live.manager.BoxDataSource
import com.tg.live.manager.BoxViewModel
import com.tg.live.ui.df.BoxHitExplaint
import com.tg.live.ui.view.BoxItemView
import com.tg.live.ui.view.BoxWinSwitcher
import com.tg.live.ui.view.PhotoView
import com.tg.live.util.ClickUtil
import com.tg.live.util.LiveKeys
import com.tg.live.util.RawAudioPlayer
import com.tg.live.util.SpUtil
import com.tg.live.util.ToastUtil

class BoxTurntableFragment : BaseFragment() {

    /**
     * One listener instance serves all three open buttons; the number of boxes comes from each
     * button's tag.
     */
    private lateinit var openClickListener: OpenBoxClick
    /**
     * 0 selects the common gift list, 1000-coin price and matching artwork; any other value
     * selects the good list and 5000 coins. ViewModel events for other box types are ignored by
     * comparing against this value.
     */
    private var turnType = 0
    /**
     * Slot (0..7) where the last spin stopped; the next spin starts counting from here.
     */
    private var lastSelectIndex = 0
    private var prevSelectIndex = 0

    private lateinit var boxItems: Array<BoxItemView>
    private var turnAnimator: ValueAnimator? = null
    var turnDoneCallBack: ((BoxOpenData) -> Unit)? = null
    private var countTimer: CountDownTimer? = null

    private var isVoiceOpen = false
    /**
     * Scoped to the parent fragment so the parent and sibling fragments share the same ViewModel;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val viewModel by viewModels<BoxViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Maps a gift's propID to its slot index 0..7; if propIDs repeat, the later slot wins.
     */
    private val propIndexMap by lazy { HashMap<Int, Int>() }

    /**
     * Carries only the delayed result posts; all its callbacks are removed in onDestroyView.
     */
    private val handler = Handler()
    private var oneOpenPrice = 1000

    companion object {
        @JvmStatic
        fun newInstance(type: Int): BoxTurntableFragment {
            return BoxTurntableFragment().apply {
                arguments = Bundle().apply {
                    putInt(LiveKeys.turntableTypeKey, type)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            turnType = it.getInt(LiveKeys.turntableTypeKey, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_box_turntable, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // The countdown, pending result posts, animator and audio are all tied to the destroyed
        // view and must not fire after it is gone.
        countTimer?.cancel()
        countTimer = null
        handler.removeCallbacksAndMessages(null)
        // Listeners are removed before cancel because cancel still delivers onAnimationEnd, which
        // would post a result for a view that no longer exists; nulling the field makes the next
        // view build a fresh animator.
        turnAnimator?.run {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
            turnAnimator = null
        }
        voiceAudioPlay.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Array order defines slot indices 0..7 and the order the highlight travels around the
        // ring.
        boxItems = arrayOf(
            requireView().findViewById(R.id.boxitem1),
            requireView().findViewById(R.id.boxitem2),
            requireView().findViewById(R.id.boxitem3),
            requireView().findViewById(R.id.boxitem4),
            requireView().findViewById(R.id.boxitem5),
            requireView().findViewById(R.id.boxitem6),
            requireView().findViewById(R.id.boxitem7),
            requireView().findViewById(R.id.boxitem8)
        )

        oneOpenPrice = if (this.turnType == 0) 1000 else 5000
        if (this.turnType == 0) {
            requireView().findViewById<ImageView>(R.id.box_turn_center_box).setImageResource(R.drawable.ic_box_cm)
            requireView().findViewById<View>(R.id.turn_root).setBackgroundResource(R.drawable.ic_box_turn_bg)
            requireView().findViewById<BoxWinSwitcher>(R.id.box_switcher1).setBackgroundResource(R.drawable.ic_box_cm_swicher_bg)
        } else {
            requireView().findViewById<ImageView>(R.id.box_turn_center_box).setImageResource(R.drawable.ic_box_good)
            requireView().findViewById<View>(R.id.turn_root).setBackgroundResource(R.drawable.ic_box_turn_good_bg)
            requireView().findViewById<BoxWinSwitcher>(R.id.box_switcher1).setBackgroundResource(R.drawable.ic_box_good_swicher_bg)
        }
        requireView().findViewById<FrameLayout>(R.id.box_pb_fl).setOnClickListener { showHitExplain(it) }
        // For type 0 the labels read 1000, 10000 and 100000 coins, matching tags 1, 10 and 100.
        requireView().findViewById<TextView>(R.id.box_open1_tv).text = "${oneOpenPrice}币"
        requireView().findViewById<TextView>(R.id.box_open2_tv).text = "${oneOpenPrice * 10}币"
        requireView().findViewById<TextView>(R.id.box_open3_tv).text = "${oneOpenPrice * 100}币"
        // Voice preference is stored per user id and defaults to on.
        isVoiceOpen = SpUtil.getBoolean("box_voice${AppHolder.getInstance().userId}", true)
        initListener()

        observeLiveData()
    }

    private fun showHitExplain(it: View) {
        BoxHitExplaint().showDialog(childFragmentManager)
    }

    /**
     * Enters the crit phase: fills the progress bar to critval of the ViewModel's total, shows the
     * hit icon, and restarts a countdown of `second` seconds that switches back to noHitTime(0)
     * when it finishes.
     */
    private fun hitTime(second: Int, critval: Int) {
        val totalHit = viewModel.getTotalHitValue()
        requireView().findViewById<ProgressBar>(R.id.box_pb).max = totalHit
        requireView().findViewById<ProgressBar>(R.id.box_pb).progress = critval
        requireView().findViewById<PhotoView>(R.id.iv_box_hit).visibility = View.VISIBLE
        requireView().findViewById<PhotoView>(R.id.iv_box_hit).setImage(R.drawable.ic_box_hit)
        countTimer?.cancel()
        // For example, second = 30 gives a 30000 ms timer ticking every 1000 ms, so the label
        // counts down 29, 28, and so on.
        countTimer = (object : CountDownTimer((second * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                requireView().findViewById<TextView>(R.id.box_tv).text = "爆奖时间: ${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                countTimer = null
                noHitTime(0)
            }
        }).also { it.start() }
        // The border drawable is looked up by name, for example ic_hilt_0, and is only loaded when
        // the border is hidden, so repeated hit updates do not reload it.
        if (requireView().findViewById<PhotoView>(R.id.turn_hit_border).visibility == View.GONE) {
            requireView().findViewById<PhotoView>(R.id.turn_hit_border).visibility = View.VISIBLE
            requireView().findViewById<PhotoView>(R.id.turn_hit_border)
                .setImage(resources.getIdentifier("ic_hilt_${turnType}", "drawable", requireContext().packageName))
        }
    }

    /**
     * Leaves the crit phase: stops any countdown and shows "critval/total" text and progress. For
     * example, 300/1000 fills 30% of the bar.
     */
    private fun noHitTime(critval: Int) {
        countTimer?.cancel()
        val totalHit = viewModel.getTotalHitValue()
        requireView().findViewById<TextView>(R.id.box_tv).text = "爆奖值: $critval/$totalHit"
        requireView().findViewById<ProgressBar>(R.id.box_pb).max = totalHit
        requireView().findViewById<ProgressBar>(R.id.box_pb).progress = critval
        requireView().findViewById<PhotoView>(R.id.iv_box_hit).visibility = View.GONE
        if (requireView().findViewById<PhotoView>(R.id.turn_hit_border).visibility == View.VISIBLE) {
            requireView().findViewById<PhotoView>(R.id.turn_hit_border).visibility = View.GONE
            requireView().findViewById<PhotoView>(R.id.turn_hit_border).setImageDrawable(null)
        }
    }

    private fun observeLiveData() {
        BoxDataSource.Holder.getInstance().getGiftUpdateLiveData().observe(viewLifecycleOwner, ::refreshBoxGifts)
        viewModel.boxInitLiveData.observe(viewLifecycleOwner, ::onBoxInitChanged)
        viewModel.boxHitValueLiveData.observe(viewLifecycleOwner, ::onHitValueChanged)
        viewModel.boxOpenDataLiveData.observe(viewLifecycleOwner, ::onBoxOpened)
        viewModel.boxVoiceLiveData.observe(viewLifecycleOwner, ::onTurningChanged)
    }

    /**
     * Only the first eight gifts get a slot; the map is rebuilt from scratch each time, so slots
     * from an earlier list do not linger.
     */
    private fun refreshBoxGifts(isUpdated: Boolean) {
        if (isUpdated) {
            val data = if (this.turnType == 0) BoxDataSource.Holder.getInstance().getCommonBoxGifts() else BoxDataSource.Holder.getInstance().getGoodBoxGifts()
            propIndexMap.clear()
            data.forEachIndexed { index, it ->
                if (index < 8) {
                    boxItems[index].bindData(it)
                    propIndexMap[it.propID] = index
                }
            }
        }
    }

    /**
     * First resets to the no-crit state, then applies every critdata entry for this box type; if
     * several match, the last one decides the display.
     */
    private fun onBoxInitChanged(boxInit: BoxInit?) {
        doBoxHit(0, 0)
        boxInit?.critdata?.forEach {
            if (it.blindboxtype == turnType) {
                doBoxHit(it.countdowntm, it.critval)
            }
        }

    }

    private fun onHitValueChanged(boxHitValue: BoxHitValue?) {
        if (boxHitValue != null) {
            if (turnType == 0) {
                doBoxHit(boxHitValue.commontm, boxHitValue.commoncritvalue)
            } else {
                doBoxHit(boxHitValue.hightm, boxHitValue.highcritvalue)
            }
        }
    }

    /**
     * Results for the other box type are skipped; a non-1 code only re-enables the buttons so the
     * user can retry.
     */
    private fun onBoxOpened(openData: BoxOpenData?) {
        if (openData != null && openData.blindboxtype == turnType) {
            if (openData.code == 1) {
                startTurnBox(openData.Data, openData)
            } else {
                changeOpenBtnEnable(true)
            }
        }
    }

    /**
     * Turning voice on while a spin runs starts the sound at once; turning it off stops playback
     * immediately.
     */
    private fun onTurningChanged(isTurningVoice: Boolean) {
        this.isVoiceOpen = isTurningVoice
        if (isTurningVoice) {
            if (isTurning()) {
                playTurningVoice()
            }
        } else {
            voiceAudioPlay.stop()
        }
    }

    /**
     * A zero countdown means no crit phase is active.
     */
    private fun doBoxHit(hitTime: Int, critValue: Int) {
        if (hitTime == 0) {
            noHitTime(critValue)
        } else {
            hitTime(hitTime, critValue)
            requireView().findViewById<TextView>(R.id.box_tv).text = "爆奖时间: $hitTime"
        }
    }

    fun isTurning() = turnAnimator?.isRunning ?: false


    /**
     * Maps each won prop to its slot, picks the highest slot index as the stop position, and runs
     * a decelerating spin of three extra laps plus the distance to that slot. indexProps and
     * openData are then handed to BoxResultRunnable 200 ms after the spin stops.
     */
    fun startTurnBox(result: List<BoxOpenProp>, openData: BoxOpenData) {
        if (result.isEmpty()) return

        var lastPos = -1
        val indexProps = HashMap<Int, BoxOpenProp>()
        result.forEach {
            // Props missing from propIndexMap are stored under -1. If two props share a slot, the
            // later one replaces the earlier in indexProps.
            val index = propIndexMap[it.propid] ?: -1
            indexProps[index] = it
            if (index > lastPos) {
                lastPos = index
            }
        }

        // -1 here means no won prop matched a bound slot, so there is no place to stop.
        if (lastPos == -1) {
            ToastUtil.show("数据错误")
            return
        }

        changeOpenBtnEnable(false)
        // The slot at lastSelectIndex keeps its look, because the first animation frame clears it
        // through prevSelectIndex.
        resetSelectUI()

        // Built once and reused, so the update listener is attached only once; later spins only
        // change the values, duration and end listener.
        val animator = turnAnimator ?: ValueAnimator().also {

            it.interpolator = DecelerateInterpolator()
            var currentPos = 0
            it.addUpdateListener { va ->
                if (va != null) {
                    // The animated value runs past 7 across laps; modulo 8 turns it back into a
                    // slot index.
                    currentPos = va.animatedValue as Int
                    currentPos %= 8
                    // prevSelectIndex is the slot highlighted on the previous frame. It is cleared
                    // before the next slot is highlighted.
                    boxItems[prevSelectIndex].resetUI()

                    prevSelectIndex = currentPos
                    boxItems[currentPos].showSelectUIInTurning()
                }
            }
            turnAnimator = it
        }
        // Example: lastSelectIndex 5 and lastPos 2 give 2 + 3 = 5 steps. Equal indices give 8 (one
        // full lap), so the highlight always moves. moveLen is then 5 + 24 = 29, and nextPos 34
        // stops on 34 % 8 = 2.
        val stepsToTarget = if (lastPos > lastSelectIndex) lastPos - lastSelectIndex else lastPos + (8 - lastSelectIndex)
        val fullCircle = 3
        val moveLen = stepsToTarget + 8 * fullCircle

        val nextPos = lastSelectIndex + moveLen

        // Removes the previous spin's end listener so one result is not posted twice; update
        // listeners are not affected by this call.
        animator.removeAllListeners()


        // 100 ms per step of stepsToTarget plus a fixed 2 s, so stepsToTarget 4 gives 2400 ms.
        animator.duration = 100 * stepsToTarget + 2000L
        animator.setIntValues(lastSelectIndex, nextPos)
        animator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationRepeat(animator: Animator) {
            }

            // The final animated value is nextPos, so modulo 8 gives lastPos; storing it also in
            // prevSelectIndex lets the next spin clear that slot first.
            override fun onAnimationEnd(animator: Animator) {
                // 停在指定位置
                lastSelectIndex = ((animator as ValueAnimator).animatedValue as Int) % 8
                prevSelectIndex = lastSelectIndex
                handler.postDelayed(BoxResultRunnable(this@BoxTurntableFragment, indexProps, openData), 200)
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
                if (isVoiceOpen) {
                    playTurningVoice()
                }
            }
        })
        animator.start()
    }

    private val voiceAudioPlay: RawAudioPlayer by lazy {
        RawAudioPlayer()
    }

    private fun playTurningVoice() {
        // An empty callback is passed, so nothing happens when playback finishes.
        voiceAudioPlay.playRawResourceThen(requireContext(), R.raw.box_turn, false, object : CallBack {
            override fun call() {
            }
        })
    }

    /**
     * Clears every slot except the one the highlight currently rests on, which the spin clears
     * itself on its first frame.
     */
    private fun resetSelectUI() {
        boxItems.forEachIndexed { index, item ->
            if (index != lastSelectIndex) {
                item.resetUI()
            }
        }
    }


    private fun initListener() {
        openClickListener = OpenBoxClick()
        requireView().findViewById<Button>(R.id.box_open1_btn).setOnClickListener(openClickListener)
        requireView().findViewById<Button>(R.id.box_open2_btn).setOnClickListener(openClickListener)
        requireView().findViewById<Button>(R.id.box_open3_btn).setOnClickListener(openClickListener)
    }

    /**
     * The buttons stay disabled from the click until onBoxOpened reports a non-1 code or the
     * result handling enables them again.
     */
    fun changeOpenBtnEnable(isEnable: Boolean) {
        requireView().findViewById<Button>(R.id.box_open1_btn).isEnabled = isEnable
        requireView().findViewById<Button>(R.id.box_open2_btn).isEnabled = isEnable
        requireView().findViewById<Button>(R.id.box_open3_btn).isEnabled = isEnable
    }

    inner class OpenBoxClick : View.OnClickListener {
        override fun onClick(v: View) {
            // Taps that ClickUtil reports as too fast are dropped before any request is sent.
            if (ClickUtil.isFastClick()) return
            // the button tag holds the number of boxes to open; falls back to 1
            var boxNum = 1
            (v.tag as? String)?.let {
                // A non-numeric tag makes toInt throw; runCatching swallows the error and boxNum
                // stays 1.
                runCatching { boxNum = it.toInt() }
            }
            viewModel.sendOpenBox(turnType, boxNum)

            changeOpenBtnEnable(false)
        }
    }
}
