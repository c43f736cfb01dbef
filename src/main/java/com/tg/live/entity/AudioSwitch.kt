package com.tg.live.entity

/**
 * Turns the room audio on or off.
 */
class AudioSwitch(val isOn: Boolean)
