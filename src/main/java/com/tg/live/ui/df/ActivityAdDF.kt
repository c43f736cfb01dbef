/*
 * Shows a centered ad dialog. The ad and its list position arrive as fragment arguments, are read
 * in onCreate, and drive the view setup in onViewCreated. Tapping the image opens the ad's link in
 * WebActivity after a login dialog step, and the close icon closes the dialog. On dismissal, the
 * position after this one is passed to adDismissListener.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.qingli.roomLive.R
import com.tg.live.entity.ActivityAdInfo
import com.tg.live.listener.AdDialogDismissListener
import com.tg.live.ui.activity.WebActivity
import com.tg.live.ui.view.PhotoView
import com.tg.live.util.DeviceUtils
import com.tg.live.util.LoginDialogUtil
import com.tg.live.util.string.DensityUtil
import com.tiange.page.base.BaseDialogFragment

/**
 * Instances come from FACTORY.newInstance, which always attaches the "AD" and "cuP" arguments;
 * the public constructor is the one the system recreates the dialog with.
 */
class ActivityAdDF : BaseDialogFragment() {

    private var adInfo: ActivityAdInfo? = null
    /**
     * Stays -1 when the fragment has no arguments; otherwise it takes the "cuP" argument, or -2 if
     * that key is missing.
     */
    private var currentPosition = -1
    var adDismissListener: AdDialogDismissListener? = null

    companion object {
        @JvmField
        val FACTORY = ActivityAdDFFactory()

        private fun onAdClick(owner: ActivityAdDF, info: ActivityAdInfo, view: View) {
            LoginDialogUtil.initDialog(
                owner.parentFragmentManager,
                object : LoginDialog.OnLoginDialogListener {
                    override fun success() {
                        // Runs only from the success callback handed to
                        // LoginDialogUtil.initDialog; the URL is the ad's linkAddr with the device
                        // URL suffix appended.
                        WebActivity.start(
                            owner.requireContext(),
                            info.linkAddr + DeviceUtils.getUrlSuffix(),
                            info.title
                        )
                    }
                }
            )
        }

        private fun onCloseClick(owner: ActivityAdDF, view: View) {
            owner.closeDialog()
        }

        private fun getCurrentPosition(df: ActivityAdDF): Int {
            return df.currentPosition
        }
    }

    class ActivityAdDFFactory {
        fun newInstance(adInfo: ActivityAdInfo, currentPosition: Int): ActivityAdDF {
            val bundle = Bundle()
            bundle.putSerializable("AD", adInfo)
            bundle.putInt("cuP", currentPosition)

            val dialog = ActivityAdDF()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_activity_ad
    }

    override fun onStart() {
        super.onStart()
        // Sizing is applied in onStart because the dialog window exists by then; the width is
        // fixed at 300dp and the height follows the content.
        setWindowLayout(
            Gravity.CENTER,
            DensityUtil.dp(300),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setWindowAnimations(R.style.adDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            adInfo = args.getSerializable("AD") as? ActivityAdInfo
            currentPosition = args.getInt("cuP", -2)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no ad info nothing here runs: no image, no click handlers and no dismiss listener,
        // so the close icon then does nothing.
        adInfo?.let { info ->
            requireView().findViewById<PhotoView>(R.id.ad_iv)
                .loadImage(info.picAddr, DensityUtil.dp(16))

            requireView().findViewById<PhotoView>(R.id.ad_iv).setOnClickListener {
                onAdClick(this, info, it)
            }

            requireView().findViewById<ImageView>(R.id.ad_close).setOnClickListener {
                onCloseClick(this, it)
            }

            setDismissListener(object : BaseDialogFragment.DismissListener {
                override fun onDismiss() {
                    adDismissListener?.let {
                        // Reports the position after this ad, for example 3 when the dialog was
                        // created with position 2.
                        it.adDismiss(getCurrentPosition(this@ActivityAdDF) + 1)
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
