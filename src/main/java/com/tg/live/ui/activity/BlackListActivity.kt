/*
 * Shows the current user's blocked list. onCreate inflates the layout, attaches a BlackListAdapter
 * to the RecyclerView and then calls requestData. requestData posts the user id and replaces the
 * adapter's rows with the returned list.
 */
package com.tg.live.ui.activity

import android.os.Bundle
import com.qingli.roomLive.R
import com.rxjava.rxlife.life
import com.tg.live.AppHolder
import com.tg.live.entity.BlackBean
import com.tg.live.ui.adapter.BlackListAdapter
import com.tg.live.ui.view.ListItemDecoration
import com.tg.live.util.UrlBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.recyclerview.widget.RecyclerView
import rxhttp.RxHttp

class BlackListActivity : BaseActivity() {

    private val blackListAdapter = BlackListAdapter()

    override fun initTitle(): String? {
        return getString(R.string.black_list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_black_list)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.addItemDecoration(ListItemDecoration(this))
        recyclerView.adapter = blackListAdapter
        blackListAdapter.openLoadAnimation(4)
        requestData()

    }

    private fun requestData() {
        // The request is built from the user id at call time. life(this) ties the subscription to
        // this activity, so a reply arriving after the screen is gone is not delivered to the
        // adapter.
        RxHttp.postEncryptJson(UrlBuilder.resolve("https://app.example/Index/GetPrivateLetterPullBlackUserList"))
                .setDomainToIndexIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserId())
                .asResponseList<BlackBean>(BlackBean::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .life(this)
                .subscribe {
                    // setNewData swaps the whole list, so each call fully replaces what is shown
                    // rather than appending.
                    blackListAdapter.setNewData(it)
                }

    }
}
