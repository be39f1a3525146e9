package com.sylerex.attract

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.TextView
import com.sylerex.attract.bean.AuthCodeParam
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.LoginService
import com.sylerex.attract.util.SharedPreferencesHelper
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.BackendServer

/** The backend replacement, started once per JVM; the app's base-URL settings point at it. */
object Backend {
    /**
     * lazy starts the server once per JVM; the URL properties are set only once its URLs are
     * known.
     */
    val server: BackendServer by lazy {
        BackendServer().apply {
            start()
            System.setProperty("attract.api.url", apiUrl)
            System.setProperty("attract.pay.url", payUrl)
        }
    }
}

/**
 * Base of the tests: a clean backend state for each test, activities launched as the app starts
 * them, and network callbacks awaited on the main looper.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val server get() = Backend.server
    val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun resetBackend() {
        // Every test starts from a fresh backend state, whatever earlier tests stored on the
        // server.
        server.reset()
    }

    @After
    fun tearDown() {
        // Newest activity first; runCatching keeps one failing teardown from skipping the others.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Lets the next test's application call startKoin without it failing as already started.
        stopKoin()
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).also { controllers.add(it) }.setup().get()

    /** Recreates [activity] with its saved state, as a rotation does; returns the new instance. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> recreate(activity: T): T =
        (controllers.first { it.get() === activity } as ActivityController<T>).recreate().get()

    /** Launches the activity that the app started last, with the intent it used. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launchNext(): T {
        val intent = shadowOf(app).nextStartedActivity ?: error("no activity was started")
        // Relaunches the started activity with its own intent, extras included; fails when the app
        // started none.
        return launch(Class.forName(intent.component!!.className) as Class<T>, intent)
    }

    /** Lets the main looper and the network run until [done] holds. */
    fun await(timeoutMs: Long = 8000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Each round idles the main looper so callbacks posted there by network threads run.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            // The short sleep gives OkHttp's background threads time to progress.
            Thread.sleep(20)
        }
    }

    /** Waits until the app's calls to the server are answered and their results handled. */
    fun settle() {
        // Only bClient's dispatcher is counted; calls on a client with another dispatcher are not
        // awaited.
        val dispatcher = (AppClientManager.bClient.callFactory() as OkHttpClient).dispatcher()
        await { dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0 }
        // A last idle runs callbacks posted by the call that finished last.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Gets a token through the app's own login calls and stores it as LoginActivity does. */
    fun signIn(phone: String = "13812345678") {
        val service = AppClientManager.bClient.create(LoginService::class.java)
        val uuid = service.captchaImage().execute().body()!!.uuid
        service.captcha(AuthCodeParam(server.captchaAnswer(uuid)!!, phone, uuid)).execute()
        // The code is the first six-digit run in the SMS text the server recorded.
        val code = Regex("\\d{6}").find(server.lastSms(phone)!!)!!.value
        val data = service.login(phone, code).execute().body()!!.data
        // Stored as token_type and access_token joined by one space.
        SharedPreferencesHelper.put(app, "token", data.token_type + " " + data.access_token)
    }

    /** The texts shown under [root], in order. */
    fun texts(root: View): List<String> = when {
        // Hidden or gone subtrees add nothing, and blank texts are dropped.
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }
}

/** A WebView navigation to [url], as a tap (or, with [redirect], a server redirect) makes it. */
class Navigation(private val url: String, private val redirect: Boolean) : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = redirect
    /**
     * A tap has a gesture and no redirect; a server redirect has a redirect and no gesture.
     */
    override fun hasGesture() = !redirect
    override fun getMethod() = "GET"
    override fun getRequestHeaders(): Map<String, String> = emptyMap()
}
