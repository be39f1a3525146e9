package com.sylerex.attract

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.sylerex.attract.activity.MainActivity
import com.sylerex.attract.activity.SplashActivity
import com.sylerex.attract.dialog.PrivacyPolicyDialog
import com.sylerex.attract.fragment.HomeFragment
import com.sylerex.attract.fragment.MineFragment
import com.sylerex.attract.util.SharedPreferencesHelper
import com.umeng.commonsdk.UMConfigure
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J1: splash, privacy consent, the main screen's tabs and its double back to exit. */
class StartTest : AppTest() {
    /**
     * Advances the main looper's clock by ms and runs whatever falls due; the tests pass 1000 ms
     * and then expect the splash to be finishing.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Idles first so the dialog fragment is attached, then checks that its dialog is on screen and
     * returns its content view. The cast throws, and so fails the test, when no fragment carries
     * PrivacyPolicyDialog.TAG.
     */
    private fun consentDialog(splash: SplashActivity): View {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = splash.supportFragmentManager.findFragmentByTag(PrivacyPolicyDialog.TAG) as DialogFragment
        assertTrue(dialog.requireDialog().isShowing)
        return dialog.requireView()
    }

    @Test
    fun firstStartAsksConsentThenMainScreenTabsAndBackToExit() {
        val splash = launch(SplashActivity::class.java)
        val dialog = consentDialog(splash)
        // The WebView must point at the api host's privacy page; the URL is then read over real
        // HTTP to check that it serves the policy text.
        val page = shadowOf(dialog.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        assertEquals(server.apiUrl + "common/page/privacy_policy", page)
        assertTrue(java.net.URL(page).readText().contains("我们重视您的个人信息保护"))
        // Analytics must stay uninitialised until consent is given.
        assertFalse(UMConfigure.getInitStatus())

        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(SharedPreferencesHelper.getSharedPreference(app, "isAgreePrivacyPolicy", false) as Boolean)
        assertTrue(UMConfigure.getInitStatus())
        // Accepting must not start the main screen at once; nothing is started until the delay
        // below has run.
        assertNull(shadowOf(app).peekNextStartedActivity())
        idleFor(1000)
        assertTrue(splash.isFinishing)
        val main = launchNext<MainActivity>()

        // Home and Mine switch; each keeps its fragment and state (Home's inner page stays on About Us).
        val fm = main.supportFragmentManager
        // Fragments are looked up by their class's simple name, so the main screen must tag them
        // that way; !! fails the test when Home is missing.
        val home = fm.findFragmentByTag(HomeFragment::class.java.simpleName)!!
        // Moving Home's inner pager to page 1 gives state that is checked again after the round
        // trip through Mine.
        home.requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        main.findViewById<View>(R.id.rb_mine).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val mine = fm.findFragmentByTag(MineFragment::class.java.simpleName)!!
        assertTrue(home.isHidden)
        assertFalse(mine.isHidden)
        assertTrue(texts(mine.requireView()).contains("未登录"))
        main.findViewById<View>(R.id.rb_home).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // assertSame rather than a null check: returning to Home must reuse the same fragment
        // instance, not build a new one.
        assertSame(home, fm.findFragmentByTag(HomeFragment::class.java.simpleName))
        assertFalse(home.isHidden)
        assertTrue(mine.isHidden)
        assertEquals(1, home.requireView().findViewById<ViewPager>(R.id.viewpager).currentItem)

        // The first press only warns with a toast; the second, made at once, must finish the
        // activity.
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun consentAskedOnceMoreAfterRotationStillLeadsToMain() {
        // Recreating the splash before the dialog is checked mimics a rotation; the count below
        // checks that the consent dialog was not added a second time.
        val splash = recreate(launch(SplashActivity::class.java))
        val dialog = consentDialog(splash)
        assertEquals(1, splash.supportFragmentManager.fragments.count { it is PrivacyPolicyDialog })
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        idleFor(1000)
        assertTrue(splash.isFinishing)
        launchNext<MainActivity>()
    }

    @Test
    fun refusingConsentExits() {
        val splash = launch(SplashActivity::class.java)
        consentDialog(splash).findViewById<View>(R.id.btn_cancel).performClick()
        // Cancel finishes the splash at once. Even after the splash delay, no activity is started
        // and the consent flag stays false.
        assertTrue(splash.isFinishing)
        idleFor(1000)
        assertNull(shadowOf(app).peekNextStartedActivity())
        assertFalse(SharedPreferencesHelper.getSharedPreference(app, "isAgreePrivacyPolicy", false) as Boolean)
    }

    @Test
    fun laterStartSkipsConsentAndSlowBackPressesDoNotExit() {
        // Consent is stored beforehand, so the splash must go on without showing the dialog.
        SharedPreferencesHelper.put(app, "isAgreePrivacyPolicy", true)
        val splash = launch(SplashActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(splash.supportFragmentManager.findFragmentByTag(PrivacyPolicyDialog.TAG))
        idleFor(1000)
        val main = launchNext<MainActivity>()

        main.onBackPressed()
        // The main screen times the presses by the wall clock.
        val end = System.currentTimeMillis() + 1600
        // Waits until more than 1.6 s of real time has passed, which this test expects to be
        // beyond the exit window. The second press therefore counts as a new first press and
        // toasts again.
        await { System.currentTimeMillis() > end }
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        // Two toasts, one per press, and the activity keeps running.
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(main.isFinishing)
    }
}
