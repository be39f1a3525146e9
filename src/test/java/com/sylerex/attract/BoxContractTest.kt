/*
 * Exercises a box contract's detail screen reached from the Mine tab: what it shows, signing,
 * closing or hiding, paying again and renewing. Each test signs in, then either saves a new
 * contract or uses the seeded overdue customer. It reaches BoxContractDetailActivity through
 * ContractManaActivity with openContract, then uses the function, delete and renew buttons.
 * Payments go to the WeChat stub, and the shared-preference values stored beforehand (payType,
 * contractNo, contractId) tell new orders, renewals and signing apart. Signing waits out a
 * two-second delay on the main looper before the signing page starts.
 */
package com.sylerex.attract

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylerex.attract.activity.AuthListActivity
import com.sylerex.attract.activity.BoxContractDetailActivity
import com.sylerex.attract.activity.ContractManaActivity
import com.sylerex.attract.activity.CreateBox2Activity
import com.sylerex.attract.activity.MainActivity
import com.sylerex.attract.activity.SignResultActivity
import com.sylerex.attract.dialog.ConfirmDialog
import com.sylerex.attract.dialog.CreateBoxOrderDialog
import com.sylerex.attract.dialog.ReletBoxOrderDialog
import com.sylerex.attract.esign.H5Activity
import com.sylerex.attract.wxapi.WXPayEntryActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.wechat.WeChatApp

/** J17: a box contract's detail, hide or close, pay again, renew, sign and authorise. */
@Config(qualifiers = "w360dp-h1600dp")
class BoxContractTest : BoxFlow() {

    /** Mine → 我的合同 → row [row], followed to the box contract's detail once it has loaded. */
    private fun openContract(main: MainActivity, row: Int = 0): BoxContractDetailActivity {
        mineTab(main).click(R.id.layout_contract)
        val contracts = launchNext<ContractManaActivity>()
        // Both the adapter count and the laid-out children must exceed row, so that row(row) can
        // reach a bound view.
        await { (contracts.list().adapter?.itemCount ?: 0) > row && contracts.list().childCount > row }
        contracts.list().row(row).performClick()
        val detail = launchNext<BoxContractDetailActivity>()
        // The delete button turning visible is taken as the sign that the detail has loaded.
        await { detail.findViewById<View>(R.id.btn_delete).visibility == View.VISIBLE }
        return detail
    }

    /** 签合同: after the 2 s the message announces, the signing page opens. */
    private fun sign(detail: BoxContractDetailActivity): H5Activity {
        // This only applies to a contract whose function button is in its sign state.
        assertEquals("签合同", detail.text(R.id.btn_fun))
        detail.findViewById<View>(R.id.btn_fun).performClick()
        // Advances the main looper's clock by 2 s so the delayed start of the signing page runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        await { shadowOf(app).peekNextStartedActivity() != null }
        return launchNext()
    }

    @Test
    fun paidContractShowsItsDetailSignsAndAuthorises() {
        signIn()
        val (id, no) = saveContract()
        // The contract must be paid on the server before its detail offers signing.
        server.markPaid(id)
        val main = startMain()
        val detail = openContract(main)
        // The masked phone and id number, the box type and the deposit all come from the saved
        // contract.
        assertTrue(texts(detail.window.decorView).containsAll(listOf(
            "合同编号：$no", "姓名：张三", "手机号：138****5678", "身份证号：110101********1234", "箱子型号：小号箱",
            "合同类型：单人单开", "正常", "押金金额：500.0元")))
        await { detail.findViewById<View>(R.id.layout_box_log).visibility == View.VISIBLE }
        val log = detail.findViewById<RecyclerView>(R.id.recyclerview_log)
        await { log.childCount == 1 }
        // The single log entry records the new contract with its term and its 980.0 total.
        assertTrue(texts(log.row(0)).containsAll(listOf("新增", "合同期限：半年", "合同金额：980.0元")))

        val h5 = sign(detail)
        // signType 1 marks a box-rent signing; the authorisation flow stores 2.
        assertEquals(1, spInt("signType"))
        assertEquals(no, spString("contractNo"))
        assertEquals(id, spString("contractId"))
        // signLink(h5, true) gives the success link; false gives the one leading to the failed
        // result.
        follow(h5, signLink(h5, true))
        assertTrue(h5.isFinishing)
        val result = launchNext<SignResultActivity>()
        assertEquals("租箱签约成功", result.text(R.id.tv_result))
        result.findViewById<View>(R.id.btn_func).performClick()
        val contracts = launchNext<ContractManaActivity>()
        // The list shows five rows: the seed's four contracts plus the one saved here.
        await { contracts.list().childCount == 5 }

        // Signed: the contract now offers authorisation.
        contracts.list().row(0).performClick()
        val signed = launchNext<BoxContractDetailActivity>()
        await { signed.text(R.id.btn_fun) == "授权" && signed.findViewById<View>(R.id.btn_fun).visibility == View.VISIBLE }
        signed.findViewById<View>(R.id.btn_fun).performClick()
        // The authorisation screen is not started; only its intent and both extras are checked.
        val auth = shadowOf(app).nextStartedActivity
        assertEquals(AuthListActivity::class.java.name, auth.component!!.className)
        assertEquals(id, auth.getStringExtra("contractId"))
        assertEquals(no, auth.getStringExtra("contractNo"))
    }

