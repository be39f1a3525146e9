// Stand-in for the MPAndroidChart library, written for this app: only what the app calls.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.log10
import kotlin.math.max

/**
 * Draws the line chart on a Canvas: the axes with their labels and grid, then each data set as a
 * line with circles (and values if asked). Offsets and sizes set by the caller are in dp. There is
 * no touch handling (no zoom, drag or highlight), and no legend or description is drawn.
 */
class LineChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val description = Description()
    val legend = Legend()

    var data: LineData? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The library's chart shows its own default no-data message and colour. Here the default text
     * is empty, so nothing readable appears without data until setNoDataText is called.
     */
    private var noDataText = ""
    private var noDataTextColor = Color.BLACK
    private var drawBorders = false
    private var borderColor = Color.BLACK
    private var extraRightOffset = 0f
    private var extraBottomOffset = 0f

    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    fun setNoDataText(text: String) {
        noDataText = text
        invalidate()
    }

    fun setNoDataTextColor(color: Int) {
        noDataTextColor = color
        invalidate()
    }

    fun setDrawBorders(enabled: Boolean) {
        drawBorders = enabled
    }

    fun setBorderColor(color: Int) {
        borderColor = color
    }

    fun setExtraRightOffset(offset: Float) {
        extraRightOffset = offset
    }

    fun setExtraBottomOffset(offset: Float) {
        extraBottomOffset = offset
    }

    // Touch switches are accepted and have no effect: this stand-in does not react to touch.
    fun setTouchEnabled(enabled: Boolean) {}
    fun setScaleEnabled(enabled: Boolean) {}
    fun setHighlightPerTapEnabled(enabled: Boolean) {}
    fun setHighlightPerDragEnabled(enabled: Boolean) {}

    /** Ranges are worked out at draw time, so a redraw is all that is needed. */
    fun notifyDataSetChanged() {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sets = data?.dataSets.orEmpty().filter { it.entries.isNotEmpty() }
        if (sets.isEmpty()) {
            paint.style = Paint.Style.FILL
            paint.color = noDataTextColor
            paint.textSize = 12 * density
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(noDataText, width / 2f, height / 2f, paint)
            return
        }

        val entries = sets.flatMap { it.entries }
        val minX = entries.minOf { it.x }
        val maxX = entries.maxOf { it.x }
        val minY = axisLeft.axisMinimum ?: entries.minOf { it.y }
        // By default the library's y axis adds space above and below the data (10% each unless a
        // minimum is set) and widens a zero range on both sides. Here the range ends at the
        // largest value, and only the top is raised by 1.
        val maxY = entries.maxOf { it.y }.let { if (it > minY) it else minY + 1f }

        // Six evenly spaced y labels, with as many decimals as their step needs.
        val yCount = 6
        // The library rounds its label step to a significant figure, so its labels fall on round
        // values. Here six labels split the range exactly: 0..10 gives 0, 2, 4, 6, 8, 10, but 0..7
        // gives a step of 1.4, shown as 0, 1, 3, 4, 6, 7.
        val yStep = (maxY - minY) / (yCount - 1)
        val digits = if (yStep >= 1f) 0 else ceil(-log10(yStep)).toInt()
        val yLabels = (0 until yCount).map { format(minY + it * yStep, digits) }

        // Content area: room for the y labels at the sides and the x labels at top or bottom.
        val pad = 8 * density
        fun yLabelsWidth(axis: YAxis): Float {
            if (!axis.isEnabled) return 0f
            textPaint(axis.textSize, axis.textColor, Paint.Align.LEFT)
            return yLabels.maxOf { paint.measureText(it) } + pad / 2
        }
        val leftWidth = yLabelsWidth(axisLeft)
        val rightWidth = yLabelsWidth(axisRight)
        textPaint(xAxis.textSize, xAxis.textColor, Paint.Align.CENTER)
        val xTextHeight = if (xAxis.isEnabled) paint.fontSpacing else 0f
        val atBottom = xAxis.position == XAxis.XAxisPosition.BOTTOM
        val rect = RectF(
            pad + leftWidth,
            pad + if (atBottom) 0f else xTextHeight,
            width - pad - rightWidth - extraRightOffset * density,
            height - pad - extraBottomOffset * density - if (atBottom) xTextHeight else 0f
        )
        if (rect.width() <= 0 || rect.height() <= 0) return

        fun px(x: Float) =
            if (maxX > minX) rect.left + (x - minX) / (maxX - minX) * rect.width() else rect.centerX()
        fun py(y: Float) = rect.bottom - (y - minY) / (maxY - minY) * rect.height()

        drawYAxis(canvas, axisLeft, yLabels, rect, true) { py(minY + it * yStep) }
        drawYAxis(canvas, axisRight, yLabels, rect, false) { py(minY + it * yStep) }

        // X labels at whole x values, thinned out so that they do not overlap.
        if (xAxis.isEnabled) {
            val xs = (ceil(minX).toInt()..maxX.toInt()).toList()
            val labels = xs.map { xAxis.valueFormatter?.getFormattedValue(it.toFloat()) ?: format(it.toFloat(), 0) }
            textPaint(xAxis.textSize, xAxis.textColor, Paint.Align.CENTER)
            val labelWidth = (labels.maxOfOrNull { paint.measureText(it) } ?: 0f) + pad / 2
            val step = max(1, ceil(labelWidth * xs.size / rect.width()).toInt())
            val baseline = if (atBottom) rect.bottom + paint.fontSpacing - paint.descent() else rect.top - paint.descent()
            for (i in xs.indices step step) {
                val x = px(xs[i].toFloat())
                if (xAxis.drawGridLines) line(canvas, xAxis.gridColor, x, rect.top, x, rect.bottom)
                textPaint(xAxis.textSize, xAxis.textColor, Paint.Align.CENTER)
                canvas.drawText(labels[i], x, baseline, paint)
            }
            val y = if (atBottom) rect.bottom else rect.top
            if (xAxis.drawAxisLine) line(canvas, xAxis.axisLineColor, rect.left, y, rect.right, y)
        }

        if (drawBorders) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = density
            paint.color = borderColor
            canvas.drawRect(rect, paint)
        }

        for (set in sets) {
            val points = set.entries.map { px(it.x) to py(it.y) }
            path.reset()
            path.moveTo(points[0].first, points[0].second)
            for (i in 1 until points.size) {
                val (x0, y0) = points[i - 1]
                val (x1, y1) = points[i]
                if (set.mode == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Each control point follows the direction from the neighbour before to the one after.
                    val before = points[max(0, i - 2)]
                    val after = points[minOf(points.size - 1, i + 1)]
                    val k = 0.2f
                    path.cubicTo(
                        x0 + (x1 - before.first) * k, y0 + (y1 - before.second) * k,
                        x1 - (after.first - x0) * k, y1 - (after.second - y0) * k,
                        x1, y1
                    )
                } else {
                    path.lineTo(x1, y1)
                }
            }
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = set.lineWidth * density
            paint.color = set.color
            canvas.drawPath(path, paint)

            val radius = set.circleRadius * density
            paint.style = Paint.Style.FILL
            points.forEachIndexed { i, (x, y) ->
                if (radius > 0) {
                    paint.color = set.circleColors.getOrNull(i % max(1, set.circleColors.size)) ?: set.color
                    canvas.drawCircle(x, y, radius, paint)
                }
                if (set.drawValues) {
                    textPaint(9f, set.color, Paint.Align.CENTER)
                    canvas.drawText(format(set.entries[i].y, 2), x, y - radius - 4 * density, paint)
                }
            }
        }
    }

    private fun drawYAxis(canvas: Canvas, axis: YAxis, labels: List<String>, rect: RectF, left: Boolean, yAt: (Int) -> Float) {
        if (!axis.isEnabled) return
        val pad = 4 * density
        for (i in labels.indices) {
            val y = yAt(i)
            if (axis.drawGridLines) line(canvas, axis.gridColor, rect.left, y, rect.right, y)
            textPaint(axis.textSize, axis.textColor, if (left) Paint.Align.RIGHT else Paint.Align.LEFT)
            val x = if (left) rect.left - pad else rect.right + pad
            canvas.drawText(labels[i], x, y + (paint.descent() - paint.ascent()) / 2 - paint.descent(), paint)
        }
        val x = if (left) rect.left else rect.right
        if (axis.drawAxisLine) line(canvas, axis.axisLineColor, x, rect.top, x, rect.bottom)
    }

    private fun line(canvas: Canvas, color: Int, x0: Float, y0: Float, x1: Float, y1: Float) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = density
        paint.color = color
        canvas.drawLine(x0, y0, x1, y1, paint)
    }

    private fun textPaint(sizeDp: Float, color: Int, align: Paint.Align) {
        paint.style = Paint.Style.FILL
        paint.textSize = sizeDp * density
        paint.color = color
        paint.textAlign = align
    }

    private fun format(value: Float, digits: Int) = String.format(Locale.ROOT, "%.${digits}f", value)
}
