/*
 * Tests RealtimeGoldPriceActivity, opened from the Home tab's current-price tile, against the test
 * server. The tests cover the current price, the update time and the chart built from the server's
 * history. They also cover an empty history, and reloads both by pulling and by the hourly timer.
 * openGoldPrice waits for both the chart data and the price, so each test starts from a loaded
 * screen.
 */
package com.sylerex.attract

import com.sylerex.attract.activity.RealtimeGoldPriceActivity
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class GoldPriceTest : HomeFlow() {

    private fun openGoldPrice(): RealtimeGoldPriceActivity {
        startMain().homeChild().binding.layoutCurrentPrice.performClick()
        val gold = launchNext<RealtimeGoldPriceActivity>()
        // The chart and the price fill in apart from each other, as the empty-history test shows,
        // so the wait covers both.
        await { gold.binding.chart.data != null && gold.binding.tvPrice.text.isNotEmpty() }
        return gold
    }

    @Test
    fun goldPriceShowsTheHistoryTheUpdateTimeAndTheCurrentPrice() {
        val gold = openGoldPrice()
        assertEquals("612.35", gold.binding.tvPrice.text.toString())
        assertTrue(Regex("更新时间：\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}").matches(gold.binding.tvUpdateTime.text))
        assertEquals(10, gold.binding.chart.data!!.dataSets.single().entries.size)
        assertEquals(R.drawable.shape_line_chart_bg, shadowOf(gold.binding.chart.background).createdFromResId)
        // After a second of looper time, the refresh spinner must have stopped.
        idleFor(1000)
        assertFalse(gold.binding.swipeRefreshLayout.isRefreshing)
    }

    @Test
    fun chartKeepsTheFirstSampleOfEachDayAboveTheServersMinimum() {
        val chart = openGoldPrice().binding.chart
        // The server sends three samples a day for ten days; its lowest is 596.20, so its minimum is 580.
        val entries = chart.data!!.dataSets.single().entries
        assertEquals(listOf(596.20, 597.80, 601.30, 603.40, 603.55, 605.40, 607.45, 609.25, 609.40, 610.80).map { it.toFloat() },
            entries.map { it.y })
        // Each entry's x is formatted by the axis into an ISO date, and the dates must be
        // consecutive days from the first one.
        val days = entries.map { LocalDate.parse(chart.xAxis.valueFormatter!!.getFormattedValue(it.x)) }
        assertEquals(days.indices.map { days[0].plusDays(it.toLong()) }, days)
        assertTrue(days.last() in listOf(LocalDate.now(), LocalDate.now().minusDays(1)))
        assertEquals(580f, chart.axisLeft.axisMinimum)
    }

    @Test
    fun historyWithoutTimesLeavesTheChartEmpty() {
        server.emptyPath("/common/common/get_gold_price_list")
        startMain().homeChild().binding.layoutCurrentPrice.performClick()
        val gold = launchNext<RealtimeGoldPriceActivity>()
        settle()
        assertEquals("612.35", gold.binding.tvPrice.text.toString())
        // The price still loads while the chart keeps no data at all.
        assertEquals(null, gold.binding.chart.data)
    }

    @Test
    fun pullAndTheHourlyRefreshReload() {
        val gold = openGoldPrice()
        idleFor(1000)
        for (refresh in listOf({ pull(gold.binding.swipeRefreshLayout) }, { idleFor(60 * 60 * 1000) })) {
            // Both views are cleared before each trigger, so the wait only ends on a fresh load.
            // The hourly timer is reached by advancing the looper one hour.
            gold.binding.chart.data = null
            gold.binding.tvPrice.text = ""
            refresh()
            await { gold.binding.chart.data != null && gold.binding.tvPrice.text.toString() == "612.35" }
            idleFor(1000)
            assertFalse(gold.binding.swipeRefreshLayout.isRefreshing)
        }
    }
}
