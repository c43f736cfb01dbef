/*
 * Shows the room's running game in a bottom web sheet and keeps the room's in-game flag in step
 * with it. onCreate closes the dialog at once when no game is running. Otherwise it marks the user
 * as in game, builds the game address with user, token, room and role parameters, and sizes the
 * web view from the screen width. onViewCreated loads that address and watches two room live
 * values: leaving the game dismisses the dialog, and an up value of 0 asks the page to close the
 * game. GameExit clears the in-game flag, which onDismiss reads to choose between hiding and a
 * real dismissal.
 */
package com.tg.live.ui.fragment.roomGame

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.tg.live.AppHolder
import com.tg.live.crypto.CryptoUtil
import com.tg.live.entity.VoiceRoom
import com.tg.live.net.socket.BaseSocket
import com.tg.live.ui.df.WebBottomDF
import com.tg.live.util.ScreenUtil
import com.tg.live.util.string.DensityUtil

class VoiceGameDF : WebBottomDF() {

  companion object {
    @JvmStatic
    fun getInstance(): VoiceGameDF = VoiceGameDF()
  }

  val room: VoiceRoom = VoiceRoom.getInstance()
  var url: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val runningGame = room.getRoomRunningGame()
    if (runningGame == null) {
      dismissDialog()
      return
    }
    room.setUserIsInGame(true)
    val userInfo = AppHolder.getInstance().getUserInfo()
    val userLoginType = userInfo.getLoginType()
    val password = userInfo.getPassword()
    val url = runningGame.getUrl()
    // Parameters are appended to the resolved address; roles is "1" only when this user's idx
    // equals the running game's anchor idx.
    val builder = Uri.parse(com.tg.live.util.UrlBuilder.resolve(url)).buildUpon()
    // Login type 0 sends the encoded password as token, other types send it as is
    builder.appendQueryParameter("useridx", userInfo.getIdx().toString())
        .appendQueryParameter("token",
            if (userLoginType == 0) CryptoUtil.encode(password) else password)
        .appendQueryParameter("roomidx", room.getRoomId().toString())
        .appendQueryParameter("roles",
            if (runningGame.getAnchorIdx() == userInfo.getIdx()) "1" else "0")
    val widthPixels = ScreenUtil.getScreenWidth(activity)
    // The height is 80% of the screen width, so a width of 1080 gives 864.0, which is then passed
    // through DensityUtil.toPx.
    val height = widthPixels * 0.8
    webHeight = DensityUtil.toPx(height)
    // Kept for onViewCreated to load; it stays null when onCreate returned early because no game
    // was running.
    this.url = builder.toString()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    web.loadUrl(url)
    room.getUserIsInGameLiveData().observe(this) { inGame ->
      if (!inGame) dismissDialog()
    }
    room.getIsUpLiveData().observe(this) { isUp ->
      if (isUp != null) {
        if (isUp == 0) {
          try {
            // Asks the page's CloseGame script to end the game; if the call throws, the dialog is
            // dismissed instead.
            web.loadUrl("javascript:CloseGame()")
          } catch (e: Exception) {
            e.printStackTrace()
            dismissDialog()
          }
        }
      }
    }
  }

  override fun GameExit(type: Int) {
    val runningGame = room.getRoomRunningGame()
    if (runningGame != null) {
      // Only the game's anchor reports the exit over the socket with 60101, the game id and the
      // user id; every caller clears the in-game flag afterwards.
      if (runningGame.getAnchorIdx() == AppHolder.getInstance().getUserId()) {
        BaseSocket.getInstance().sendMsg(60101, runningGame.getId(),
            AppHolder.getInstance().getUserId())
      }
    }
    room.setUserIsInGame(false)
  }

  override fun onDismiss(dialog: DialogInterface) {
    // While the user is still in the game the dialog is only hidden
    if (room.getUserIsInGame()) {
      this.dialog?.hide()
    } else {
      super.onDismiss(dialog)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The view is going away while a game still runs, so the page is told to close it; errors here
    // are only logged.
    if (room.getUserIsInGame() && room.getRoomRunningGame() != null) {
      try {
        web.loadUrl("javascript:CloseGame()")
      } catch (e: Exception) {
        e.printStackTrace()
      }

    }
  }
}
