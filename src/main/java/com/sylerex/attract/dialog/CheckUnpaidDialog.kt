/*
 * Blocks the screen while a box contract is unpaid. It offers to pay, which opens the contract
 * detail screen. For contract sources 1 and 6 it also offers to delete the unpaid contract and
 * start a new one. For those sources a countdown runs until 30 minutes after createTime and then
 * opens the creation screen. contractDetail must be set through show before the view is built, is
 * kept across recreation as Gson JSON, and the timer is cancelled on dismiss.
 */
package com.sylerex.attract.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.sylerex.attract.MyApplication
import com.sylerex.attract.activity.BoxContractDetailActivity
import com.sylerex.attract.activity.CreateBoxActivity
import com.sylerex.attract.bean.BoxContractDetail
import com.sylerex.attract.databinding.DialogCheckUnpaidBinding
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.ContractManaService
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * 有待支付合同处理
 */
class CheckUnpaidDialog : BaseDialogFragment() {

    companion object {

        /**
         * Builds a fresh instance and hands it the contract through the member show.
         */
        fun show(fragmentManager: FragmentManager, info: BoxContractDetail) {
            val dialog = CheckUnpaidDialog()
            dialog.show(fragmentManager, info)
        }

        /**
         * Used both as the fragment tag and as the key for the saved contract JSON.
         */
        const val TAG = "CheckUnpaidDialog"
    }

    /**
     * contractDetail must be set before show(), because onViewCreated reads it to pick the layout
     * and start the timer; it is kept in the saved state, so a recreated dialog has it too.
     */
    fun show(fragmentManager: FragmentManager, info: BoxContractDetail) {

        contractDetail = info
        show(fragmentManager, TAG)
    }

    lateinit var binding: DialogCheckUnpaidBinding
    /**
     * Nullable, so reads use safe calls; only deleteUnpaid asserts the id with !!.
     */
    private var contractDetail: BoxContractDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when restoring; the JSON saved under TAG is parsed back into a
        // BoxContractDetail.
        savedInstanceState?.let { contractDetail = Gson().fromJson(it.getString(TAG), BoxContractDetail::class.java) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(TAG, Gson().toJson(contractDetail))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCheckUnpaidBinding.inflate(inflater)


        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutDialog.setOnClickListener {
            dismiss()
        }
        // Passes id, source and number as extras; each is null if contractDetail is missing.
        binding.btnPay.setOnClickListener {
            //去支付
            startActivity(Intent(context, BoxContractDetailActivity::class.java)
                .putExtra("contractId", contractDetail?.id)
                .putExtra("contractType", contractDetail?.contractSource)
                .putExtra("contractNo", contractDetail?.contractNo))
            dismiss()
        }


        // Only sources 1 and 6 get the re-order action and countdown. Any other source hides those
        // three views and leaves only pay.
        when (contractDetail?.contractSource) {
            1, 6 -> {
                binding.tvGoto.setOnClickListener {
                    //重新下单
                    deleteUnpaid()
                }

                //待支付合同倒计时半个小时
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                // createTime must match the pattern exactly, or parse throws
                // DateTimeParseException.
                val contractTime = LocalDateTime.parse(contractDetail?.createTime, formatter)
                val now = LocalDateTime.now()
                val diff = Duration.between(contractTime, now)
                // Example: created 12:00:00, now 12:10:30, so diff is 630 s, interval is 1170 s
                // and the timer runs 1,170,000 ms, ticking each second.
                val interval = 1800 - diff.seconds
                countDownTimer = MyCountDownTimer(interval * 1000, 1000)
                countDownTimer?.start()
            }
            else -> {
                binding.tvGoto.visibility = View.GONE
                binding.tvTime.visibility = View.GONE
                binding.tvDesc.visibility = View.GONE
            }
        }

        // With cancel and outside touch turned off and the back key consumed by returning true,
        // the dialog closes only through the explicit dismiss calls.
        requireDialog().setCancelable(false)
        requireDialog().setCanceledOnTouchOutside(false)
        requireDialog().setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> true
                else -> false
            }
        }


    }

    private fun deleteUnpaid() {
        // The creation screen opens only after the server confirms the deletion. On fail or error
        // a message is shown and the dialog stays open.
        AppClientManager.bClient.create(ContractManaService::class.java).deleteUnpaid(contractDetail?.id!!)
            .enqueue(object : BCallback<Any> {
                override fun success(data: Any?) {
                    startActivity(Intent(context, CreateBoxActivity::class.java))
                    dismiss()
                }

                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                override fun finally_() {

                }

                override fun isFinish(): Boolean = false
            })
    }


    /**
     * Inner, so it can reach binding and the dialog's dismiss.
     */
    inner class MyCountDownTimer(mills: Long, interval: Long) : CountDownTimer(mills, interval) {
        override fun onTick(millisUntilFinished: Long) {
            // Example: 125,000 ms left gives 125 s, so m is 2 and s is 5, shown without zero
            // padding as 2:5.
            val seconds = millisUntilFinished.toInt() / 1000
            val m = seconds / 60
            val s = seconds % 60

            binding.tvTime.text = "还有$m:$s"
        }

        /**
         * When time runs out it opens the creation screen and dismisses, just as a successful
         * deletion does, but sends no delete request.
         */
        override fun onFinish() {
            startActivity(Intent(context, CreateBoxActivity::class.java))
            this@CheckUnpaidDialog.dismiss()
        }

    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancels only for sources 1 and 6, the only ones that start a timer, so no tick writes to
        // the view after dismissal.
        when (contractDetail?.contractSource) {
            1, 6 -> {
                countDownTimer?.cancel()
            }
        }
    }


    /**
     * Stays null for sources other than 1 and 6.
     */
    private var countDownTimer: MyCountDownTimer? = null

}
