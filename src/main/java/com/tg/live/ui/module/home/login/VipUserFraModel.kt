/*
 * Fills the online-user list from the VoiceRoom singleton once in init and again on each edit of
 * the search box, rebuilding it from the room's current users every time.
 */
package com.tg.live.ui.module.home.login

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.tg.live.databinding.VipUserBinding
import com.tg.live.entity.RoomUser
import com.tg.live.entity.VoiceRoom
import com.tg.live.ui.module.home.adapter.VipPersonAdapter

/**
 * Model of the online-users tab: everyone in the room, filtered by the search line (nickname or
 * id).
 */
open class VipUserFraModel : ViewModel() {
    private val adapter = VipPersonAdapter()

    fun init(binding: VipUserBinding, context: Context) {
        binding.benchList.layoutManager = LinearLayoutManager(context)
        binding.benchList.adapter = adapter
        // Starts unfiltered.
        show("")
        binding.etVipBenchSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Trimmed, so a search of spaces alone shows everyone.
                show(s?.toString()?.trim() ?: "")
            }
        })
    }

    private fun show(key: String) {
        val users: List<RoomUser> = VoiceRoom.getInstance().roomUsers
        // The name test is a case-sensitive substring match, and the id test needs an exact match:
        // key "12" finds nickname "a12b" and idx 12, but not idx 123. A null nickname never
        // matches by name.
        adapter.submitList(if (key.isEmpty()) ArrayList(users) else users.filter {
            (it.nickname?.contains(key) == true) || it.idx.toString() == key
        })
    }
}
