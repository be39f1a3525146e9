/*
 * Shows a system date picker that opens on the current date and blocks earlier days, then reports
 * the chosen day to the listener as a year-month-day string. The fragment is itself the picker's
 * date-set callback, passed as this to DatePickerDialog, which links onCreateDialog to onDateSet.
 */
package com.sylerex.attract.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.text.SimpleDateFormat
import java.util.Calendar

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    var listener:Listener? = null

    companion object{
        fun newInstance() = DatePickerFragment()
    }

    interface Listener{
        fun onDateSet(time:String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 初始化当前日期
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)


        // 创建DatePickerDialog实例并返回
        val datePickerDialog = DatePickerDialog(requireContext(), this, year, month, day)

        // 设置最小日期为今天
        val today = Calendar.getInstance()
        // Using the current moment as the minimum blocks every earlier day.
        datePickerDialog.datePicker.minDate = today.timeInMillis
        return datePickerDialog
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // 处理选择的日期
        val calendar = Calendar.getInstance()
        // The picker's zero-based month matches Calendar, so it passes straight through, and month
        // 0 is written as 01 by the pattern.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // Without a listener the chosen date is dropped and nothing is formatted.
        listener?.let {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val formattedDate = simpleDateFormat.format(calendar.time)
            it.onDateSet(formattedDate)
        }
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager,javaClass.simpleName)
    }

}
