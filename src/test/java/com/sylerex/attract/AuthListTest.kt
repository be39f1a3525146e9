/*
 * Defines AuthFlow, the shared steps for reaching contract BX100318's authorised users and
 * applying for authorisation, and AuthListTest, which exercises that user list. AuthFlow opens the
 * contract through ContractFlow, waits for its function button to offer authorisation, and clicks
 * through to AuthListActivity. Applications can be made through the dialog or straight through
 * AddAuthService, and applications() reads them back for assertions. The tests cover applying with
 * an SMS notice, the dialog's field-by-field checks and the dates it sends, cancelling with or
 * without a password, status derived from dates, and the dialog and its date picker kept across
 * recreation.
 */
package com.sylerex.attract

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sylerex.attract.activity.AuthListActivity
import com.sylerex.attract.activity.BoxContractDetailActivity
import com.sylerex.attract.bean.AuthUserParam
import com.sylerex.attract.network.AddAuthService
import com.sylerex.attract.network.AppClientManager
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The way to a box contract's authorised users and applications. */
abstract class AuthFlow : ContractFlow() {
    /** The box contract BX100318 → "授权" → AuthListActivity, with its list loaded. */
    fun openAuthList(): AuthListActivity {
        // The cast fails the test if the contract opens any other detail screen.
        val detail = openContract("BX100318") as BoxContractDetailActivity
        // Both visibility and label are checked before clicking, because the same button carries
        // the sign and pay actions on other contracts.
        await { detail.visible(R.id.btn_fun) && detail.text(R.id.btn_fun) == "授权" }
        detail.requireViewById<View>(R.id.btn_fun).performClick()
        val list = launchNext<AuthListActivity>()
        // Callers rely on the contract already having at least one authorised user.
        await { list.requireViewById<RecyclerView>(R.id.recyclerview).childCount > 0 }
        return list
    }

    /** The apply dialog of AuthListActivity, filled in and submitted by contract period; returns the message. */
    fun applyByContractPeriod(list: AuthListActivity, name: String, idCard: String): String {
        list.requireViewById<View>(R.id.btn_apply).performClick()
        val dialog = shown(list, "AddAuthDialog")
        // With the contract-period switch on, the dates are not required; otherwise the dialog
        // asks for them first.
        dialog.requireViewById<CompoundButton>(R.id.swith_contractPeriod).isChecked = true
        dialog.requireViewById<EditText>(R.id.et_name).setText(name)
        dialog.requireViewById<EditText>(R.id.et_id_num).setText(idCard)
        // Returns the toast text shown after submitting, so callers can compare it with APPLIED or
        // with an error.
        return toastAfter(dialog.requireViewById(R.id.btn_add_user))
    }

    /** An application made through the app's AddAuthService (set-up, not under test). */
    fun applyDirectly(name: String, idCard: String, begin: String? = null, end: String? = null) {
        // AuthUserParam gets no id, the fixed contract number, and contractPeriod true exactly
        // when no begin date is given. The end date is sent as passed.
        val sent = AppClientManager.bClient.create(AddAuthService::class.java)
            .addAuth(AuthUserParam(null, "BX100318", name, idCard, begin, end, begin == null)).execute().body()!!
        // The server's msg becomes the assertion message, so a refusal reports its reason.
        assertEquals(sent.msg, 200, sent.code)
    }

    /**
     * Returns the data list of applications stored for BX100318; the !! fails the test on an empty
     * body.
     */
    fun applications() =
        AppClientManager.bClient.create(AddAuthService::class.java).getAskForList("BX100318").execute().body()!!.data

    /**
     * The toast text expected after every successful application.
     */
    val APPLIED = "申请成功，线上授权请联系您的专属客户经理获取验证码"
}

// ------------------------------------------------------------ J19: authorised users of a box contract

class AuthListTest : AuthFlow() {

    @Test
    fun applyingSendsTheApplicationAndCancellingWithPasswordRemovesTheUser() {
        loginSeed()
        val list = openAuthList()
        val rv = list.requireViewById<RecyclerView>(R.id.recyclerview)
        // The seed already holds one authorised user with normal status and the contract-period
        // term.
        assertTrue(texts(row(rv, "李四")!!).containsAll(listOf("正常", "合同期限")))

        assertEquals(APPLIED, applyByContractPeriod(list, "王五", "110101198001010016"))
        // The test server's last SMS to this number must name the new applicant.
        assertTrue(server.lastSms("13700001001")!!.contains("王五"))

        row(rv, "李四")!!.requireViewById<View>(R.id.tv_cancel_auth).performClick()
        val pwd = shown(list, "DeleteAuthPwdDialog")
        // This is the seed's correct password; the wrong-password test uses a different one.
        pwd.requireViewById<EditText>(R.id.et_pwd).setText("246810")
        pwd.requireViewById<View>(R.id.btn_confirm).performClick()
        // Cancelling the only authorised user empties the list. The application made above does
        // not add a row here.
        await { rv.childCount == 0 }
    }

