package com.tg.live.entity.mytask

/**
 * A daily task as the task list sends it. For the sign-in task currentStep is the day reached;
 * for other tasks currentEventCount of eventCount events are done. state 2 is finished.
 * smallType 23 is the sign-in task.
 */
class Task {
    var taskId: Int = 0
    var smallType: Int = 0
    var szName: String? = null
    var detailText: String? = null
    var picUrl: String? = null
    var state: Int = 0
    var currentStep: Int = 0
    var eventCount: Int = 0
    var currentEventCount: Int = 0
    var rewardedCoin: Int = 0
    var isAnchorTask: Boolean = false
}
