/*
 * Carries the inputs of a contract renewal as one value.
 */
package com.sylerex.attract.bean

/**
 * extendAccredit defaults to false when it is omitted.
 */
data class ReletParam (
        val contractId:String,
        val rentMonth:Int,
        val moneyRent:Double,
        val daysForm:Int,
        val overdueMoney:Double,
        val totalMoney:Double,
        val extendAccredit:Boolean = false,
)
