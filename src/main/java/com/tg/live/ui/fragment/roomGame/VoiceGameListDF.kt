/*
 * Shows the room's game list in a three-column grid and lets a voice anchor start one of the
 * games. The adapter is built over gameList. That list is filled from the room's voice game
 * observable on the main thread, with a subscription bound to this fragment, and each emission
 * triggers a full adapter refresh. Clicking an item sends a start request over the socket for
 * anchors, while other users get a toast. The window is set up again on each onStart.
 */
package com.tg.live.ui.fragment.roomGame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.qingli.roomLive.R
import com.rxjava.rxlife.lifeOnMain
import com.tg.live.AppHolder
import com.tg.live.base.BaseAdapter
import com.tg.live.base.BaseDialogFragment
import com.tg.live.databinding.DfVoiceRoomGameBinding
import com.tg.live.databinding.ItemVoiceRoomGameBinding
import com.tg.live.entity.VoiceGame
import com.tg.live.entity.VoiceRoom
import com.tg.live.net.socket.BaseSocket
import com.tg.live.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers

class VoiceGameListDF : BaseDialogFragment() {

  companion object {
    @JvmStatic
    fun getInstance(): VoiceGameListDF {
      return VoiceGameListDF()
    }
  }

  private lateinit var binding: DfVoiceRoomGameBinding
  /**
   * Filled only by the subscription in onViewCreated; each result is appended rather than
   * replacing earlier entries.
   */
  private var gameList: MutableList<VoiceGame> = ArrayList()

  override fun onStart() {
    super.onStart()
    setupWindow()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.df_voice_room_game, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
    val adapter = GameAdapter(gameList)
    adapter.setOnItemClickListener { parent, v, item, position ->
      // Only voice anchors may start a game
      if (AppHolder.getInstance().getUserInfo().isIsornetvoiceanchor) {
        // The start request carries 60100, 12, the clicked game's id and the current user's id.
        BaseSocket.getInstance().sendMsg(60100, 12, item.id,
            AppHolder.getInstance().getUserId())
      } else {
        ToastUtil.show("只有语音主播才可以开启游戏")
      }
    }
    binding.recyclerView.adapter = adapter
    // lifeOnMain binds the subscription to this fragment, so results stop being handled once the
    // fragment is gone.
    VoiceRoom.getInstance().getVoiceGamesObservable().observeOn(AndroidSchedulers.mainThread())
        .lifeOnMain(this).subscribe { result ->
      gameList.addAll(result)
      adapter.notifyDataSetChanged()
    }
  }

  internal class GameAdapter(gameList: List<VoiceGame>) : BaseAdapter<VoiceGame, ItemVoiceRoomGameBinding>(gameList, R.layout.item_voice_room_game) {

    override fun onBindViewHolder(binding: ItemVoiceRoomGameBinding, item: VoiceGame?, position: Int) {
      // The item, possibly null, goes to the binding as is, and executePendingBindings applies it
      // immediately so a recycled row does not show the previous game.
      binding.setGame(item)
      binding.executePendingBindings()
    }

  }
}
