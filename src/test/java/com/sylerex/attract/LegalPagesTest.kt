/*
 * Checks that the privacy policy and the user agreement open from the Mine tab and from
 * LoginActivity. The app starts at SplashActivity with consent stored and reaches MainActivity
 * after one second of looper time. openPage clicks an entry and checks the page's title and the
 * URL loaded in its WebView. It then fetches that URL itself to find the expected text, and closes
 * the page with its back button.
 */
package com.sylerex.attract

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.sylerex.attract.activity.LoginActivity
import com.sylerex.attract.activity.MainActivity
import com.sylerex.attract.activity.PrivacyPolicyWebActivity
import com.sylerex.attract.activity.SplashActivity
import com.sylerex.attract.util.SharedPreferencesHelper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J2: the privacy policy and the user agreement, opened from login and from Mine. */
class LegalPagesTest : AppTest() {
    private fun startApp(): MainActivity {
        SharedPreferencesHelper.put(app, "isAgreePrivacyPolicy", true)
        launch(SplashActivity::class.java)
        // One second of main-looper time takes the splash screen on to its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return launchNext()
    }

    /** Clicks [id] on [from], follows to the page it opens and checks its title and its page. */
    private fun openPage(from: Activity, id: Int, title: String, path: String, text: String) {
        from.findViewById<View>(id).performClick()
        val page = launchNext<PrivacyPolicyWebActivity>()
        assertEquals(title, page.findViewById<TextView>(R.id.tv_title).text.toString())
        // The shadow WebView only records the loaded URL, so the page text is checked by fetching
        // it here.
        val url = shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        assertEquals(server.apiUrl + path, url)
        assertTrue(java.net.URL(url).readText().contains(text))
        page.findViewById<View>(R.id.layout_back).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun legalPagesOpenFromLoginAndFromMine() {
        val main = startApp()
        main.findViewById<View>(R.id.rb_mine).performClick()
        // Runs the pending tasks so that the Mine tab is shown before its entries are clicked.
        shadowOf(Looper.getMainLooper()).idle()
        openPage(main, R.id.layout_privacy_policy, "隐私政策", "common/page/privacy_policy", "我们重视您的个人信息保护")
        openPage(main, R.id.layout_user_agreement, "用户协议", "common/page/user_agreement", "注册并登录即表示您同意本协议")

        // Without a login, the user-info entry opens LoginActivity, where the same two pages are
        // linked again.
        main.findViewById<View>(R.id.layout_user_info).performClick()
        val login = launchNext<LoginActivity>()
        openPage(login, R.id.tv_privacy_policy, "隐私政策", "common/page/privacy_policy", "我们重视您的个人信息保护")
        openPage(login, R.id.tv_user_agreement, "用户协议", "common/page/user_agreement", "注册并登录即表示您同意本协议")
    }
}
