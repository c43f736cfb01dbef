package com.tg.live.manager

import androidx.lifecycle.MutableLiveData
import com.tg.live.entity.BoxGiftInfo
import com.tg.live.entity.PropertyInfo
import com.tg.live.listener.ApiRequest

/**
 * State of the blind box shared by the room and its box screens: the room the box is opened in
 * (room id, anchor, room mode, live mode and room type), the prizes of the common and the good
 * box, and the box view model of the open box dialog (null while it is closed), through which
 * socket answers reach the dialog.
 *
 * One object, reached as getInstance()/instance, get() and Holder.getInstance().
 */
class BoxDataSource private constructor() {

    companion object {
        /** The prizes of a box type ("blindboxtype" 0 common, 1 good). */
        const val BOX_GIFTS_PATH = "/BlindBox/GetBlindBoxGiftList"

        private val INSTANCE = BoxDataSource()

        @JvmStatic
        val instance: BoxDataSource
            get() = INSTANCE

        @JvmStatic
        fun get(): BoxDataSource = INSTANCE
    }

    object Holder {
        @JvmStatic
        fun getInstance(): BoxDataSource = INSTANCE
    }

    private var roomId = 0
    private var songerId = 0
    private var roomMode = 0
    private var mode = 0
    private var liveMode = 0
    private var type = 0
    private var commonBoxGifts: List<BoxGiftInfo> = emptyList()
    private var goodBoxGifts: List<BoxGiftInfo> = emptyList()
    private val giftUpdateLiveData = MutableLiveData<Boolean>()
    private var boxViewModel: BoxViewModel? = null

    /** The room the box belongs to; set when a room is entered. */
    fun setRoom(roomId: Int, songerId: Int, roomMode: Int, mode: Int, liveMode: Int, type: Int) {
        this.roomId = roomId
        this.songerId = songerId
        this.roomMode = roomMode
        this.mode = mode
        this.liveMode = liveMode
        this.type = type
    }

    fun getRoomId(): Int = roomId

    fun getSongerId(): Int = songerId

    /** 1 when the user only watches (spectator), so effects enter from the screen edge. */
    fun getRoomMode(): Int = roomMode

    /** 2 for a voice room. */
    fun getMode(): Int = mode

    /** 2 for a voice room. */
    fun getLiveMode(): Int = liveMode

    /** 2 for a voice room. */
    fun getType(): Int = type

    /**
     * The prizes of a box type (0 common, 1 good); observers of giftUpdateLiveData hear true. The
     * prizes are props, so they also describe the props a box result names.
     */
    fun setBoxGifts(boxType: Int, gifts: List<BoxGiftInfo>?) {
        val list = gifts ?: emptyList()
        if (boxType == 0) commonBoxGifts = list else goodBoxGifts = list
        PropertyManager.getInstance().addProperties(list.map { gift ->
            PropertyInfo().apply {
                id = gift.propID
                name = gift.name
                icon = gift.smallpic
                price = gift.price
            }
        })
        giftUpdateLiveData.postValue(true)
    }

    /** Loads the prizes of both box types from the service. */
    fun loadBoxGifts() {
        for (boxType in 0..1) {
            ApiRequest.post(BOX_GIFTS_PATH)
                .setLiveDomain()
                .add("blindboxtype", boxType)
                .asDataList(BoxGiftInfo::class.java)
                .subscribe({ setBoxGifts(boxType, it) }, { /* the previous prizes stay */ })
        }
    }

    fun getCommonBoxGifts(): List<BoxGiftInfo> = commonBoxGifts

    fun getGoodBoxGifts(): List<BoxGiftInfo> = goodBoxGifts

    fun getGiftUpdateLiveData(): MutableLiveData<Boolean> = giftUpdateLiveData

    /** The box dialog opening (a view model) loads the prizes; closing (null) only detaches. */
    fun setBoxViewModel(viewModel: BoxViewModel?) {
        boxViewModel = viewModel
        if (viewModel != null) loadBoxGifts()
    }

    /** The open box dialog's view model, null while no box dialog is open. */
    fun getBoxViewModel(): BoxViewModel? = boxViewModel

    /** How the crit (hit) energy works, with the energy the current box needs. */
    fun getHitExplainText(): String {
        val total = boxViewModel?.getTotalHitValue() ?: 2000
        return "每次开启盲盒都会积累能量值，能量值达到${total}时，下一次开启将触发暴击，获得更多奖励。" +
            "能量值在倒计时结束后清零。"
    }
}
