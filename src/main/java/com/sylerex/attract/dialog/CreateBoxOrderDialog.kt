/*
 * Shows a dialog confirming a box rental order (customer details, storage area, box type, term,
 * rent, deposit and total) and then starts WeChat payment. A caller picks the mode through
 * showOrder (first payment) or showPayAgain (pay again for an existing contract). Both set the
 * fields that onCreateView reads, so they must run before the view is built. On confirm, the
 * first-payment path saves the contract with customerSave, records the pay type and contract in
 * shared preferences, then calls apiPay. apiPay fetches payment parameters, closes the dialog and
 * hands them to WxUtil.wxPay.
 */
package com.sylerex.attract.dialog

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.sylerex.attract.Configuration
import com.sylerex.attract.MyApplication
import com.sylerex.attract.activity.ContractManaActivity
import com.sylerex.attract.bean.CustomerDetail
import com.sylerex.attract.bean.CustomerSaveParam
import com.sylerex.attract.bean.CustomerSaveResponse
import com.sylerex.attract.bean.PayParam
import com.sylerex.attract.bean.PayResponse
import com.sylerex.attract.databinding.DialogCreateBoxOrderBinding
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.CreateBoxService
import com.sylerex.attract.util.SharedPreferencesHelper
import com.sylerex.attract.util.WxUtil
import java.io.Serializable

/**
 * One instance keeps its state between shows, so each show method overwrites the fields it depends
 * on before calling show.
 */
class CreateBoxOrderDialog : BaseDialogFragment() {

    // 订单信息，用于展示与接口调用
    private var mOrderInfo: CreateBoxOrderInfo? = null
    /**
     * Customer shown in the header and whose id is sent by customerSave; copied from the order
     * info by both show methods.
     */
    private var mCustomerDetail: CustomerDetail? = null
    /**
     * Assigned in onCreateView; touching it before the view is created throws.
     */
    private lateinit var binding: DialogCreateBoxOrderBinding
    // 记录类型，接收顾客并展示订单 or 继续支付
    private var mType = -1
    // 调起微信前先调客户保存接口，这里做记录
    private var contractResponse: CustomerSaveResponse? = null
    // 继续支付合同id NO
    private var mContractId: String? = ""
    /**
     * Only used on the pay-again path, where it is written to shared preferences before paying.
     */
    private var mContractNo: String = ""

    companion object {

        /**
         * Instances are made here and then shown through showOrder or showPayAgain, which set the
         * type; the public constructor is left for the fragment manager to recreate a shown dialog.
         */
        fun newInstance() = CreateBoxOrderDialog()

    }

    /**
     * Serializable so it can travel in a Bundle or Intent. Every field is nullable. Rent and
     * deposit are filled with 0.0 when the view is built.
     */
    data class CreateBoxOrderInfo(
        var customerDetail: CustomerDetail?,
        // 柜组
        var storageId: String?,
        var storageName: String?,
        // 箱型
        var boxId: String?,
        var boxName: String?,
        var deposit: Double?,
        // 租期
        var termId: String?,
        var tremDesc: String?,
        // 租赁费
        var feeRent: Double?,
        // 开箱方式
        var openType: Int?
    ) : Serializable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCreateBoxOrderBinding.inflate(inflater)

        binding.layoutBack.setOnClickListener {
            dismiss()
        }

        binding.btnConfirm.setOnClickListener {
            // TYPE_PAY_FIRST saves the customer's contract first and then pays. TYPE_PAY_AGAIN pays
            // again for an existing contract. Any other type makes the button do nothing.
            if (mType == Configuration.TYPE_PAY_FIRST) {
                // A contract saved by an earlier tap is reused, so a retry after a failed payment
                // skips saving again. showOrder clears this, so each new order saves once.
                if (!TextUtils.isEmpty(contractResponse?.contractId)) {
                    apiPay(contractResponse?.contractId ?: "")
                } else {
                    customerSave()
                }
            } else if (mType == Configuration.TYPE_PAY_AGAIN) {
                if (!TextUtils.isEmpty(mContractId)) {
                    // 二次继续支付
                    SharedPreferencesHelper.put(activity, "payType", Configuration.TYPE_PAY_CREATE_BOX)
                    SharedPreferencesHelper.put(activity, "contractNo", mContractNo)
                    SharedPreferencesHelper.put(activity, "contractId", mContractId)
                    apiPay(mContractId!!)
                } else {
                    MyApplication.showMsg("调起支付失败，无合同id")
                }
            }

        }

