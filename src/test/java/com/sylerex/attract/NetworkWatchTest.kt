/*
 * Robolectric tests that MainActivity starts NetworkErrorActivity when the active network reports
 * disconnected, and that the error screen finishes once the network is connected again. startApp
 * stores consent, launches SplashActivity, advances the main looper one second and launches
 * whatever the splash started. network swaps the shadow ConnectivityManager's active NetworkInfo
 * between connected and disconnected Wi-Fi. errorScreenStarted only peeks at the queue, so
 * launchNext can still take the same intent afterwards.
 */
package com.sylerex.attract

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.sylerex.attract.activity.MainActivity
import com.sylerex.attract.activity.NetworkErrorActivity
import com.sylerex.attract.activity.SplashActivity
import com.sylerex.attract.util.SharedPreferencesHelper
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** J4: the network error screen while the network is down. */
class NetworkWatchTest : AppTest() {
    private fun startApp(): MainActivity {
        SharedPreferencesHelper.put(app, "isAgreePrivacyPolicy", true)
        launch(SplashActivity::class.java)
        // One second of looper time lets the splash screen's delayed start of the next screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return launchNext()
    }

    private fun network(connected: Boolean) {
        // State and detailed state are both set, so a check on either one sees the same
        // connectivity.
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detailed = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        shadowOf(app.getSystemService(ConnectivityManager::class.java))
            .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state))
    }

    private fun errorScreenStarted() =
        shadowOf(app).peekNextStartedActivity()?.component?.className == NetworkErrorActivity::class.java.name

    @Test
    fun networkErrorScreenShowsWhileDownAndLeavesWhenBack() {
        startApp()
        network(false)
        await { errorScreenStarted() }
        val error = launchNext<NetworkErrorActivity>()
        assertTrue(texts(error.window.decorView).contains("网络连接失败，请检查网络设置"))

        network(true)
        // Advancing the looper a second gives the error screen time to see the connection and
        // finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(error.isFinishing)
    }

    @Test
    fun networkErrorScreenShowsOnceAndStaysWhileDown() {
        startApp()
        network(false)
        await { errorScreenStarted() }
        val error = launchNext<NetworkErrorActivity>()

        // MainActivity keeps checking every second; the screen is not started again.
        val end = System.currentTimeMillis() + 2500
        await { System.currentTimeMillis() > end }
        assertNull(shadowOf(app).peekNextStartedActivity())
        // Three more seconds of looper time while still disconnected must not finish the error
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(error.isFinishing)

        network(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(error.isFinishing)
    }
}