    @Test
    fun applyDialogAsksForEachMissingField() {
        loginSeed()
        val list = openAuthList()
        list.requireViewById<View>(R.id.btn_apply).performClick()
        val dialog = shown(list, "AddAuthDialog")
        val add = dialog.requireViewById<View>(R.id.btn_add_user)
        // Both dates are computed from today, one day and thirty days ahead.
        val begin = LocalDate.now().plusDays(1)
        val end = LocalDate.now().plusDays(30)

        // Each click reveals the next missing field in the dialog's order: begin, end, name, id
        // number, then id format.
        assertEquals("请选择开始时间", toastAfter(add))
        pickDate(list, dialog.requireViewById(R.id.tv_begin_time), begin)
        assertEquals("请选择结束时间", toastAfter(add))
        pickDate(list, dialog.requireViewById(R.id.tv_end_time), end)
        // The chosen date is shown in ISO form, as LocalDate.toString gives it.
        assertEquals(end.toString(), dialog.text(R.id.tv_end_time))
        assertEquals("请输入姓名", toastAfter(add))
        dialog.requireViewById<EditText>(R.id.et_name).setText("王五")
        assertEquals("请输入身份证号", toastAfter(add))
        dialog.requireViewById<EditText>(R.id.et_id_num).setText("1101011980")
        assertEquals("身份证号格式不正确", toastAfter(add))
        dialog.requireViewById<EditText>(R.id.et_id_num).setText("110101198001010016")
        assertEquals(APPLIED, toastAfter(add))
        val sent = applications().single()
        // With the switch off, the application is stored with contractPeriod false and both dates
        // in the same ISO form.
        assertEquals(listOf(false, begin.toString(), end.toString()), listOf(sent.contractPeriod, sent.begin, sent.end))
    }

    @Test
    fun passwordIsAskedBeforeCancelling() {
        loginSeed()
        val list = openAuthList()
        val rv = list.requireViewById<RecyclerView>(R.id.recyclerview)
        row(rv, "李四")!!.requireViewById<View>(R.id.tv_cancel_auth).performClick()
        val pwd = shown(list, "DeleteAuthPwdDialog")
        // An empty password and a wrong password each give their own toast.
        assertEquals("请输入验证密码", toastAfter(pwd.requireViewById(R.id.btn_confirm)))
        pwd.requireViewById<EditText>(R.id.et_pwd).setText("111111")
        assertEquals("授权密码错误", toastAfter(pwd.requireViewById(R.id.btn_confirm)))
        // A refused password leaves the user in the list.
        assertTrue(row(rv, "李四") != null)
    }

    @Test
    fun statusFollowsTheDatesAndAUserWithoutPasswordIsCancelledAfterConfirm() {
        loginSeed()
        // An authorisation that ended yesterday: applied, verified and signed on the server.
        applyDirectly("赵六", "110101198001010016", LocalDate.now().minusDays(10).toString(), LocalDate.now().minusDays(1).toString())
        val id = applications().single().id
        // The data returned by checkCode is handed to sign, so the authorisation is signed without
        // going through the UI.
        sign(AppClientManager.bClient.create(AddAuthService::class.java).checkCode(id, server.managerCode(id)!!).execute().body()!!.data)

        val list = openAuthList()
        val rv = list.requireViewById<RecyclerView>(R.id.recyclerview)
        // Two rows are expected: the seeded user and the expired one.
        await { rv.childCount == 2 }
        assertTrue(texts(row(rv, "李四")!!).contains("正常"))
        assertTrue(texts(row(rv, "赵六")!!).contains("已到期"))

        // For this user, a confirm dialog appears instead of the password dialog.
        row(rv, "赵六")!!.requireViewById<View>(R.id.tv_cancel_auth).performClick()
        val confirm = shown(list, "ConfirmDialog")
        assertEquals("确定取消授权吗？", confirm.text(R.id.tv_content))
        confirm.requireViewById<View>(R.id.btn_confirm).performClick()
        // Only the expired user is removed.
        await { rv.childCount == 1 }
        assertTrue(row(rv, "李四") != null)
    }

    @Test
    fun applyDialogAndItsDatePickerSurviveRotation() {
        loginSeed()
        val list = openAuthList()
        list.requireViewById<View>(R.id.btn_apply).performClick()
        shown(list, "AddAuthDialog").requireViewById<View>(R.id.tv_begin_time).performClick()
        // picker reports whether the date picker, a child fragment of the apply dialog, is showing
        // in the given activity. The as? casts make it false while either fragment is absent.
        val picker = { a: FragmentActivity -> ((a.supportFragmentManager.findFragmentByTag("AddAuthDialog") as? DialogFragment)
            ?.childFragmentManager?.findFragmentByTag("DatePickerFragment") as? DialogFragment)?.dialog?.isShowing == true }
        await { picker(list) }
        // After recreation, both the dialog and the picker nested in it must be restored.
        val again = recreate(list)
        await { picker(again) }
        val dialog = shown(again, "AddAuthDialog")
        dialog.requireViewById<CompoundButton>(R.id.swith_contractPeriod).isChecked = true
        dialog.requireViewById<EditText>(R.id.et_name).setText("王五")
        dialog.requireViewById<EditText>(R.id.et_id_num).setText("110101198001010016")
        dialog.requireViewById<View>(R.id.btn_add_user).performClick()
        // Success is checked on the server because no toast is read here.
        await { applications().any { it.name == "王五" } }
    }

    /** Opens the date picker from [field] and sets [date] as the user does: the date, then OK. */
    private fun pickDate(activity: FragmentActivity, field: View, date: LocalDate) {
        field.performClick()
        // The picker belongs to the dialog's child fragment manager, not the activity's.
        val fm = (activity.supportFragmentManager.findFragmentByTag("AddAuthDialog") as DialogFragment).childFragmentManager
        await { (fm.findFragmentByTag("DatePickerFragment") as? DialogFragment)?.dialog?.isShowing == true }
        val picker = (fm.findFragmentByTag("DatePickerFragment") as DialogFragment).dialog as DatePickerDialog
        // DatePickerDialog months are zero-based, so a monthValue of 3 is passed as 2.
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the field shows the date in LocalDate.toString form, as the dialog's check
        // expects.
        await { (field as android.widget.TextView).text.toString() == date.toString() }
    }
}
