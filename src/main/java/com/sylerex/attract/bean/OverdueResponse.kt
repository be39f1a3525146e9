/*
 * Pairs an overdue amount as a Double with a whole count of overdue days.
 */
package com.sylerex.attract.bean

data class OverdueResponse(val overdueMoney: Double, val overdueDay: Int)
