/*
 * Shows a dialog asking the user to pay a given price before going on with a contract, and starts
 * that payment. showPay stores the contract id and price in fields before showing, and
 * onCreateView later reads them to build the text. Confirm records the pay type in shared
 * preferences, then sends the pay request, and a successful response closes the dialog and goes to
 * WxUtil.wxPay.
 */
package com.sylerex.attract.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.sylerex.attract.Configuration
import com.sylerex.attract.MyApplication
import com.sylerex.attract.bean.PayParam
import com.sylerex.attract.bean.PayResponse
import com.sylerex.attract.databinding.DialogPayOnlineAuthBinding
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.CreateBoxService
import com.sylerex.attract.util.SharedPreferencesHelper
import com.sylerex.attract.util.WxUtil

import java.math.BigDecimal

class PayOnlineAuthDialog : BaseDialogFragment() {
    companion object {
        fun newInstance(): PayOnlineAuthDialog {
            return PayOnlineAuthDialog()
        }
    }

    private lateinit var binding: DialogPayOnlineAuthBinding
    /**
     * Set only by showPay and sent as the contract id in the pay request; it stays empty until
     * then.
     */
    private var mContractId :String = ""
    private var mContractNo :String = ""
    private var price:BigDecimal= BigDecimal.ZERO
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPayOnlineAuthBinding.inflate(inflater)
        binding.layoutBack.setOnClickListener {
            dismiss()
        }

        binding.btnConfirm.setOnClickListener {
            // Written before the request is sent, so the value is stored even when the request
            // fails.
            SharedPreferencesHelper.put(activity,"payType",Configuration.TYPE_PAY_ONLINE_AUTH)
            apiPay(mContractId)
        }
        // Both texts use price as it was when the view was built, so showPay must set it before
        // show leads here.
        binding.tvName.text = "线上授权次数已经三次，需要支付${price}元继续签约"
        binding.tvTotalPrice.text = "$price" + "元"
        return binding.root
    }

    fun showPay(fragmentManager: FragmentManager, contractId: String, price: BigDecimal) {
        // A call while the dialog is showing returns early and leaves the contract id and price
        // unchanged.
        if (isShowing) {
            return
        }
        mContractId = contractId
        this.price = price
        show(fragmentManager, javaClass.simpleName)

    }

    /**
     * On fail or error only a message is shown and the dialog stays open, so Confirm can be
     * pressed again.
     */
    private fun apiPay(contractId: String){
        AppClientManager.bClient.create(CreateBoxService::class.java).onlineAuthPay(
            PayParam(contractId,0,2,null)
        ).enqueue(object : BCallback<PayResponse> {
            override fun success(data: PayResponse?) {
                // The dialog is dismissed first, and the response goes on only while a context is
                // still attached, with data asserted non-null.
                dismiss()
                context?.let {
                    WxUtil.wxPay(it,data!!)
                }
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


}
