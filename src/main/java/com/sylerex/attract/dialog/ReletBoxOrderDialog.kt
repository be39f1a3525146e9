/*
 * Shows a customer's details and a box renewal order, then starts payment for it. A caller opens
 * the dialog through showOrder or showPayAgain, which store the order and mode in fields before
 * show(); onCreateView later reads those fields to fill the views and wire the confirm button. In
 * the first mode, confirm submits the renewal through toRelet, and its response supplies the
 * contract id passed to apiPay; in the pay-again mode, apiPay runs with the stored contract id.
 * Before each payment request, payType, contractNo and contractId are written to shared
 * preferences, and a successful payment response dismisses the dialog and goes to WxUtil.wxPay.
 */
package com.sylerex.attract.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.sylerex.attract.Configuration
import com.sylerex.attract.MyApplication
import com.sylerex.attract.bean.CustomerDetail
import com.sylerex.attract.bean.PayParam
import com.sylerex.attract.bean.PayResponse
import com.sylerex.attract.bean.ReletParam
import com.sylerex.attract.bean.ReletResponse
import com.sylerex.attract.databinding.DialogReletBoxOrderBinding
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.CreateBoxService
import com.sylerex.attract.util.SharedPreferencesHelper
import com.sylerex.attract.util.WxUtil
import java.io.Serializable

/**
 * 续租
 */
class ReletBoxOrderDialog : BaseDialogFragment() {

    /**
     * The constructor is public, so the fragment manager can recreate a shown dialog; the app makes
     * new dialogs through newInstance().
     */
    companion object {
        fun newInstance() = ReletBoxOrderDialog()
    }

    /**
     * Assigned only in onCreateView, so reading it before the view exists throws.
     */
    private lateinit var binding : DialogReletBoxOrderBinding

    private var mCustomerDetail : CustomerDetail? = null


    private var mType = -1               // 3表示显示订单详情界面，点击下一步是续租，4表示显示订单支付界面，点击确定是支付
    private var mOrderInfo: ReletBoxOrderInfo? = null  // 要续租的订单信息
    /**
     * Set only by showPayAgain; in the first mode both stay empty and the contract id and number
     * come from the renewal response.
     */
    private var mContractId = ""

    private var mContractNo = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogReletBoxOrderBinding.inflate(inflater)

        binding.layoutBack.setOnClickListener {
            dismiss()
        }

        binding.btnConfirm.setOnClickListener {
            // A mode matching neither constant, such as the initial -1, makes the click do
            // nothing.
            when(mType) {
                Configuration.TYPE_PAY_FIRST -> {
                    toRelet()
                }
                Configuration.TYPE_PAY_AGAIN -> {
                    // An empty contract id shows a message and sends no request.
                    if (!TextUtils.isEmpty(mContractId)) {
                        SharedPreferencesHelper.put(activity, "payType", Configuration.TYPE_PAY_RELET_BOX)
                        SharedPreferencesHelper.put(activity, "contractNo", mContractNo)
                        SharedPreferencesHelper.put(activity, "contractId", mContractId)
                        // 调起支付
                        apiPay(mContractId)
                    } else {
                        MyApplication.showMsg("调起支付失败，无合同id")
                    }
                }
            }
        }

        // Kotlin string concatenation turns a null detail or field into the text "null".
        binding.tvName.text = "姓名：" + mCustomerDetail?.customerName

        // Any value other than "0" or "1", including null, shows 保密.
        val gender = when (mCustomerDetail?.customerGender) {
            "0" -> "男"
            "1" -> "女"
            else -> "保密"
        }
        binding.tvGender.text = "性别：" + gender

        binding.tvAddress.text = "地址：" + mCustomerDetail?.customerAddress

        binding.tvPhone.text = "电话：" + hideMiddleDigits(mCustomerDetail?.customerPhone)

        binding.tvLocation.text = "库区位置：" + mOrderInfo?.storageName + "库区"

        binding.tvBoxType.text = "箱型：" + mOrderInfo?.boxName

        binding.tvTenancyTerm.text = "租期：" + mOrderInfo?.tremDesc

        // The stored order is the caller's own object, so these defaults also change the caller's
        // instance; they also keep the later !! on both fees from throwing.
        if (mOrderInfo?.feeRent == null) {
            mOrderInfo?.feeRent = 0.00
        }
        if (mOrderInfo?.overdueMoney == null) {
            mOrderInfo?.overdueMoney = 0.00
        }
        binding.tvRent.text = "￥" + mOrderInfo?.feeRent

