/*
 * Shows the details of a pending gold lock and lets the user go on to it. The details are the
 * contract number, weight, current gold price, and a customer name and masked phone from a
 * user-detail request. The caller passes the contract number and weight through show, and
 * onCreateView copies them into labels before starting two independent requests whose callbacks
 * fill in the price and the customer. The lock button makes no request itself: it closes the
 * dialog and calls the listener, leaving the next step to the caller.
 */
package com.sylerex.attract.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.sylerex.attract.MyApplication
import com.sylerex.attract.bean.CustomerDetail
import com.sylerex.attract.databinding.DialogGoldLockBinding
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.ContractManaService
import com.sylerex.attract.util.CommonRequest
import kotlin.text.Regex

class GoldLockDialog : BaseDialogFragment(){

    companion object{
        fun newInstance() = GoldLockDialog()
    }
    private lateinit var binding: DialogGoldLockBinding
    private var contractNo: String? = null
    private var goldWeight:Double? = null
    var listener:Listener? = null

    interface Listener{
        fun confirm()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DialogGoldLockBinding.inflate(layoutInflater)

        binding.layoutBack.setOnClickListener {
            dismiss()
        }

        binding.btnLock.setOnClickListener{
            // Dismissal comes first, so the listener runs with this dialog already closing.
            dismiss()
            listener?.confirm()
        }
        binding.tvContractNo.text = contractNo
        // The weight is written once, with the unit text appended.
        binding.tvWeight.text = "${goldWeight}克"

        getPrice()
        getUserInfo()
        return binding.root
    }

    fun show(fragmentManager: FragmentManager,contractNo: String, weight:Double) {
        // A repeated call while the dialog is showing keeps the first contract and weight.
        if (isShowing) return
        this.contractNo = contractNo
        this.goldWeight = weight
        show(fragmentManager, javaClass.simpleName)
    }

    private fun getUserInfo(){
        CommonRequest.getUserDetail(object :BCallback<CustomerDetail>{
            override fun success(data: CustomerDetail?) {
                // A null detail leaves both labels empty, because hideMiddleDigits turns null into
                // an empty string and a null name clears the text.
                binding.tvPhone.text = hideMiddleDigits(data?.customerPhone)
                binding.tvName.text = data?.customerName
            }

            override fun fail(code: Int?, msg: String?) {
                MyApplication.showMsg(msg)
            }

            override fun error(t: Throwable) {
                MyApplication.showMsg(t.toString())
            }

            override fun finally_() {
            }

            override fun isFinish(): Boolean {
                return false
            }
        })
    }

    private fun getPrice(){
        AppClientManager.bClient.create(ContractManaService::class.java)
            .getGoldPrice()
            .enqueue(object : BCallback<Double>{
                override fun success(data: Double?) {
                    binding.tvPrice.setText("${data}元/克")
                }

                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                override fun finally_() {
                }

                override fun isFinish(): Boolean {
                    return false
                }
            })
    }

    /**
     * Keeps the first three and last four digits of each eleven-digit match and masks the middle
     * four, so 12345678901 becomes 123****8901, and text without such a digit run comes back
     * unchanged.
     */
    private fun hideMiddleDigits(phoneNumber: String?): String {
        if (phoneNumber.isNullOrEmpty()) return ""
        // 前3位和后4位数字分组保留，中间4位替换为****
        return phoneNumber.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "\$1****\$2")
    }
}