        binding.tvName.text = "姓名：${mCustomerDetail?.customerName}"
        // "0" maps to 男, "1" to 女; any other value, including a null customer, shows 保密.
        val gender = when(mCustomerDetail?.customerGender) {
            "0" -> { "男" }
            "1" -> { "女" }
            else -> { "保密" }
        }
        binding.tvGender.text = "性别：${gender}"
        binding.tvAddress.text = "地址：${mCustomerDetail?.customerAddress}"
        binding.tvPhone.text = "电话：${hideMiddleDigits(mCustomerDetail?.customerPhone)}"
        binding.tvLocation.text = "库区位置：${mOrderInfo?.storageName}库区"
        binding.tvBoxType.text = "箱型：${mOrderInfo?.boxName}"
        binding.tvTenancyTerm.text = "租期：${mOrderInfo?.tremDesc}"
        // Missing amounts are set to 0.0 on the order object itself, which the caller also holds,
        // so the total below can add them. For example, rent 100.0 with no deposit shows ￥0.0 and
        // a total of 100.0元.
        if (mOrderInfo?.feeRent == null) {  mOrderInfo?.feeRent = 0.0 }
        if (mOrderInfo?.deposit == null) {  mOrderInfo?.deposit = 0.0 }
        binding.tvRent.text = "￥${mOrderInfo?.feeRent}"
        binding.tvCashPledge.text = "￥${mOrderInfo?.deposit}"
        // Total is rent plus deposit, e.g. 120.0 + 50.0 gives "170.0元".
        binding.tvTotalPrice.text = "${mOrderInfo?.feeRent?.plus(mOrderInfo?.deposit!!)}元"

        return binding.root
    }

    // 展示订单信息
    fun showOrder(
        fragmentManager: FragmentManager,
        orderInfo: CreateBoxOrderInfo
    ) {
        // Returns without changing any state while the dialog is already showing.
        if (isShowing()) return
        mType = Configuration.TYPE_PAY_FIRST
        mCustomerDetail = orderInfo.customerDetail!!
        mOrderInfo = orderInfo
        contractResponse = null
        show(fragmentManager, this::class.java.simpleName)
    }

    // 二次继续支付
    fun showPayAgain(
        fragmentManager: FragmentManager,
        orderInfo: CreateBoxOrderInfo,
        contractId: String,
        contractNo: String
    ) {
        if (isShowing()) return
        mType = Configuration.TYPE_PAY_AGAIN
        mCustomerDetail = orderInfo.customerDetail
        mOrderInfo = orderInfo
        mContractId = contractId
        mContractNo = contractNo
        show(fragmentManager, this::class.java.simpleName)
    }

    // 合同生成
    private fun customerSave() {
        // Customer id, box id, term id and storage id must all be non-null, or the !! operators
        // throw before any request is sent. A null open type is sent as the text "null".
        AppClientManager.bClient.create(CreateBoxService::class.java)
            .customerSave(CustomerSaveParam(
                customerId = mCustomerDetail?.id!!,
                boxId = mOrderInfo?.boxId!!,
                leaseTermId = mOrderInfo?.termId!!,
                storageId = mOrderInfo?.storageId!!,
                openDoorMethod = mOrderInfo?.openType.toString()
            )).enqueue(object : BCallback<CustomerSaveResponse> {
                override fun success(data: CustomerSaveResponse?) {
                    // The response is kept even when it has no contract id, but then no payment is
                    // started.
                    contractResponse = data
                    if (!TextUtils.isEmpty(data?.contractId)) {
                        SharedPreferencesHelper.put(activity, "payType", Configuration.TYPE_PAY_CREATE_BOX)
                        SharedPreferencesHelper.put(activity, "contractNo", data?.contractNo)
                        SharedPreferencesHelper.put(activity, "contractId", data?.contractId)
                        apiPay(data?.contractId ?: "")
                    }
                }
                override fun fail(errorCode: Int?, errorMsg: String?) {
                   MyApplication.showMsg(errorMsg)
                    // For error code 800134 the dialog also closes and opens ContractManaActivity.
                    if (errorCode == 800134) {
                        dismiss()
                        startActivity(Intent(requireActivity(), ContractManaActivity::class.java))
                    }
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

    // 获取支付参数
    private fun apiPay(contractId: String) {
        // Sends the contract id together with the fixed values 0, 2 and null.
        AppClientManager.bClient.create(CreateBoxService::class.java)
            .apiPay(PayParam(
                contractId,
                0,
                2,
                null
            )).enqueue(object : BCallback<PayResponse> {
                override fun success(data: PayResponse?) {
                    // The dialog closes before WeChat opens. If the fragment has no context by
                    // then, no payment is launched.
                    dismiss()// 获取支付参数成功后关闭当前对话框
                    context?.let { WxUtil.wxPay(it, data!!) }
                }
                override fun fail(errorCode: Int?, errorMsg: String?) {
                    MyApplication.showMsg(errorMsg)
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
     * 使用正则表达式将电话号码中间的四位数替换为****
     */
    private fun hideMiddleDigits(phoneNumber: String?): String {
        if (phoneNumber.isNullOrEmpty()) return ""
        // The pattern is not anchored, so it masks the middle four digits of any run of eleven
        // digits. For example, "13812345678" becomes "138****5678". A string with no such run is
        // returned unchanged.
        val pattern = "(\\d{3})\\d{4}(\\d{4})".toRegex()
        return pattern.replace(phoneNumber) { matchResult ->
            val prefix = matchResult.groupValues[1]
            val suffix = matchResult.groupValues[2]
            "$prefix****$suffix"
        }
    }

}