    @Test
    fun cancelledSigningLeavesTheContractToSign() {
        signIn()
        val (id, _) = saveContract()
        server.markPaid(id)
        val main = startMain()
        val h5 = sign(openContract(main))
        follow(h5, signLink(h5, false))
        val result = launchNext<SignResultActivity>()
        assertEquals("租箱签约失败", result.text(R.id.tv_result))
        result.findViewById<View>(R.id.btn_func).performClick()
        // A failed signing also returns to the contract list, and the contract still offers
        // signing.
        assertEquals(ContractManaActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("签合同", openContract(main).text(R.id.btn_fun))
    }

    @Test
    fun unpaidNewContractClosesAndPaidOneHides() {
        signIn()
        // The contract is not marked paid, so it stays an unpaid new contract.
        val (_, no) = saveContract()
        val main = startMain()
        val unpaid = openContract(main)
        assertEquals("合同编号：$no", unpaid.text(R.id.tv_contract_no))
        // For an unpaid new contract, delete closes it, the function button pays, and renew is
        // hidden.
        assertEquals("关闭", unpaid.text(R.id.btn_delete))
        assertEquals("去支付", unpaid.text(R.id.btn_fun))
        assertEquals(View.GONE, unpaid.findViewById<View>(R.id.btn_renew).visibility)
        unpaid.findViewById<View>(R.id.btn_delete).performClick()
        unpaid.dialog<ConfirmDialog>().requireView().click(R.id.btn_confirm)
        await { unpaid.isFinishing }
        assertEquals("关闭成功", toast())

        // Once the new contract is closed, row 0 is the seeded paid box contract, which can only
        // be hidden.
        val paid = openContract(main)
        assertEquals("合同编号：BX100318", paid.text(R.id.tv_contract_no))
        assertEquals("隐藏", paid.text(R.id.btn_delete))
        paid.findViewById<View>(R.id.btn_delete).performClick()
        paid.dialog<ConfirmDialog>().requireView().click(R.id.btn_confirm)
        await { paid.isFinishing }
        assertEquals("隐藏成功", toast())

        mineTab(main).click(R.id.layout_contract)
        val left = launchNext<ContractManaActivity>()
        // Three of the seed's four contracts remain, with the gold contract now first.
        await { left.list().childCount == 3 }
        assertEquals("黄金", left.list().row(0).findViewById<TextView>(R.id.tv_type_name).text.toString())
    }

    @Test
    fun payAgainOpensTheOrderOfANewContract() {
        signIn()
        WeChatApp.install(app)
        val (id, no) = saveContract()
        val detail = openContract(startMain())
        detail.findViewById<View>(R.id.btn_fun).performClick()
        val order = detail.dialog<CreateBoxOrderDialog>().requireView()
        // The order repeats the saved contract: 480.0 rent plus 500.0 deposit gives 980.0.
        assertTrue(texts(order).containsAll(listOf("电话：138****5678", "箱型：小号箱", "租期：半年", "￥480.0", "￥500.0", "980.0元")))
        order.click(R.id.btn_confirm)
        await { WeChatApp.payRequests.size == 1 }
        // payType 0 marks a new-contract order.
        assertEquals(0, spInt("payType"))
        assertEquals(no, spString("contractNo"))
        assertEquals(id, spString("contractId"))
        assertTrue(WeChatApp.answerPay())
        assertEquals("支付已取消", launchNext<WXPayEntryActivity>().text(R.id.tv_result))
    }

    @Test
    fun renewalAddsTheOverdueMoneyAndPaysAgainAsARenewal() {
        signIn(OVERDUE_PHONE)
        WeChatApp.install(app)
        val main = startMain()
        val detail = openContract(main)
        detail.findViewById<View>(R.id.btn_renew).performClick()
        val renew = launchNext<CreateBox2Activity>()
        assertEquals("续租", renew.text(R.id.tv_title))
        // Waits until the overdue money has arrived and all three term rows are bound.
        await { renew.text(R.id.tv_overdue_money).endsWith("元") && renew.list().childCount == 3 }
        settle() // the profile too, which confirm needs
        // Overdue days and money are read from the screen and checked against each other: for
        // example, 4 days give 12.0.
        val days = renew.text(R.id.tv_overdue_day).removeSuffix("天").toInt()
        val overdue = renew.text(R.id.tv_overdue_money).removeSuffix("元").toDouble()
        assertTrue(days > 0)
        assertEquals(days * 3.0, overdue, 0.001) // 小号箱: 3 a day

        renew.list().row(1).performClick() // 一年: 880
        assertEquals("￥880.0", renew.text(R.id.tv_rent_price))
        // The total is the overdue money plus 880.0, for example 12.0 + 880.0 = 892.0, compared in
        // Double.toString form.
        assertEquals((overdue + 880.0).toString(), renew.text(R.id.tv_total_price))
        renew.findViewById<View>(R.id.btn_confirm).performClick()
        val order = renew.dialog<ReletBoxOrderDialog>().requireView()
        assertTrue(texts(order).containsAll(listOf("电话：136****5678", "￥$overdue", "${overdue + 880.0}元")))
        order.click(R.id.btn_confirm)
        await { WeChatApp.payRequests.size == 1 }
        // payType 1 marks a renewal, and the number and id stored are the overdue contract's.
        assertEquals(1, spInt("payType"))
        assertEquals(OVERDUE_NO, spString("contractNo"))
        assertEquals(OVERDUE_ID, spString("contractId"))
        assertTrue(WeChatApp.answerPay())
        assertEquals("支付已取消", launchNext<WXPayEntryActivity>().text(R.id.tv_result))

        // The unpaid renewal is paid again through the renewal order, and only hidden, not closed.
        val unpaid = openContract(main)
        assertEquals("去支付", unpaid.text(R.id.btn_fun))
        assertEquals("隐藏", unpaid.text(R.id.btn_delete))
        unpaid.findViewById<View>(R.id.btn_fun).performClick()
        // The pay button reopens the renewal order with the same total.
        assertTrue(texts(unpaid.dialog<ReletBoxOrderDialog>().requireView()).contains("${overdue + 880.0}元"))
    }

    @Test
    fun renewalTermPickedWithoutTheOverdueGetsTheMessage() {
        signIn(OVERDUE_PHONE)
        // Breaking the overdue request makes picking a term report the failure, while the rent
        // price still updates.
        server.breakPath("/api/customer/getOverdue/$OVERDUE_ID")
        openContract(startMain()).findViewById<View>(R.id.btn_renew).performClick()
        val renew = launchNext<CreateBox2Activity>()
        await { renew.list().childCount == 3 }
        settle()
        renew.list().row(1).performClick()
        idle()
        assertEquals("获取逾期时间与金额失败", toast())
        assertEquals("￥880.0", renew.text(R.id.tv_rent_price))
    }

    /**
     * Seed data used by the renewal tests; the id and number belong to that customer's overdue
     * contract.
     */
    companion object {
        /** The seed's customer whose only box contract ran out some days ago. */
        const val OVERDUE_PHONE = "13612345678"
        const val OVERDUE_ID = "20002"
        const val OVERDUE_NO = "BX100466"
    }
}
