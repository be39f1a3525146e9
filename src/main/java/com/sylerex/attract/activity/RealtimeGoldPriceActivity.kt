/*
 * Shows gold prices as a line chart of daily history plus the current price, and refreshes both
 * together. onStart and the swipe-to-refresh gesture post MSG_UPDATE to mHandler, which starts
 * both network requests and schedules the next update an hour later. getHistoryGoldPrice cuts the
 * history down to one price per day and passes it to initChart, which styles the chart and draws
 * the line. getGoldPrice writes the latest price to tvPrice. The history request turns the refresh
 * spinner on, and its finally_ turns it off one second after the request ends, whatever the
 * outcome.
 */
package com.sylerex.attract.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.sylerex.attract.MyApplication
import com.sylerex.attract.bean.HistoryGoldPriceResponse
import com.sylerex.attract.databinding.ActivityRealtimeGoldPriceBinding
import com.sylerex.attract.network.ACallback
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.ContractManaService
import com.sylerex.attract.network.RealtimeGoldPriceService
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RealtimeGoldPriceActivity : BaseActivity() {

    lateinit var binding: ActivityRealtimeGoldPriceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRealtimeGoldPriceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutTitle.tvTitle.text = "实时金价"
        binding.layoutTitle.layoutBack.setOnClickListener {
            finish()
        }

        binding.chart.setNoDataText("无数据")
        binding.chart.setNoDataTextColor(Color.parseColor("#FF545454"))

        binding.swipeRefreshLayout.setOnRefreshListener {
            // Goes through the handler, so a manual refresh also restarts the hourly timer.
            mHandler.sendEmptyMessage(MSG_UPDATE)
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, for example when returning from the background, so the data
        // refreshes at once each time.
        mHandler.sendEmptyMessage(MSG_UPDATE)
    }

    override fun onDestroy() {
        // Drops the pending hourly update so no request starts after the activity is gone.
        mHandler.removeMessages(MSG_UPDATE)

        super.onDestroy()
    }

    private val MSG_UPDATE = 1
    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread, so the
     * UI work in handleMessage runs there.
     */
    private val mHandler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_UPDATE) {
                getHistoryGoldPrice()
                getGoldPrice()
                // Clears any other queued update first, so at most one scheduled refresh is
                // pending at a time.
                removeMessages(MSG_UPDATE)
                // 60 * 60 * 1000 = 3,600,000 ms, so the next refresh comes one hour later.
                sendEmptyMessageDelayed(MSG_UPDATE, 60 * 60 * 1000)
            }
        }
    }

    fun initChart(data: HistoryGoldPriceResponse?) {
        binding.chart.setScaleEnabled(true)//缩放
        binding.chart.setExtraRightOffset(20f)
        binding.chart.setHighlightPerTapEnabled(true)//点击高亮图表上的点
        binding.chart.description.isEnabled = false//描述
        binding.chart.setDrawBorders(false)//不绘制边线
        binding.chart.legend.isEnabled = false//隐藏图例
        binding.chart.setHighlightPerDragEnabled(false)//拖拽不高亮坐标轴上的点
        binding.chart.setExtraBottomOffset(10f) //延伸图表到底部的offset值
        binding.chart.setBorderColor(Color.parseColor("#ffffff")) //边框颜色

        val xAxis = binding.chart.xAxis
        // Labels are looked up by index, which matches the entries below whose x is the list
        // position, so point 0 gets times[0].
        xAxis.valueFormatter = IndexAxisValueFormatter(data?.times?.let { ArrayList(it) })//设置x轴的值,设置x轴显示数据
        xAxis.setDrawGridLines(false)//不绘制网格线
        xAxis.setDrawAxisLine(false)//不绘制x轴线
        xAxis.position = XAxis.XAxisPosition.BOTTOM//设置x轴位置
        xAxis.textSize = 5f//x轴文字大小
        xAxis.textColor = Color.parseColor("#ffffff")//x轴文字颜色
        xAxis.gridColor = Color.parseColor("#ffffff")//网格线颜色
        xAxis.axisLineColor = Color.parseColor("#ffffff")//x轴边线色

        val axisLeft = binding.chart.axisLeft
        if (data != null) {
            // The y axis starts at minNum from the reply rather than at zero.
            axisLeft.axisMinimum = data.minNum.toFloat()
        }
        axisLeft.isEnabled = true//左y轴绘制
        axisLeft.textSize = 6f//Y轴文字大小
        axisLeft.textColor = Color.parseColor("#ffffff")//Y轴文字颜色
        axisLeft.gridColor = Color.parseColor("#ffffff")//网格线颜色
        axisLeft.axisLineColor = Color.parseColor("#ffffff")//轴线颜色
        axisLeft.zeroLineColor = Color.parseColor("#ffffff") //零线颜色

        val axisRight = binding.chart.axisRight
        axisRight.isEnabled = false//不绘制右y轴

        var times = data?.times
        var values = data?.values

        // With no times or values, only the styling above is applied and the chart keeps any
        // earlier data.
        if (times == null || values == null) return
        // 曲线
        val list = ArrayList<Entry>()
        // values must have at least as many items as times, since each index of times is read from
        // values.
        for (i in times.indices) {
            val x = i.toFloat()
            val y = values[i].toFloat()
            list.add(Entry(x, y))
        }
        val dataSet = LineDataSet(list, "")
        dataSet.setCircleRadius(1f)
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER// 线条弧度
        dataSet.setDrawValues(false) //不绘制圆点上的值
        dataSet.lineWidth = 2f //设置线宽
        dataSet.color = Color.parseColor("#ffffff")//线条颜色
        dataSet.setCircleColors(listOf(Color.parseColor("#ffffff")))//点的颜色

        //设置曲线数据初始值
        val lineData = LineData(dataSet)
        //不显示数据
        lineData.setDrawValues(false)
        binding.chart.data = lineData
        binding.chart.setTouchEnabled(false)

        // Tells the chart its data changed and redraws it, so a refresh replaces the old line on
        // screen.
        binding.chart.notifyDataSetChanged()
        binding.chart.invalidate()

    }

    private fun getHistoryGoldPrice() {
        // Shows the spinner for both requests, although only this one hides it again.
        binding.swipeRefreshLayout.isRefreshing = true
        AppClientManager.aClient.create(RealtimeGoldPriceService::class.java).getGoldPriceList()
            .enqueue(object : ACallback<HistoryGoldPriceResponse> {
                override fun success(data: HistoryGoldPriceResponse?) {
                    val times = ArrayList<String>()
                    val prices = ArrayList<Double>()
                    var day = ""
                    // Keeps only the first sample of each day, comparing the date part before the
                    // space; for "2024-01-01 09:00" and "2024-01-01 10:00" only the 09:00 price is
                    // kept. This relies on samples of a day arriving together. A reply without times
                    // leaves the chart as it was.
                    for (i in data?.times?.indices ?: return) {
                        val fulltime = data?.times!![i].split(" ")
                        // 将价格从多个数据减少到一个
                        if (fulltime[0] != day) {
                            times.add(fulltime[0])
                            prices.add(data!!.values!![i])
                            day = fulltime[0]
                        }
                    }
                    // Replaces the reply's lists with the daily ones, so initChart sees one point
                    // and one label per day.
                    data!!.times = times
                    data.values = prices

                    initChart(data)

                    // The shown time is the device clock when the reply arrived, not a time taken
                    // from the data.
                    binding.tvUpdateTime.text = "更新时间：" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
                }

                override fun isFinish(): Boolean {
                    return this@RealtimeGoldPriceActivity.isFinish
                }

                // Errors and failures of the history request are silently ignored; only the
                // spinner is reset.
                override fun error(t: Throwable) {}
                override fun fail(code: Int, msg: String?) {}
                override fun finally_() {
                    // Hides the spinner one second later through lifecycleScope, so the delayed
                    // step is dropped if the activity is destroyed first.
                    lifecycleScope.launch {
                        delay(1000)
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                }
            })
    }

    private fun getGoldPrice() {
        AppClientManager.bClient.create(ContractManaService::class.java).getGoldPrice()
            .enqueue(object : BCallback<Double> {
                override fun success(data: Double?) {
                    // If the price is null, the text is set to null, which a TextView shows as
                    // empty.
                    binding.tvPrice.text = data?.toString()
                }

                override fun fail(code: Int?, msg: String?) {
                    // Unlike the history request, this one reports failures to the user through
                    // showMsg.
                    MyApplication.showMsg(msg)
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                override fun isFinish(): Boolean {
                    return this@RealtimeGoldPriceActivity.isFinish
                }

                override fun finally_() {}
            })
    }
}
