package com.tg.live.entity

/**
 * A reward of an activity task, pushed when it is granted.
 */
class ActiveReward {
    var taskid: Int = 0
    var rewardtype: Int = 0
    var num: Int = 0
}
