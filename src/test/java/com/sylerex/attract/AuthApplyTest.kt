/*
 * Drives the authorisation-application screen of one box contract through Robolectric.
 * Applications are created either through the dialog or directly through AddAuthService. The list
 * screen is then opened from AuthListActivity, and each row's verify, edit and delete actions are
 * used. Verification codes are read back from the test server by application id, so every verify
 * step needs applications() to already list the named applicant. The tests cover a correct code
 * leading through the signing page to the result screen, editing and deleting, a verify dialog
 * kept across recreation, refused codes, and the fee asked once the free online authorisations are
 * used up.
 */
package com.sylerex.attract

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.sylerex.attract.activity.AuthApplyActivity
import com.sylerex.attract.activity.AuthListActivity
import com.sylerex.attract.activity.SignResultActivity
import com.sylerex.attract.esign.H5Activity
import com.sylerex.attract.network.AddAuthService
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.wechat.WeChatApp

// ------------------------------------------------------------ J20: authorisation applications of a box contract

class AuthApplyTest : AuthFlow() {

    /** AuthListActivity's "授权申请记录" → AuthApplyActivity, with its list loaded. */
    private fun openApplications(list: AuthListActivity = openAuthList()): AuthApplyActivity {
        list.requireViewById<View>(R.id.btn_goto_apply).performClick()
        val apply = launchNext<AuthApplyActivity>()
        // Waiting for at least one bound row means every caller must have made an application
        // beforehand. With none, this condition never becomes true.
        await { rows(apply).childCount > 0 }
        return apply
    }

    private fun rows(apply: AuthApplyActivity) = apply.requireViewById<RecyclerView>(R.id.recyclerview)

    /** The verify dialog of the application of [name], with [code] entered; returns its submit button. */
    private fun verify(apply: AuthApplyActivity, name: String, code: String): View {
        // Rows are matched by their trustee label, so the name must be exactly the one sent when
        // applying. The !! fails the test when no row carries it.
        row(rows(apply), "受托人：$name")!!.requireViewById<View>(R.id.tv_verify).performClick()
        // The dialog is found by its fragment tag, the same tag the recreation test checks for
        // removal.
        val dialog = shown(apply, "VerifyAuthCodeDialog")
        dialog.requireViewById<EditText>(R.id.et_code).setText(code)
        // The submit button is returned unclicked, so callers can click it, read the refusal
        // toast, or recreate the activity first.
        return dialog.requireViewById(R.id.btn_submit)
    }

    /**
     * Finds the id of the first stored application with this name, then asks the test server for
     * the code issued for that id. It fails when either is missing.
     */
    private fun code(name: String) = server.managerCode(applications().first { it.name == name }.id)!!

    @Test
    fun verifiedApplicationIsSignedAndBecomesAnAuthorisedUser() {
        loginSeed()
        val list = openAuthList()
        // Applies through the dialog with the contract-period switch on, so no dates are needed.
        assertEquals(APPLIED, applyByContractPeriod(list, "王五", "110101198001010016"))
        val apply = openApplications(list)

        verify(apply, "王五", code("王五")).performClick()
        waitForStart(H5Activity::class.java)
        // A correct code stores the signing state in shared preferences before the signing page
        // opens. Here that is sign type 2 with this contract's number and id; a box-rent signing
        // stores 1 instead.
        assertEquals(listOf(2, "BX100318", "20001"), listOf(sp("signType", -1), sp("contractNo", ""), sp("contractId", "")))
        // The page returned by launchNext is handed to signInBrowser to complete the signing.
        signInBrowser(launchNext())

        val result = launchNext<SignResultActivity>()
        assertEquals("授权签约成功", result.text(R.id.tv_result))
        // The result screen's button leads back to the authorised-user list, where the signed
        // applicant must now appear with normal status and the contract-period term.
        result.requireViewById<View>(R.id.btn_func).performClick()
        val users = launchNext<AuthListActivity>()
        val rv = users.requireViewById<RecyclerView>(R.id.recyclerview)
        await { row(rv, "王五") != null }
        assertTrue(texts(row(rv, "王五")!!).containsAll(listOf("正常", "合同期限")))
    }

