package com.tg.live

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.qingli.roomLive.R
import com.tg.live.entity.RoomHome
import com.tg.live.ui.activity.RoomActivity
import com.tg.live.ui.module.voice.activity.VoiceActivity
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The voice room as the app opens it past the splash screen, entered over the socket (as Alice unless a user is set). */
fun voiceRoom(roomId: Int = 30001): VoiceActivity {
    AppHolder.isColdStart = false
    if (AppHolder.getInstance().userInfo.idx == 0) AppHolder.getInstance().userInfo.idx = 10001
    val room = Robolectric.buildActivity(VoiceActivity::class.java,
        Intent().putExtra(VoiceActivity.ROOM_ID, roomId).putExtra(VoiceActivity.SERVER_ID, 1)).setup().get()
    if (!com.tg.live.ui.activity.StartJobs.waitFor(10_000) { com.tg.live.entity.VoiceRoom.getInstance().roomName != null }) throw AssertionError("room not entered")
    return room
}

fun VoiceActivity.main() = supportFragmentManager.findFragmentById(R.id.voice_container) as VoiceMainFragment

/** Taps a view of the room. */
fun VoiceActivity.tap(id: Int) {
    findViewById<View>(id).performClick()
    ShadowLooper.idleMainLooper()
}

/** Taps a tool of the room's more button. */
fun VoiceActivity.tool(id: Int) {
    tap(R.id.iv_more_dot)
    shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(id).performClick()
    ShadowLooper.idleMainLooper()
}

/** The one dialog of type T that the room opened. */
inline fun <reified T : Fragment> VoiceActivity.opened(): T = main().childFragmentManager.fragments.filterIsInstance<T>().single()

/** The live room of a room from the list, as home opens it. */
fun liveRoom(room: RoomHome): RoomActivity {
    AppHolder.isColdStart = false
    RoomActivity.start(RuntimeEnvironment.getApplication(), room)
    return Robolectric.buildActivity(RoomActivity::class.java).setup().get()
}

/** The first view under root showing text. */
fun View.withText(text: String): View? = if (this is TextView && this.text.toString() == text) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }

/**
 * Leaves the voice room (VoiceRoom is one for the process). Its LiveData posts are delivered now:
 * a post still queued when the test's looper is reset would hold back every later post.
 */
fun leaveVoiceRoom() {
    RoomClient.all.forEach { it.socket.close() }
    RoomClient.all.clear()
    com.tg.live.entity.VoiceRoom.getInstance().clear()
    ShadowLooper.idleMainLooper()
}

/** Another user's socket client, acting in the rooms as the app's socket does. */
class RoomClient(val idx: Int) {
    val socket = java.net.Socket("127.0.0.1", com.tg.live.stub.server.LiveService.start().socket).also { all += this }

    fun send(code: Int, vararg values: Any?) = com.tiange.codec.ObjectCodec.writeFrame(socket.getOutputStream(), code, com.tiange.codec.ObjectCodec.encodeAll(*values))
    fun enter(room: Int = 30001) = also { send(com.tg.live.net.socket.BaseSocket.MSG_ROOM_ENTER, room, idx, "") }
    fun gift(to: Int, gift: Int, count: Int) = send(com.tg.live.net.socket.BaseSocket.MSG_DRAW_GIFT, idx, to, gift, count, ByteArray(0))

    /** The codes of the messages that came to this user, until none comes for [ms]. */
    fun heard(ms: Int = 300): List<Int> {
        socket.soTimeout = ms
        val codes = mutableListOf<Int>()
        try {
            while (true) codes += com.tiange.codec.ObjectCodec.readFrame(socket.getInputStream()).code
        } catch (e: java.net.SocketTimeoutException) {
            return codes
        }
    }

    companion object {
        val all = mutableListOf<RoomClient>()
    }
}
