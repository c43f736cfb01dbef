/*
 * Edits a room's temporary announcement in a dialog with a live character counter. The text lives
 * in a companion-level string shared by every instance, so it pre-fills the next dialog, and
 * TEMP_STORE reads and writes that same string for callers. Confirm stores the edited text, sends
 * non-empty text over the socket as UTF-8 bytes and closes the dialog; cancel closes it without
 * changing the stored string.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.qingli.roomLive.R
import com.tg.live.base.BaseDialogFragment
import com.tg.live.net.socket.BaseSocket
import com.tg.live.util.ScreenUtil
import com.tg.live.util.ToastUtil
import com.tg.live.util.string.afterTextChanged

class AnnouncementDF : BaseDialogFragment() {

    companion object {
        @JvmField
        val TEMP_STORE = AnnouncementDFTempStore()

        /**
         * Process-wide, empty until set, and kept after the dialog is dismissed.
         */
        private var tempAnnouncementStr: String = ""

        fun setTempAnnouncementStr(str: String) {
            tempAnnouncementStr = str
        }

        fun getTempAnnouncementStr(): String {
            return tempAnnouncementStr
        }

        private fun onCancelClick(owner: AnnouncementDF, view: View) {
            owner.dismissDialog()
        }

        private fun onConfirmClick(owner: AnnouncementDF, view: View) {
            // The stored string is overwritten before the check, so confirming empty text also
            // clears what the next dialog shows.
            tempAnnouncementStr = owner.requireView().findViewById<EditText>(R.id.editText).text.toString()

            // The empty check uses the untrimmed text, so a string of only spaces is still sent
            // even though the counter shows 0.
            if (TextUtils.isEmpty(tempAnnouncementStr)) {
                ToastUtil.show("公告不能为空")
            } else {
                BaseSocket.getInstance().voiceChangeRoomTempAnnouncement(
                    tempAnnouncementStr.toByteArray(Charsets.UTF_8)
                )
            }

            // Runs on both branches, so the empty-text toast still closes the dialog.
            owner.dismissDialog()
        }
    }

    class AnnouncementDFTempStore {
        fun setTempAnnouncementStr(str: String) {
            AnnouncementDF.setTempAnnouncementStr(str)
        }

        fun getTempAnnouncementStr(): String {
            return AnnouncementDF.getTempAnnouncementStr()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_announcement_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The counter is set here because the text listener is attached only after the setText
        // call below; it counts trimmed length, so "  hi " counts as 2.
        requireView().findViewById<TextView>(R.id.tvNum).text =
            getString(R.string.announcement_num, tempAnnouncementStr.trim().length)
        requireView().findViewById<EditText>(R.id.editText).setText(tempAnnouncementStr)

        requireView().findViewById<AppCompatButton>(R.id.tv_cancel).setOnClickListener {
            onCancelClick(this, it)
        }

        requireView().findViewById<AppCompatButton>(R.id.tv_confirm).setOnClickListener {
            onConfirmClick(this, it)
        }

        val editText = requireView().findViewById<EditText>(R.id.editText)
        editText.afterTextChanged {
            val length = it.trim().toString().length
            requireView().findViewById<TextView>(R.id.tvNum).text =
                getString(R.string.announcement_num, length)
        }
    }

    override fun onStart() {
        super.onStart()
        setWindowParams(
            Gravity.CENTER,
            ScreenUtil.dp(300.0f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