    @Test
    fun applicationIsEditedAndDeleted() {
        loginSeed()
        // The application is made through the service, so only the edit and delete paths run
        // through the UI. A null begin makes it a contract-period application.
        applyDirectly("王五", "110101198001010016")
        val apply = openApplications()
        row(rows(apply), "受托人：王五")!!.requireViewById<View>(R.id.tv_edit).performClick()
        val dialog = shown(apply, "AddAuthDialog")
        // Editing reuses AddAuthDialog, pre-filled from the row, with its submit button labelled
        // differently from a new application.
        assertEquals(listOf("王五", "110101198001010016", "提交"),
            listOf(R.id.et_name, R.id.et_id_num, R.id.btn_add_user).map { dialog.text(it) })
        assertTrue(dialog.requireViewById<CompoundButton>(R.id.swith_contractPeriod).isChecked)
        dialog.requireViewById<EditText>(R.id.et_name).setText("王五一")
        dialog.requireViewById<View>(R.id.btn_add_user).performClick()
        await { row(rows(apply), "受托人：王五一") != null }
        // The rename replaces the stored application rather than adding a second one.
        assertEquals(listOf("王五一"), applications().map { it.name })

        assertEquals("删除成功", toastAfter(row(rows(apply), "受托人：王五一")!!.requireViewById(R.id.tv_del)))
        // Deleting the only application must empty both the screen and the server list.
        await { rows(apply).childCount == 0 }
        assertTrue(applications().isEmpty())
    }

    @Test
    fun verifyDialogStillSubmitsAfterRotation() {
        loginSeed()
        applyDirectly("王五", "110101198001010016")
        val apply = openApplications()
        verify(apply, "王五", code("王五"))
        // The recreated activity must restore the dialog under the same tag, with the entered code
        // kept, because submit is clicked without typing the code again.
        val again = recreate(apply)
        shown(again, "VerifyAuthCodeDialog").requireViewById<View>(R.id.btn_submit).performClick()
        // Success is judged only by the dialog being dismissed.
        await { again.supportFragmentManager.findFragmentByTag("VerifyAuthCodeDialog") == null }
    }

    @Test
    fun emptyOrWrongCodeIsRefused() {
        loginSeed()
        applyDirectly("王五", "110101198001010016")
        val apply = openApplications()
        // The same row is verified twice: an empty code and a wrong code each produce their own
        // toast.
        assertEquals("请输入验证码", toastAfter(verify(apply, "王五", "")))
        assertEquals("验证码错误，请联系客户经理核实", toastAfter(verify(apply, "王五", "000000")))
    }

    @Test
    fun usedUpFreeAuthorisationsAskForTheFeePaidByWeChat() {
        loginSeed()
        // The WeChat stub records pay requests so the test can answer them.
        WeChatApp.install(app)
        // The three free online authorisations go to three verified applications.
        val auth = AppClientManager.bClient.create(AddAuthService::class.java)
        (1..4).forEach { applyDirectly("受托$it", "11010119800101001$it") }
        (1..3).forEach { assertEquals(200, auth.checkCode(applications().first { a -> a.name == "受托$it" }.id, code("受托$it")).execute().body()!!.code) }
        val apply = openApplications()

        verify(apply, "受托4", code("受托4")).performClick()
        val pay = shown(apply, "PayOnlineAuthDialog")
        // The dialog states the three-use limit and a fee of 50.0.
        assertEquals(listOf("线上授权次数已经三次，需要支付50.0元继续签约", "50.0元"), listOf(pay.text(R.id.tv_name), pay.text(R.id.tv_total_price)))
        pay.requireViewById<View>(R.id.btn_confirm).performClick()
        await { WeChatApp.payRequests.isNotEmpty() }
        // payType 2 marks this authorisation fee; the box tests expect 0 for a new order and 1 for
        // a renewal.
        assertEquals(2, sp("payType", -1))
        // answerPay must return true; the result screen then reports the payment as cancelled.
        assertTrue(WeChatApp.answerPay())
        val result = launchNext<WXPayEntryActivity>()
        assertEquals("支付已取消", result.text(R.id.tv_result))

        // The fee order is still unpaid: verifying again asks for it again.
        assertEquals(null, apply.supportFragmentManager.findFragmentByTag("PayOnlineAuthDialog"))
        // Verifying again after the cancelled payment shows the pay dialog again instead of
        // signing.
        verify(apply, "受托4", code("受托4")).performClick()
        shown(apply, "PayOnlineAuthDialog")
    }
}
