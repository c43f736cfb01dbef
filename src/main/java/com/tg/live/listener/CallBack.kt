package com.tg.live.listener

/**
 * 回调接口
 */
interface CallBack {
    /**
     * 执行回调
     */
    fun call()
}
