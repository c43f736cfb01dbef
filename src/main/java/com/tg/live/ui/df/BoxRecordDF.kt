/*
 * Builds its view in code: a title line over a list of fixed height. The type argument picks both
 * the endpoint and the adapter. Each created view sends one request from onCreateView and sets the
 * adapter on the main thread. On failure an empty adapter is set instead. The request is disposed
 * in onDestroyView, so a late reply cannot reach a destroyed view, and onStart pins the window to
 * the bottom at full width.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tg.live.AppHolder
import com.tg.live.entity.BoxRecordInfo
import com.tg.live.entity.BoxWinsInfo
import com.tg.live.ui.adapter.BoxWinAdapter
import com.tg.live.ui.adapter.MyBoxRecordAdapter
import com.tg.live.util.UrlBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import rxhttp.RxHttp

/**
 * Blind box records as a bottom sheet: type 1 the user's own openings, type 2 the recent big
 * wins of everyone.
 */
class BoxRecordDF : DialogFragment() {

    companion object {
        const val TYPE_MY_RECORD = 1
        const val TYPE_WINS = 2

        @JvmStatic
        fun newInstance(type: Int): BoxRecordDF = BoxRecordDF().apply {
            // The type goes in the arguments, which are restored when the system recreates the
            // fragment.
            arguments = Bundle().apply { putInt("type", type) }
        }
    }

    private var request: Disposable? = null

    /**
     * A missing bundle falls back to TYPE_MY_RECORD, and a missing key reads as 0. Both load() and
     * the title treat any value but TYPE_WINS as the user's own records.
     */
    private val type: Int get() = arguments?.getInt("type") ?: TYPE_MY_RECORD

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        val pad = (12 * resources.displayMetrics.density).toInt()
        root.addView(TextView(inflater.context).apply {
            text = if (type == TYPE_WINS) "中奖记录" else "我的记录"
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
        })
        val list = RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }
        // The list is 360dp high whatever its content, which is 720px at density 2.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (360 * resources.displayMetrics.density).toInt()))
        load(list)
        return root
    }

    private fun load(list: RecyclerView) {
        if (type == TYPE_WINS) {
            // Kept in request so onDestroyView can cancel it.
            request = RxHttp.postJson(UrlBuilder.getServerUrl("/BlindBox/GetBlindBoxWinList"))
                .add("useridx", AppHolder.getInstance().getUserId())
                .asResponseList(BoxWinsInfo::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list.adapter = BoxWinAdapter(it.toMutableList()) }, { list.adapter = BoxWinAdapter(mutableListOf<BoxWinsInfo>()) })
        } else {
            // The error handler sets an empty adapter, so the list still gets an adapter after a
            // failure.
            request = RxHttp.postJson(UrlBuilder.getServerUrl("/BlindBox/GetUserBlindBoxRecord"))
                .add("useridx", AppHolder.getInstance().getUserId())
                .asResponseList(BoxRecordInfo::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list.adapter = MyBoxRecordAdapter(it.toMutableList()) }, { list.adapter = MyBoxRecordAdapter(mutableListOf()) })
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start after super.onStart(), so the bottom gravity and full width apply
        // each time the dialog shows.
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun show(manager: FragmentManager) {
        show(manager, BoxRecordDF::class.java.simpleName)
    }

    override fun onDestroyView() {
        // Disposed before super, while the list still exists.
        request?.dispose()
        super.onDestroyView()
    }
}
