package com.tg.live.third.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A banner page showing one page of items as a grid of [spanCount] columns; [init] makes the
 * grid's adapter for the page's data.
 */
class GridRecyclerHolder<T>(
    private val spanCount: Int,
    private val init: (T?) -> RecyclerView.Adapter<*>
) : Holder<T> {

    private lateinit var recyclerView: RecyclerView

    override fun createView(context: Context): View {
        recyclerView = RecyclerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutManager = GridLayoutManager(context, spanCount)
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        return recyclerView
    }

    override fun UpdateUI(context: Context, position: Int, data: T) {
        recyclerView.adapter = init(data)
    }
}
