/*
 * Receives WeChat's payment result through IWXAPI.handleIntent and shows it as an icon, a title
 * and a description. The pay type and contract keys are read from preferences once in onCreate,
 * before the intent is handled, so onResp can choose the text. Only a successful new-box payment
 * shows the sign button. Tapping it requests the signing page through CommonRequest.eSign, writes
 * the sign context back to preferences, passes the URL to Esign and finishes.
 */
package com.sylerex.attract.wxapi

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.sylerex.attract.Configuration
import com.sylerex.attract.MyApplication
import com.sylerex.attract.R
import com.sylerex.attract.activity.BaseActivity
import com.sylerex.attract.activity.MainActivity
import com.sylerex.attract.databinding.ActivityWxpayEntryBinding
import com.sylerex.attract.esign.Esign
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.util.CommonRequest
import com.sylerex.attract.util.SharedPreferencesHelper
import com.sylerex.attract.util.WxUtil
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat's pay result page. SP "payType" (0 new box, 1 renewal, 2 online-auth fee), "contractNo"
 * and "contractId" were stored before paying; a paid new box goes on to signing its contract.
 */
class WXPayEntryActivity : BaseActivity(), IWXAPIEventHandler {

    private lateinit var binding: ActivityWxpayEntryBinding
    private lateinit var api: IWXAPI
    private var payType = -1
    private var contractNo = ""
    private var contractId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWxpayEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutTitle.tvTitle.text = "支付结果"
        binding.layoutTitle.layoutBack.setOnClickListener {
            finish()
        }
        binding.btnHome.setOnClickListener {
            startActivity(
                Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            finish()
        }
        // Hidden until onResp confirms a new-box payment, so a screen opened without a pay result
        // offers no signing.
        binding.btnSign.visibility = View.GONE
        binding.btnSign.setOnClickListener {
            eSign()
        }

        // The casts rely on getSharedPreference returning the default's type, so these keys must
        // have been stored as Int and String.
        payType = SharedPreferencesHelper.getSharedPreference(this, "payType", -1) as Int
        contractNo = SharedPreferencesHelper.getSharedPreference(this, "contractNo", "") as String
        contractId = SharedPreferencesHelper.getSharedPreference(this, "contractId", "") as String

        // Created after the preferences are read, so onResp, which handleIntent may call, already
        // sees payType and the contract keys.
        api = WXAPIFactory.createWXAPI(this, WxUtil.APP_ID, false)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return this newer result instead of the one that started the
        // activity.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // Responses of any other command type are ignored, and so is a null response.
        if (resp == null || resp.type != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return
        }
        // ERR_OK is the only branch that can show the sign button; the cancel and failure branches
        // hide it again in case an earlier result showed it.
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                binding.ivIcon.setImageResource(R.drawable.icon_pay_success)
                binding.tvResult.text = "支付成功"
                when (payType) {
                    Configuration.TYPE_PAY_CREATE_BOX -> {
                        binding.tvDesc.text = "租箱费用已支付，请签署租箱合同"
                        binding.btnSign.visibility = View.VISIBLE
                    }
                    Configuration.TYPE_PAY_RELET_BOX -> {
                        binding.tvDesc.text = "续租费用已支付"
                        binding.btnSign.visibility = View.GONE
                    }
                    Configuration.TYPE_PAY_ONLINE_AUTH -> {
                        binding.tvDesc.text = "线上授权费用已支付，请重新验证授权申请"
                        binding.btnSign.visibility = View.GONE
                    }
                    else -> {
                        binding.tvDesc.text = ""
                        binding.btnSign.visibility = View.GONE
                    }
                }
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                binding.ivIcon.setImageResource(R.drawable.icon_pay_failed)
                binding.tvResult.text = "支付已取消"
                binding.tvDesc.text = "您已取消支付，可在合同详情中重新支付"
                binding.btnSign.visibility = View.GONE
            }
            else -> {
                binding.ivIcon.setImageResource(R.drawable.icon_pay_failed)
                binding.tvResult.text = "支付失败"
                binding.tvDesc.text = "支付未完成，请稍后在合同详情中重新支付"
                binding.btnSign.visibility = View.GONE
            }
        }
    }

    /**
     * As BoxContractDetailActivity does: ask for the signing page of the paid contract, store the
     * sign context and open it.
     */
    private fun eSign() {
        // contractNo comes from preferences, so an empty value means none was stored before
        // paying.
        if (TextUtils.isEmpty(contractNo)) {
            MyApplication.showMsg("缺少合同号")
            return
        }
        showProgress()
        CommonRequest.eSign(contractNo, object : BCallback<String> {
            override fun success(data: String?) {
                // An empty URL only shows a message and leaves the screen open, so the button can
                // be tapped again.
                if (TextUtils.isEmpty(data)) {
                    MyApplication.showMsg("获取签约地址为空")
                    return
                }
                // signType marks this as a new-box contract. contractNo and contractId are stored
                // again from this activity's copies before Esign.sign opens the page.
                SharedPreferencesHelper.put(this@WXPayEntryActivity, "signType", Configuration.SIGN_TYPE_CREATE_BOX)
                SharedPreferencesHelper.put(this@WXPayEntryActivity, "contractNo", contractNo)
                SharedPreferencesHelper.put(this@WXPayEntryActivity, "contractId", contractId)
                Esign.sign(this@WXPayEntryActivity, data!!)
                finish()
            }

            override fun fail(code: Int?, msg: String?) {
                MyApplication.showMsg(msg)
            }

            override fun error(t: Throwable) {
                MyApplication.showMsg(t.toString())
            }

            override fun finally_() {
                hideProgress()
            }

            override fun isFinish() = this@WXPayEntryActivity.isFinish
        })
    }
}