        binding.tvOverdueMoney.text = "￥" + mOrderInfo?.overdueMoney

        // The total is rent plus overdue fee, for example 300.0 + 25.5 shown as "325.5元"; a rent
        // of 100.0 with a null overdue fee becomes 100.0 + 0.0.
        val total = mOrderInfo?.feeRent?.plus(mOrderInfo?.overdueMoney!!)
        binding.tvTotalPrice.text = "$total" + "元"


        return binding.root
    }

    fun showOrder(fragmentManager: FragmentManager, orderInfo: ReletBoxOrderInfo) {
        // A dialog that is already showing keeps its fields, and the call is ignored.
        if(isShowing()) {
            return
        }
        // TYPE_PAY_FIRST makes the confirm button submit the renewal first; showPayAgain uses
        // TYPE_PAY_AGAIN to pay an existing contract directly.
        mType = Configuration.TYPE_PAY_FIRST
        mCustomerDetail = orderInfo.customerDetail
        mOrderInfo = orderInfo
        show(fragmentManager, this.javaClass.simpleName)
    }

    fun showPayAgain(fragmentManager: FragmentManager, orderInfo: ReletBoxOrderInfo, contractId: String, contractNo: String) {
        if(isShowing()) {
            return
        }
        mType = Configuration.TYPE_PAY_AGAIN

        mContractId = contractId
        mContractNo = contractNo

        mCustomerDetail = orderInfo.customerDetail
        mOrderInfo = orderInfo
        show(fragmentManager, this.javaClass.simpleName)
    }

    // 提交续租，成功后调起支付
    private fun toRelet() {
        val myService = AppClientManager.bClient.create(
            CreateBoxService::class.java
        )
        // Requires a non-null contractId, months and overdueDay; the total sent is overdueMoney +
        // feeRent, matching the amount shown in the dialog.
        myService.toRelet(ReletParam(
            mOrderInfo?.contractId!!, mOrderInfo?.months!!, mOrderInfo?.feeRent!!, mOrderInfo?.overdueDay!!, mOrderInfo?.overdueMoney!!, mOrderInfo?.overdueMoney!! + mOrderInfo?.feeRent!!, mOrderInfo!!.extendAccredit
        )).enqueue(object : BCallback<ReletResponse> {
            override fun success(data: ReletResponse?) {
                // A success without a contract id does nothing: it shows no message and the dialog
                // stays open.
                if (!TextUtils.isEmpty(data?.contractId)) {
                    SharedPreferencesHelper.put(activity, "payType", Configuration.TYPE_PAY_RELET_BOX)
                    SharedPreferencesHelper.put(activity, "contractNo", data?.contractNo)
                    SharedPreferencesHelper.put(activity, "contractId", data?.contractId)
                    // 调起支付
                    apiPay(data!!.contractId)
                }
            }

            override fun fail(code: Int?, msg: String?) {
                // On failure or error the message is shown and the dialog stays open, so the user
                // can press confirm again.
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

    private fun apiPay(contractId: String) {
        val myService = AppClientManager.bClient.create(
            CreateBoxService::class.java
        )
        myService.apiPay(PayParam(contractId, 0, 2, null)
        ).enqueue(object : BCallback<PayResponse> {
            override fun success(data: PayResponse?) {
                // The dialog is dismissed before payment starts; if context is null at this point,
                // wxPay is not called.
                dismiss()
                context?.let {
                    WxUtil.wxPay(
                        it,
                        data!!
                    )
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

    private fun hideMiddleDigits(phoneNumber: String?): String {
        // Keeps the first three and last four digits of an eleven-digit run, so "12345678901"
        // becomes "123****8901"; text without such a run is returned unchanged and null gives "".
        return phoneNumber?.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2") ?: ""
    }


    /**
     * Serializable so it can be passed around as a whole; the fields are var so onCreateView can
     * fill in missing fees, and extendAccredit defaults to false and is passed unchanged into
     * ReletParam.
     */
    data class ReletBoxOrderInfo(
        var customerDetail: CustomerDetail?,
        var contractId: String?,                          // 合同Id
        var overdueDay: Int?,        // 逾期天数
        var overdueMoney: Double?,   // 逾期费用
        var storageName: String?,    // 库区名称
        var boxName: String?,        // 箱型名称
        var tremDesc: String?,       // 箱子租期
        var feeRent: Double?,        // 租金
        var months: Int?,
        var extendAccredit: Boolean = false

    ) : Serializable
}
