/*
 * Drives a voice room through the VIP list dialog: two more users enter, the VIP top layer opens
 * VipOnlineDialog, and the test reads its VIP, car and all-users pages. It then filters the user
 * list by id and opens a user card from a car row. The room is left after each test.
 */
package com.tg.live.ui.df

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.RoomClient
import com.tg.live.leaveVoiceRoom
import com.tg.live.opened
import com.tg.live.tap
import com.tg.live.voiceRoom
import com.tg.live.ui.fragment.UserDialogFragment
import org.junit.Assert.assertTrue
import com.tg.live.entity.VoiceRoom
import com.tg.live.ui.fragment.pollMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class VipJobsTest {
    @After
    fun leaveRoom() = leaveVoiceRoom()

    /**
     * Lays the list out at 1080x1920 so its view holders exist, then reads each row's name text.
     * Every row must fit in that height, or findViewHolderForAdapterPosition returns null and the
     * !! throws. The car list's rows use a different name view from the other lists.
     */
    private fun RecyclerView.rows(): List<String> {
        measure(1080, 1920)
        layout(0, 0, 1080, 1920)
        return (0 until adapter!!.itemCount).map {
            findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(
                if (id == R.id.rv_vip_car_list) R.id.tv_vip_car_item_name else R.id.tv_vip_person_item_name).text.toString()
        }
    }

    @Test
    fun vipListGroupsTheRoomsVipsAndCarsAndOpensACard() {
        AppHolder.isColdStart = false
        AppHolder.getInstance().userInfo.apply { idx = 10001; nick = "Alice" }
        val room = voiceRoom()
        // Bob and Erin come in, each in the car they ride
        RoomClient(10002).enter()
        // The room holds four users before this, so 5 means Bob has joined; the wait for 6 does
        // the same for Erin.
        pollMain("Bob") { VoiceRoom.getInstance().roomUsers.size == 5 }
        RoomClient(10005).enter()
        pollMain("Erin") { VoiceRoom.getInstance().roomUsers.size == 6 }
        room.tap(R.id.tv_vip_top_layer)
        val dialog = room.opened<VipOnlineDialog>()
        val root = dialog.requireView()
        root.measure(1080, 1920)
        root.layout(0, 0, 1080, 1920)
        assertEquals("Alice", root.findViewById<TextView>(R.id.my_name).text.toString())
        val pages = dialog.childFragmentManager.fragments
        val vip = pages.first { it.javaClass.simpleName == "VipDialogVipFragment" }.requireView()
        // only level 11 and up are VIPs (Erin 30); the car list holds those who came with a car
        assertEquals(listOf("Erin"), vip.findViewById<RecyclerView>(R.id.rv_vip_user_list).rows())
        // The second tab of the VIP page hides the VIP user list and shows the car list.
        vip.findViewById<View>(R.id.tv_vip_text2).performClick()
        assertEquals(View.GONE, vip.findViewById<View>(R.id.rv_vip_user_list).visibility)
        val cars = vip.findViewById<RecyclerView>(R.id.rv_vip_car_list)
        assertEquals(listOf("Bob", "Erin"), cars.rows())
        val all = pages.first { it.javaClass.simpleName == "VipDialogUserFragment" }.requireView()
        val users = all.findViewById<RecyclerView>(R.id.rv_vip_bench_list)
        assertEquals(listOf("Voice Anchor", "Carol", "Dave", "Alice", "Bob", "Erin"), users.rows())
        all.findViewById<EditText>(R.id.et_vip_bench_search).setText("10002")
        // The filter is polled rather than checked at once; the id 10002 leaves only Bob's row.
        pollMain("search") { users.adapter!!.itemCount == 1 }
        assertEquals(listOf("Bob"), users.rows())

        // Runs a layout pass again so the car list's view holders exist before one is clicked.
        cars.rows()
        // Position 1 of the car list is Erin (Bob, Erin above), so the card opened is for 10005,
        // the id Erin entered with.
        cars.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        // Job 28: the row's user card, in the room; its @ closes the list
        val card = room.opened<UserDialogFragment>()
        assertEquals(10005, card.requireArguments().getInt("dialog_idx"))
        assertTrue(card.requireArguments().getBoolean("dialog_is_room"))
        pollMain("profile") { card.requireView().findViewById<TextView>(R.id.tv_name).text.toString() == "Erin" }
        card.requireView().findViewById<View>(R.id.tv_at).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)
    }
}
