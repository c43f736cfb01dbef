/*
 * Shows a bottom-anchored, undimmed, transparent dialog with a six-column grid of stickers from
 * `StickerFiles`. Tapping a downloaded sticker posts an `AnchorBeautyType` event carrying its path
 * on the default `EventBus`. Tapping a sticker in `NORMAL_STATE` marks it as loading and downloads
 * it with RxHttp on the IO scheduler. `DownloadObserver` gets the result on the main thread. On
 * success it stores the path and posts the event only if that cell is still the adapter's
 * selection. On failure it deletes the file and resets the state so the sticker can be tapped
 * again.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qingli.roomLive.R
import com.tg.live.base.SimpleObserver
import com.tg.live.entity.BeautyStickerItem
import com.tg.live.entity.event.AnchorBeautyType
import com.tg.live.ui.adapter.BeautyStickerAdapter
import com.tg.live.util.StickerFiles
import com.tg.live.util.ToastUtil
import com.tiange.base.BaseDialogFragment
import rxhttp.RxHttp
import rxhttp.wrapper.entity.Progress
import org.greenrobot.eventbus.EventBus
import sensetime.senseme.com.effects.view.StickerState
import java.util.ArrayList

class BeautyStickerDF : BaseDialogFragment() {

    private var stickerItems: ArrayList<BeautyStickerItem>? = null
    private var stickerAdapter: BeautyStickerAdapter? = null

    /**
     * 选中的贴纸位置
     */
    private var mSelectPosition = -1

    /**
     * One event object is reused and changed for every post. Subscribers that keep a reference
     * will see later paths.
     */
    private val stickerEvent = AnchorBeautyType()

    override fun getLayoutId(): Int {
        return R.layout.dialog_beauty_sticker
    }

    override fun onStart() {
        super.onStart()
        val width = WindowManager.LayoutParams.MATCH_PARENT
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        setWindowLayout(Gravity.BOTTOM, width, height)
        currentDialog()?.window?.let {
            it.setDimAmount(0.0f)
            it.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stickerItems = StickerFiles.getStickerItems()

        configSticker()
    }

    private fun configSticker() {
        // With a null or empty list no adapter is attached, so the grid stays blank.
        if (stickerItems == null || stickerItems!!.size <= 0) return
        requireView().findViewById<RecyclerView>(R.id.rv_beauty_sticker).apply {
            layoutManager = GridLayoutManager(context, 6)
            // The adapter and the first-item preselection are created only once. A recreated view
            // reuses the existing adapter and keeps its selection.
            stickerAdapter = stickerAdapter ?: BeautyStickerAdapter(stickerItems!!, context).also { adapter ->
                stickerItems?.forEachIndexed { index, item ->
                    item.selected = index == 0
                }
                adapter.setOnItemClickListener { onStickerClick(it) }
            }
            adapter = stickerAdapter
        }
    }

    private fun onStickerClick(v: View) {
        // The cell position comes from the view's tag as a string. A tag that is null or not
        // numeric makes `toInt` throw.
        val index = v.tag.toString().toInt()
        val item = stickerAdapter!!.getItem(index)
        if (item != null && item.state == StickerState.LOADING_STATE) {
            ToastUtil.show("正在下载，请稍后点击!")
            return
        }
        // Selection moves before the state check. `DownloadObserver` later compares against this
        // selection to decide whether to apply the finished download.
        stickerAdapter!!.select(index)
        val state = item!!.state
        if (state == StickerState.DONE_STATE) {
            stickerAdapter!!.markDownloaded(index)
            callbackSticker(item.path, index)
        } else if (state == StickerState.NORMAL_STATE) {
            item.state = StickerState.LOADING_STATE
            stickerAdapter!!.notifyItemChanged(index)
            downloadSticker(item, index)
        }
    }

    private fun callbackSticker(path: String?, position: Int) {
        mSelectPosition = position
        stickerEvent.setStickerPath(path)
        EventBus.getDefault().post(stickerEvent)
    }

    private fun downloadSticker(item: BeautyStickerItem?, position: Int) {
        if (item == null) {
            ToastUtil.show("下载失败")
            return
        }
        // The downloaded file is stored under the `"newEngine"` sticker directory, named by
        // `nameByUrl`.
        val stickerPath = StickerFiles.getStickerPath("newEngine", item.nameByUrl)
        RxHttp.get(item.fileurl)
                .asDownload(stickerPath) { progress -> onDownloadProgress(item, progress) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(DownloadObserver(stickerPath, item, this, position))
    }

    private fun onDownloadProgress(item: BeautyStickerItem, progress: Progress) {
        // The item becomes `DONE_STATE` as soon as the reported progress reaches 100. Its path is
        // only assigned afterwards, in `onNext`.
        if (progress.getProgress() >= 100) {
            item.state = StickerState.DONE_STATE
        }
    }

    private class DownloadObserver constructor(private val stickerPath: String, private val item: BeautyStickerItem, private val fragment: BeautyStickerDF,
                                               private val position: Int) : SimpleObserver<String>() {

        /**
         * Removing the partial file and going back to `NORMAL_STATE` lets the next tap start a
         * fresh download.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            StickerFiles.deleteSticker(stickerPath)
            item.state = StickerState.NORMAL_STATE
            fragment.stickerAdapter!!.notifyItemChanged(position)
        }

        override fun onNext(path: String) {
            item.path = path
            if (fragment.stickerAdapter != null) {
                // If the user picked another sticker during the download, only this cell is
                // redrawn and no event is posted.
                if (fragment.stickerAdapter!!.getSelectedPosition() == position) {
                    fragment.stickerAdapter!!.markDownloaded(position)
                    fragment.callbackSticker(item.path, position)
                } else {
                    fragment.stickerAdapter!!.notifyItemChanged(position)
                }
            }
        }
    }
}
