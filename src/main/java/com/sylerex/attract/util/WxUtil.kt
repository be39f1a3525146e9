/*
 * Sends two WeChat SDK requests. One is a payment built from the server's PayResponse under that
 * response's appid; the other opens a customer-service chat under the fixed APP_ID and CORP_ID.
 * Each registers its app id first and shows a message through MyApplication.showMsg when sending
 * fails.
 */
package com.sylerex.attract.util

import android.content.Context
import com.sylerex.attract.MyApplication
import com.sylerex.attract.bean.PayResponse
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxUtil {
    // 微信开放平台 AppID、企业微信 ID、客服链接（账号配置）
    const val APP_ID = "wx0000000000000000"
    const val CORP_ID = "ww0000000000000000"
    const val SERVICE_URL = "https://work.weixin.qq.com/kfid/kfc0000000000000000"

    // 微信支付，结果回到 wxapi.WXPayEntryActivity
    fun wxPay(context: Context, payResponse: PayResponse) {
        val api = WXAPIFactory.createWXAPI(context, payResponse.appid, false)
        api.registerApp(payResponse.appid)
        val req = PayReq()
        req.appId = payResponse.appid
        req.partnerId = payResponse.partnerid
        req.prepayId = payResponse.prepayid
        req.nonceStr = payResponse.noncestr
        req.timeStamp = payResponse.timestamp
        req.packageValue = payResponse.`package`
        req.sign = payResponse.sign
        // The || short-circuits, so sendReq is never tried without WeChat. A true result only
        // means the request was handed over, not that payment succeeded.
        if (!api.isWXAppInstalled || !api.sendReq(req)) MyApplication.showMsg("无法打开微信，请确认已安装微信")
    }

    // 微信客服
    fun onlineService() {
        val api = WXAPIFactory.createWXAPI(MyApplication.context, APP_ID, false)
        api.registerApp(APP_ID)
        val req = WXOpenCustomerServiceChat.Req()
        req.corpId = CORP_ID
        req.url = SERVICE_URL
        if (!api.isWXAppInstalled || !api.sendReq(req)) MyApplication.showMsg("无法打开微信，请确认已安装微信")
    }
}
