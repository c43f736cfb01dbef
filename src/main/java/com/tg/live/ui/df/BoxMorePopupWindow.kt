/*
 * Shows a small drop-down menu whose three items open either a web description dialog or one of
 * two BoxRecordDF lists through the given FragmentManager. The init block inflates the layout
 * through data binding and sizes the window to 65dp wide and content height. It then routes every
 * click from the binding to onMenuItemClick, which closes the popup after handling the click. On
 * API 24 and later, showAsDropDown is replaced by an explicit placement under the anchor.
 */
package com.tg.live.ui.df

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.qingli.roomLive.R
import com.tg.live.databinding.PopupBoxMoreBinding
import com.tg.live.util.UrlBuilder
import com.tg.live.util.string.DensityUtil

class BoxMorePopupWindow(context: Context, manager: FragmentManager) : PopupWindow() {
    var mBinding: PopupBoxMoreBinding

    init {
        mBinding = DataBindingUtil.inflate<PopupBoxMoreBinding>(
            LayoutInflater.from(context),
            R.layout.popup_box_more,
            null,
            false
        )
        contentView = mBinding.getRoot()
        setWidth(DensityUtil.dpToPx(65))
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setFocusable(true)
        setOutsideTouchable(true)
        setBackgroundDrawable(null)
        // The listener captures the manager and this popup, so the companion handler can show
        // dialogs and dismiss the menu without holding any instance state.
        mBinding.setClickListener(View.OnClickListener { view ->
            onMenuItemClick(
                manager,
                this,
                view
            )
        })
    }

    override fun showAsDropDown(anchor: View?) {
        // Before API 24, or with a null anchor, the platform's own drop-down placement is used
        // unchanged.
        if (anchor == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.showAsDropDown(anchor)
            return
        }

        val location: IntArray = IntArray(2)
        anchor.getLocationInWindow(location)

        // Places the popup's top 5 pixels below the anchor's bottom edge in window coordinates;
        // for example, an anchor at y=200 with height 40 puts the popup at y=245.
        showAtLocation(
            anchor,
            Gravity.TOP, location[0], location[1] + anchor.getHeight() + 5
        )
    }

    companion object {
        private fun onMenuItemClick(
            manager: FragmentManager,
            popup: BoxMorePopupWindow,
            view: View
        ) {
            val id: Int = view.getId()
            if (id == R.id.box_more_explaint) {
                val descriptionUrl: String =
                    UrlBuilder.getServerUrl("/BlindBox/Description")
                val df: WebBottomDF =
                    WebBottomDF.newInstance(
                        descriptionUrl,
                        500,
                        1
                    )
                df.show(manager)
            } else if (id == R.id.box_more_record) {
                BoxRecordDF.newInstance(BoxRecordDF.TYPE_MY_RECORD).show(manager)
            } else if (id == R.id.box_more_wind) {
                BoxRecordDF.newInstance(BoxRecordDF.TYPE_WINS).show(manager)
            }
            // Runs after every click, also one whose id matches no item, so the menu always
            // closes.
            popup.dismiss()
        }
    }
}
