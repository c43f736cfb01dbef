/*
 * Hosts a web game panel that slides up from the bottom by animating its own bottom margin. show
 * loads the page with the user id and token on first use, or after it was unloaded, then runs
 * showAnimator. That passes the room id to the page and slides the panel in. hide runs on a
 * touch-down reaching this layout or on the back key. It slides the panel out and starts a
 * one-minute timer that unloads the page if the panel is still hidden. isDestroyed records whether
 * the page must be loaded again, and showListener hears about each show and each hide that starts.
 */
package com.tg.live.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.qingli.roomLive.R
import com.tencent.smtt.sdk.WebView
import com.tg.live.AppHolder
import com.tg.live.base.JsInjection
import com.tg.live.listener.OnDialogShowChangeListener
import com.tg.live.manager.UserConfigManager
import com.tg.live.util.CommonWebViewClient
import com.tg.live.util.ScreenUtil
import com.tg.live.util.WebHelper
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MiaoGameWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var webView: WebView
    /**
     * Starts true so the first show loads the page; the hide timer sets it back to true after
     * unloading.
     */
    var isDestroyed = true
    private var gameHeight = 0
    private var animator: ValueAnimator? = null
    private var roomId = 0
    private var disposable: Disposable? = null
    var showListener: OnDialogShowChangeListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        webView = findViewById(R.id.webView)
        // A touch-down delivered to this layout itself hides the panel, and returning true
        // consumes every such event.
        setOnTouchListener({ _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hide()
            }
            true
        })
        // The panel takes the screen height divided by 1.08; for example 2160 gives 2000.
        gameHeight = (ScreenUtil.getScreenHeight(context) / 1.08).toInt()
        webView.layoutParams.height = gameHeight
    }

    fun isShowing(): Boolean {
        return visibility == View.VISIBLE
    }


    fun show(activity: FragmentActivity, roomId: Int) {
        if (isDestroyed) {
            val jsInjection = JsInjection(activity)
            webView.addJavascriptInterface(jsInjection, "android")
            WebHelper.configureWebView(webView)
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.webViewClient = CommonWebViewClient(context)
            // The URL carries the user id and socket token as query parameters.
            val url = rxhttp.RxHttp.get(com.tg.live.util.UrlBuilder.resolve("https://minigame.example/index.html"))
                    .add("userIdx", AppHolder.getInstance().userId)
                    .add("token", UserConfigManager.instance.socketToken)
                    .getUrl()
            webView.loadUrl(url)
            isDestroyed = false
            showAnimator(roomId)
        }else{
            showAnimator(roomId)
        }

        // Taking focus lets this view receive the back key through the listener below; hide
        // removes that listener again.
        isFocusableInTouchMode = true
        requestFocus()
        setOnKeyListener({ _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && visibility == View.VISIBLE) {
                hide()
                true
            } else {
                false
            }
        })
    }

    fun hide() {
        setOnKeyListener(null)
        hideAnimator()
        // Each hide disposes the earlier timer, so repeated hides restart the one-minute wait.
        disposable?.dispose()
        // Unload the game page if it is still hidden after one minute
        disposable = io.reactivex.Observable.timer(1, TimeUnit.MINUTES)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
            // If the panel was shown again within the minute, this check fails and the loaded page
            // is kept.
            if (!isShowing()) {
                Log.e("yy_team", "hide: about black")
                webView.loadUrl("about:blank")
                isDestroyed = true
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending unload from running after the view has left the window.
        disposable?.dispose()
    }

    fun showAnimator(roomId: Int) {
        // Both calls run on every show, before the slide starts, telling the page it is visible
        // and which room it is for.
        webView.loadUrl("javascript:OnShowGame(1)")
        webView.loadUrl("javascript:SetRoomId("+roomId+")")
        // A running hide is stopped first, so its end does not hide the panel again.
        this.animator?.cancel()
        // Slides the margin from minus the toPx-converted height up to 0 over 200 ms; visibility
        // turns VISIBLE as the animation starts.
        val animator = ValueAnimator.ofInt(-ScreenUtil.toPx(gameHeight), 0)
        animator.duration = 200
        animator.addUpdateListener { setBottomMargin(it.animatedValue as Int) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                visibility = View.VISIBLE
            }
        })
        animator.start()
        showListener?.dialogShowChange(true)
    }

    fun hideAnimator() {
        webView.loadUrl("javascript:OnShowGame(0)")
        // The field only ever holds hide animators, because showAnimator uses a local. While a
        // hide is running, a second call only sends OnShowGame(0), with no new slide and no extra
        // listener callback.
        if (animator?.isRunning != true) {
            animator = ValueAnimator.ofInt(0, -ScreenUtil.toPx(gameHeight))
            animator?.apply {
                duration = 200
                addUpdateListener { setBottomMargin(it.animatedValue as Int) }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        visibility = View.GONE
                    }
                })
                start()
                showListener?.dialogShowChange(false)
            }
        }
    }

    fun setBottomMargin(bottomMargin: Int) {
        var lp = layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = bottomMargin
        // Reassigning the params makes the parent lay the panel out again with the new margin.
        layoutParams = lp
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        // Both overrides answer true for any direction while the panel is visible and false once
        // it is hidden.
        return visibility == View.VISIBLE
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return visibility == View.VISIBLE
    }
}
