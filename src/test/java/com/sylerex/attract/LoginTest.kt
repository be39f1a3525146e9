/*
 * Tests the SMS login on LoginActivity against the test server. A user first solves the image
 * captcha in AuthCodeDialog; the server then records an SMS code for the phone, and the login
 * stores a Bearer token. The test reads the captcha's uuid by reflection from the dialog's private
 * field. server.captchaAnswer and server.lastSms give the answers a user would read off the image
 * and the phone. Other tests cover the countdown on the get-code button, messages for missing
 * fields and wrong codes, the dialog across dismissal and rotation, an unknown token being
 * dropped, and confirmed logout and account deletion in MineFragment.
 */
package com.sylerex.attract

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.sylerex.attract.activity.ContractManaActivity
import com.sylerex.attract.activity.CreateBoxActivity
import com.sylerex.attract.activity.LoginActivity
import com.sylerex.attract.activity.MainActivity
import com.sylerex.attract.dialog.AuthCodeDialog
import com.sylerex.attract.dialog.ConfirmDialog
import com.sylerex.attract.fragment.HomeChildFragment
import com.sylerex.attract.fragment.MineFragment
import com.sylerex.attract.util.SharedPreferencesHelper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {
    /**
     * The same number is typed into the form and used to look up the SMS that the server recorded.
     */
    private val phone = "13812345678"

    private fun mainActivity(): MainActivity {
        SharedPreferencesHelper.put(app, "isAgreePrivacyPolicy", true)
        return launch(MainActivity::class.java)
    }

    private fun homeChild(main: MainActivity): HomeChildFragment {
        // The chained safe calls are compared with true, so the wait goes on while HomeFragment or
        // its child is absent.
        await { main.supportFragmentManager.findFragmentByTag("HomeFragment")?.childFragmentManager?.fragments?.any { it is HomeChildFragment } == true }
        return main.supportFragmentManager.findFragmentByTag("HomeFragment")!!.childFragmentManager.fragments.first { it is HomeChildFragment } as HomeChildFragment
    }

    /**
     * The stored token, or the empty string when none is stored.
     */
    private fun token() = SharedPreferencesHelper.getSharedPreference(app, "token", "") as String

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Opens the captcha dialog from the login screen and waits for the server's image. */
    private fun openCaptcha(login: LoginActivity): AuthCodeDialog {
        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        login.findViewById<View>(R.id.tv_get_code).performClick()
        await { login.supportFragmentManager.findFragmentByTag("AuthCodeDialog")?.view != null }
        val dialog = login.supportFragmentManager.findFragmentByTag("AuthCodeDialog") as AuthCodeDialog
        // Waits until the uuid is set and the view shows the server's wide image, not the square
        // placeholder.
        await { captchaShown(dialog) }
        return dialog
    }

    /** The server's 110x40 image, not the square placeholder, is in ivGraphic. */
    private fun captchaShown(dialog: AuthCodeDialog): Boolean = uuid(dialog) != null &&
        (dialog.requireView().findViewById<ImageView>(R.id.iv_graphic).drawable as? BitmapDrawable)?.bitmap
            ?.let { it.width > 2 * it.height } == true

    /**
     * Null until the server's captcha answer reaches the dialog.
     */
    private fun uuid(dialog: AuthCodeDialog): String? =
        AuthCodeDialog::class.java.getDeclaredField("uuid").apply { isAccessible = true }.get(dialog) as String?

    private fun smsCode(): String = Regex("\\d{6}").find(server.lastSms(phone)!!)!!.value

    @Test
    fun openBoxLogsInBySmsAndOpensTheBoxScreen() {
        val home = homeChild(mainActivity())
        home.binding.layoutContract.performClick()
        // Without a login, the contract tile starts an intent naming ContractManaActivity in its
        // activityName extra. Taking it off the queue leaves launchNext the login screen opened by
        // the open-box tile.
        assertEquals(ContractManaActivity::class.java.name, shadowOf(app).nextStartedActivity.getStringExtra("activityName"))
        home.binding.layoutOpenBox.performClick()
        val login = launchNext<LoginActivity>()

        val dialog = openCaptcha(login)
        // Enters the correct answer for the dialog's current uuid.
        dialog.requireView().findViewById<EditText>(R.id.et_graphic).setText(server.captchaAnswer(uuid(dialog)!!))
        dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        // After a good captcha, the server has an SMS for the phone and the dialog is removed.
        await { server.lastSms(phone) != null && !dialog.isAdded }
        val getCode = login.findViewById<TextView>(R.id.tv_get_code)
        assertFalse(getCode.isEnabled)
        assertTrue(getCode.text.startsWith("剩余时间"))
        // Sixty-one seconds of looper time run the countdown to its end, after which the button is
        // enabled again with its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("获取验证码", getCode.text.toString())
        assertTrue(getCode.isEnabled)

        login.findViewById<EditText>(R.id.et_auth_code).setText(smsCode())
        login.findViewById<CheckBox>(R.id.checkbox_agree).isChecked = true
        login.findViewById<View>(R.id.btn_login).performClick()
        // The token is stored with a Bearer prefix, and since login came from the open-box tile,
        // CreateBoxActivity starts next.
        await { token().isNotEmpty() }
        assertTrue(token().startsWith("Bearer "))
        assertEquals(CreateBoxActivity::class.java.name, shadowOf(app).peekNextStartedActivity().component!!.className)
        assertTrue(login.isFinishing)
        // substringAfter strips the Bearer prefix, so no AppClientManager log line may contain the
        // bare token value.
        assertTrue(ShadowLog.getLogsForTag("AppClientManager").none { token().substringAfter(" ") in it.msg })
    }

    @Test
    fun captchaDialogClosedBeforeItsImageArrives() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        login.findViewById<View>(R.id.tv_get_code).performClick()
        // One task at a time, so that the image's answer can't be handled before the dialog closes.
        while (login.supportFragmentManager.findFragmentByTag("AuthCodeDialog")?.view == null) shadowOf(Looper.getMainLooper()).runOneTask()
        val dialog = login.supportFragmentManager.findFragmentByTag("AuthCodeDialog") as AuthCodeDialog
        // Dismissed while the image request is still out; the wait after it passes only if the
        // late answer is still handled on the detached dialog.
        dialog.dismiss()
        login.supportFragmentManager.executePendingTransactions()
        await { uuid(dialog) != null }
    }

    @Test
    fun captchaDialogStillSendsTheCodeAfterRotation() {
        // The activity is recreated with the captcha dialog open, and the restored dialog must
        // load its image again.
        val login = recreate(launch(LoginActivity::class.java).also { openCaptcha(it) })
        val dialog = login.supportFragmentManager.findFragmentByTag("AuthCodeDialog") as AuthCodeDialog
        await { captchaShown(dialog) }
        dialog.requireView().findViewById<EditText>(R.id.et_graphic).setText(server.captchaAnswer(uuid(dialog)!!))
        dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        await { server.lastSms(phone) != null }
    }

    @Test
    fun eachMissingFieldHasItsMessage() {
        val login = launch(LoginActivity::class.java)
        // Each click with a field missing shows the message for the first missing field, in order:
        // phone, SMS code, then the agreement box.
        login.findViewById<View>(R.id.tv_get_code).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请填写手机号", toast())
        assertNull(login.supportFragmentManager.findFragmentByTag("AuthCodeDialog"))

        login.findViewById<View>(R.id.btn_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请填写手机号", toast())
        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        login.findViewById<View>(R.id.btn_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请填写短信验证码", toast())
        login.findViewById<EditText>(R.id.et_auth_code).setText("123456")
        login.findViewById<View>(R.id.btn_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("需要勾选接受《用户协议》与《隐私政策》", toast())
        // None of these attempts stores a token.
        assertEquals("", token())
    }

    @Test
    fun wrongCaptchaShowsServerMessageAndRefreshGivesNewImage() {
        val login = launch(LoginActivity::class.java)
        val dialog = openCaptcha(login)
        val first = uuid(dialog)!!
        // An empty captcha field gets a local message before any request.
        dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入验证码", toast())
        dialog.requireView().findViewById<View>(R.id.layout_refresh).performClick()
        // A refresh must bring a different uuid, and with it a new image.
        await { uuid(dialog).let { it != null && it != first } }
        // The 0000 prefix makes the answer wrong, so the server's message shows, the dialog stays
        // open, no SMS is sent and the button stays enabled.
        dialog.requireView().findViewById<EditText>(R.id.et_graphic).setText("0000" + server.captchaAnswer(uuid(dialog)!!))
        dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        await { toast() == "图形验证码错误，请刷新后重试" }
        assertTrue(dialog.isShowing)
        assertNull(server.lastSms(phone))
        assertTrue(login.findViewById<View>(R.id.tv_get_code).isEnabled)
    }

    @Test
    fun wrongSmsCodeShowsServerMessageAndStoresNothing() {
        val login = launch(LoginActivity::class.java)
        val dialog = openCaptcha(login)
        dialog.requireView().findViewById<EditText>(R.id.et_graphic).setText(server.captchaAnswer(uuid(dialog)!!))
        dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        await { server.lastSms(phone) != null }
        // Adds one to each digit modulo 10, so every digit differs, e.g. 129456 becomes 230567.
        val wrong = smsCode().map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        login.findViewById<EditText>(R.id.et_auth_code).setText(wrong)
        login.findViewById<CheckBox>(R.id.checkbox_agree).isChecked = true
        // Cleared so that a null peek afterwards proves that the failed login started no screen.
        shadowOf(app).clearNextStartedActivities()
        login.findViewById<View>(R.id.btn_login).performClick()
        await { toast() == "验证码错误" }
        assertEquals("", token())
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    private fun mineFragment(main: MainActivity): MineFragment {
        main.findViewById<View>(R.id.rb_mine).performClick()
        await { main.supportFragmentManager.findFragmentByTag("MineFragment")?.view != null }
        return main.supportFragmentManager.findFragmentByTag("MineFragment") as MineFragment
    }

    @Test
    fun unknownTokenOnThePayHostLeadsToLogin() {
        // A token that the server does not know; showing the Mine tab sends a request with it.
        SharedPreferencesHelper.put(app, "token", "Bearer 0123456789abcdef")
        val main = mainActivity()
        shadowOf(app).clearNextStartedActivities()
        mineFragment(main)
        // The app clears the token and starts LoginActivity, without an activityName extra.
        await { token().isEmpty() && shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertNull(next.getStringExtra("activityName"))
    }

    @Test
    fun logoutAndDeleteAccountForgetTheTokenAfterConfirm() {
        signIn(phone)
        val mine = mineFragment(mainActivity())
        await { mine.requireView().findViewById<TextView>(R.id.tv_name).text == "张三" }
        // Runs the same checks for logout and for account deletion; the second pass signs in again
        // because the first one ended logged out.
        for ((entry, question) in listOf(R.id.layout_logout to "确定退出登录吗？", R.id.layout_delete_account to "确定注销账户吗？")) {
            if (token().isEmpty()) signIn(phone)
            shadowOf(app).clearNextStartedActivities()
            mine.requireView().findViewById<View>(entry).performClick()
            await { (mine.childFragmentManager.findFragmentByTag("ConfirmDialog") as? ConfirmDialog)?.isShowing == true }
            val confirm = mine.childFragmentManager.findFragmentByTag("ConfirmDialog")!!.requireView()
            assertEquals(question, confirm.findViewById<TextView>(R.id.tv_content).text.toString())
            // Cancel keeps the token and starts nothing.
            confirm.findViewById<View>(R.id.btn_cancel).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNotEquals("", token())
            assertNull(shadowOf(app).peekNextStartedActivity())

            mine.requireView().findViewById<View>(entry).performClick()
            await { (mine.childFragmentManager.findFragmentByTag("ConfirmDialog") as? ConfirmDialog)?.isShowing == true }
            // Confirm clears the token and starts LoginActivity.
            mine.childFragmentManager.findFragmentByTag("ConfirmDialog")!!.requireView().findViewById<View>(R.id.btn_confirm).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("", token())
            assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }
}
