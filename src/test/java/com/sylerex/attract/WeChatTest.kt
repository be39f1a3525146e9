/*
 * Covers the app's two uses of WeChat, with the WeChatApp stub installed before each test. Tapping
 * online service must record one customer-service chat request carrying WxUtil's ids and URL; once
 * the WeChat package is removed, the same tap toasts instead. For payment, the test signs in and
 * creates a box contract and its pay order through the app's own service interfaces. It stores the
 * order keys in shared preferences and passes the server's pay params to WxUtil.wxPay. The stub's
 * answer opens the pay result screen, which must show cancelled and then paid.
 */
package com.sylerex.attract

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sylerex.attract.activity.MainActivity
import com.sylerex.attract.bean.CustomerSaveParam
import com.sylerex.attract.bean.PayParam
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.CreateBoxService
import com.sylerex.attract.network.MineService
import com.sylerex.attract.util.SharedPreferencesHelper
import com.sylerex.attract.util.WxUtil
import com.sylerex.attract.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.wechat.WeChatApp

/** WeChat's two jobs: the customer-service chat, and the pay result that WeChat calls back with. */
class WeChatTest : AppTest() {

    @Before
    fun installWeChat() {
        // Runs before each test, so every test starts with the stubbed WeChat in place.
        WeChatApp.install(app)
    }

    @Test
    fun onlineServiceOpensTheChat() {
        SharedPreferencesHelper.put(app, "isAgreePrivacyPolicy", true)
        // MainActivity is launched directly, without the splash; consent is stored first anyway.
        val main = launch(MainActivity::class.java)

        main.requireViewById<View>(R.id.layout_online_service).performClick()

        assertEquals(listOf(WeChatApp.ServiceChat(WxUtil.APP_ID, WxUtil.CORP_ID, WxUtil.SERVICE_URL)), WeChatApp.serviceRequests)

        // Without WeChat the tap says so.
        shadowOf(app.packageManager).deletePackage("com.tencent.mm")
        main.requireViewById<View>(R.id.layout_online_service).performClick()
        await { ShadowToast.getTextOfLatestToast() == "无法打开微信，请确认已安装微信" }
    }

    @Test
    fun payResultShowsCancelledThenPaid() {
        signIn()
        val pay = AppClientManager.bClient.create(CreateBoxService::class.java)
        val me = AppClientManager.bClient.create(MineService::class.java).getDetail().execute().body()!!.data
        val order = pay.customerSave(CustomerSaveParam(me.id!!, "11", "1", "1", "0")).execute().body()!!.data
        // The order keys are saved before paying, because the test calls WxUtil.wxPay directly
        // rather than going through the app's pay screen.
        SharedPreferencesHelper.put(app, "payType", 0)
        SharedPreferencesHelper.put(app, "contractNo", order.contractNo)
        SharedPreferencesHelper.put(app, "contractId", order.contractId)

        // Each attempt asks the server for fresh pay params; the prepay id sent to WeChat must be
        // the one issued here.
        val first = pay.apiPay(PayParam(order.contractId, 0, 2, null)).execute().body()!!.data
        WxUtil.wxPay(app, first)
        // answerPay defaults to a cancelled payment and returns true when a pay request was
        // waiting; the result screen is checked after it starts.
        assertTrue(WeChatApp.answerPay())
        val cancelled = launchNext<WXPayEntryActivity>()
        assertEquals(first.prepayid, WeChatApp.payRequests.single().prepayId)
        assertEquals(R.drawable.icon_pay_failed, iconOf(cancelled))
        assertEquals(listOf("支付已取消", "您已取消支付，可在合同详情中重新支付"), resultOf(cancelled))
        assertEquals(View.GONE, cancelled.requireViewById<View>(R.id.btn_sign).visibility)

        // The cancelled attempt left the order unpaid, so the same contract gets new pay params
        // for the second try.
        val again = pay.apiPay(PayParam(order.contractId, 0, 2, null)).execute().body()!!.data
        WxUtil.wxPay(app, again)
        assertTrue(WeChatApp.answerPay(paid = true))
        val paid = launchNext<WXPayEntryActivity>()
        assertEquals(R.drawable.icon_pay_success, iconOf(paid))
        assertEquals(listOf("支付成功", "租箱费用已支付，请签署租箱合同"), resultOf(paid))
        assertEquals(View.VISIBLE, paid.requireViewById<View>(R.id.btn_sign).visibility)
    }

    /**
     * The result title and description, in that order.
     */
    private fun resultOf(activity: WXPayEntryActivity) =
        listOf(R.id.tv_result, R.id.tv_desc).map { activity.requireViewById<TextView>(it).text.toString() }

    /**
     * The drawable resource the icon was created from, as recorded by Robolectric's shadow.
     */
    private fun iconOf(activity: WXPayEntryActivity) =
        shadowOf(activity.requireViewById<ImageView>(R.id.iv_icon).drawable).createdFromResId

}
