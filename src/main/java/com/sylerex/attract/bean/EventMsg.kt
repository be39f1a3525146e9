package com.sylerex.attract.bean

/**
 * EventBus message. Types: 0 home tab shown, 1 about us asked for from mine, 2 home turns to
 * about us, 3 first back press, 4 e-sign finished (data is the Boolean result).
 */
data class EventMsg<T>(val type: Int, val data: T? = null)
