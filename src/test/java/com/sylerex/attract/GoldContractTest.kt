/*
 * Drives the contract screens end to end against the test server, as a user would. ContractFlow
 * logs the seed customer in and goes from MainActivity's contract tile through the contract list
 * to one contract's detail screen. It also supplies the waits that the steps need between them,
 * for dialog fragments, toasts and started activities. signInBrowser and sign play the browser:
 * they fetch the signing page, request its sign link without following redirects, and hand the
 * redirect to the WebViewClient. GoldContractTest covers gold, bank and jewellery details: a gold
 * price lock through two dialogs and the signing page, dialogs across recreation, a missing gold
 * record, and hiding contracts.
 */
package com.sylerex.attract

import android.app.Activity
import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.sylerex.attract.activity.ContractDetailActivity
import com.sylerex.attract.activity.ContractManaActivity
import com.sylerex.attract.activity.MainActivity
import com.sylerex.attract.activity.SignResultActivity
import com.sylerex.attract.esign.H5Activity
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.ContractManaService
import com.sylerex.attract.network.LoginService
import com.sylerex.attract.util.SharedPreferencesHelper
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The contract and authorisation tests' way through the app, as the user goes. */
abstract class ContractFlow : AppTest() {
    /** Consent stored and the seed customer logged in through the app's LoginService, stored as LoginActivity does. */
    fun loginSeed() {
        // The consent flag goes in before signIn, under the same key and value that the other
        // flows store before they launch MainActivity.
        SharedPreferencesHelper.put(app, "isAgreePrivacyPolicy", true)
        signIn()
    }

    /** MainActivity → Home tile "合同" → ContractManaActivity → the row of contract [no] → its detail screen. */
    fun openContract(no: String): Activity {
        val main = launch(MainActivity::class.java)
        // Waits until the contract tile is in the view tree, because requireViewById on the next
        // line throws if it is missing.
        await { main.findViewById<View>(R.id.layoutContract) != null }
        main.requireViewById<View>(R.id.layoutContract).performClick()
        val list = launchNext<ContractManaActivity>()
        val rv = list.requireViewById<RecyclerView>(R.id.recyclerview)
        // The user scrolls down to rows below the screen.
        await { row(rv, no) != null || rv.scrollBy(0, rv.height / 2).let { false } }
        // The !! throws if the row is still not laid out after the wait.
        row(rv, no)!!.performClick()
        // The detail screen comes back typed as Activity; callers cast it to FragmentActivity
        // where they need its fragment manager.
        return launchNext()
    }

    /** The row of [rv] that shows [text]. */
    fun row(rv: RecyclerView, text: String): View? =
        (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { v -> texts(v).any { text in it } }

    /** The dialog fragment shown under [tag], once its view is there. */
    fun shown(fm: FragmentManager, tag: String): View {
        // A fragment can be found by its tag before its view exists, so the wait is on the view
        // and not on the fragment.
        await { fm.findFragmentByTag(tag)?.view != null }
        return fm.findFragmentByTag(tag)!!.requireView()
    }

    /**
     * Same wait on the activity's support fragment manager. Dialogs under a fragment's child
     * manager go through the FragmentManager overload.
     */
    fun shown(activity: FragmentActivity, tag: String): View = shown(activity.supportFragmentManager, tag)

    /** Clicks [view] and returns the message the app shows for it. */
    fun toastAfter(view: View): String {
        // Cleared first, so a toast left from an earlier step cannot be taken for this click's
        // message.
        ShadowToast.reset()
        view.performClick()
        await { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast().toString()
    }

    /**
     * Peeks rather than takes the started intent, so it stays queued for the launchNext that
     * follows.
     */
    fun waitForStart(cls: Class<*>) =
        await { shadowOf(app).peekNextStartedActivity()?.component?.className == cls.name }

    /**
     * Reads through MyApplication.context, while loginSeed writes through app. default also fixes
     * the type read, e.g. -1 for an Int value.
     */
    fun sp(key: String, default: Any): Any = SharedPreferencesHelper.getSharedPreference(MyApplication.context, key, default)

    /**
     * Plays the browser on H5Activity's signing page: fetches the page the app loaded and clicks
     * "签署"; the WebViewClient lets that link load, the server records the signature and redirects
     * to the page's end link, which the WebViewClient takes.
     */
    fun signInBrowser(h5: H5Activity) {
        val webView = h5.requireViewById<WebView>(R.id.webview)
        // The shadow keeps the WebViewClient that the activity set, and its lastLoadedUrl is the
        // signing page.
        val client = shadowOf(webView).webViewClient
        val link = signButton(shadowOf(webView).lastLoadedUrl)
        // For the sign link itself the client must answer false and leave the load to the WebView.
        // The second argument marks this navigation as not a redirect.
        assertFalse(client.shouldOverrideUrlLoading(webView, Navigation(link, false)))
        // redirectOf requests the sign link, which makes the server record the signature. Its 302
        // target is then passed as a redirect, and the client must take that one itself and answer
        // true.
        assertTrue(client.shouldOverrideUrlLoading(webView, Navigation(redirectOf(link), true)))
    }

    /** Signs on the signing page at [url] as a browser would, outside the app; returns the end link. */
    fun sign(url: String): String = redirectOf(signButton(url))

    /**
     * Downloads the page and takes the href of the first anchor whose text is the sign label. The
     * !! throws when the page has no such link.
     */
    private fun signButton(url: String) = Regex("href=\"([^\"]+)\">签署</a>").find(URL(url).readText())!!.groupValues[1]

    private fun redirectOf(link: String): String {
        val connection = URL(link).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 and its Location header stay visible. Reading
        // responseCode is what sends the request.
        connection.instanceFollowRedirects = false
        assertEquals(302, connection.responseCode)
        return connection.getHeaderField("Location")
    }

    /**
     * Shorthands that read text and visibility by id; requireViewById throws when the id is
     * absent.
     */
    fun Activity.text(id: Int): String = requireViewById<TextView>(id).text.toString()
    fun Activity.visible(id: Int): Boolean = requireViewById<View>(id).visibility == View.VISIBLE
    fun View.text(id: Int): String = requireViewById<TextView>(id).text.toString()
}

// ------------------------------------------------------------ J18: gold / bank / jewellery contract detail

class GoldContractTest : ContractFlow() {

    @Test
    fun lockingGoldContractSignsAndReturnsToIt() {
        loginSeed()
        val detail = openContract("HJ300310")
        await { detail.text(R.id.tv_order_price_g).isNotEmpty() }
        // Checked as a set over every text in the window, in any order. The figures agree: 100.0 +
        // 2.0 + 0.0 = 102.0 g ordered, and 468.5 × 100.0 = 46850.0, so the given weight is not
        // charged.
        assertTrue(texts(detail.window.decorView).containsAll(listOf(
            "黄金", "正常", "姓名：张三", "合同编号：HJ300310", "购买克重：100.0克", "赠送克重：2.0克", "续存克重：0.0克",
            "订单克重：102.0克", "签约价格：468.5元/克", "订单金额：46850.0元",
        )))
        // Before the lock, no lock price shows, the first button offers the lock and the second
        // the hiding.
        assertFalse(detail.visible(R.id.tv_lock_price_g))
        assertEquals("锁价", detail.text(R.id.btn_fun1))
        assertEquals("隐藏", detail.text(R.id.btn_fun2))

        detail.requireViewById<View>(R.id.btn_fun1).performClick()
        // The cast picks the FragmentActivity overload of shown.
        val lock = shown(detail as FragmentActivity, "GoldLockDialog")
        // Price and name arrive after the dialog shows, so both are awaited.
        await { lock.text(R.id.tv_price).isNotEmpty() && lock.text(R.id.tv_name).isNotEmpty() }
        // The offered price is the current gold price, 612.35, which the detail later shows as the
        // locked price. The phone is shown masked.
        assertEquals(listOf("HJ300310", "张三", "138****5678", "102.0克", "612.35元/克"),
            listOf(R.id.tv_contract_no, R.id.tv_name, R.id.tv_phone, R.id.tv_weight, R.id.tv_price).map { lock.text(it) })

        lock.requireViewById<View>(R.id.btn_lock).performClick()
        val confirm = shown(detail, "ConfirmGoldLockDialog")
        await { confirm.text(R.id.tv_price) == "612.35元/克" }
        val intro = confirm.requireViewById<TextView>(R.id.tv_intro).text as Spanned
        // single() requires exactly one colour span in the intro, and it must cover just the 不可逆
        // text in the given red.
        val span = intro.getSpans(0, intro.length, ForegroundColorSpan::class.java).single()
        assertEquals("不可逆", intro.substring(intro.getSpanStart(span), intro.getSpanEnd(span)))
        assertEquals(Color.parseColor("#FFB50000"), span.foregroundColor)

        confirm.requireViewById<View>(R.id.btn_confirm).performClick()
        // Confirming starts H5Activity; by then the sign type 3 and the contract number are
        // stored, as the next two lines check.
        waitForStart(H5Activity::class.java)
        assertEquals(3, sp("signType", -1))
        assertEquals("HJ300310", sp("contractNo", ""))
        // launchNext() takes its type, H5Activity, from signInBrowser's parameter.
        signInBrowser(launchNext())

        val result = launchNext<SignResultActivity>()
        assertEquals("黄金锁价签约成功", result.text(R.id.tv_result))
        assertEquals("返回合同详情", result.text(R.id.btn_func))
        result.requireViewById<View>(R.id.btn_func).performClick()
        val again = launchNext<ContractDetailActivity>()
        await { again.visible(R.id.tv_lock_price_g) }
        assertEquals("锁定价格：612.35元/克", again.text(R.id.tv_lock_price_g))
        // Only the prefix is fixed, since the time is whatever the server recorded at signing.
        assertTrue(again.text(R.id.tv_lock_time_g).startsWith("锁价时间：20"))
        // Once locked, the first button hides the contract and the second one is gone.
        assertEquals("隐藏", again.text(R.id.btn_fun1))
        assertFalse(again.visible(R.id.btn_fun2))
    }

    @Test
    fun lockDialogsSurviveRotationAndTheRestoredConfirmStillLocks() {
        loginSeed()
        var detail = openContract("HJ300310") as FragmentActivity
        await { detail.text(R.id.tv_order_price_g).isNotEmpty() }
        // The hide dialog is opened first and the lock dialog over it, so that two dialogs are
        // restored together.
        detail.requireViewById<View>(R.id.btn_fun2).performClick()
        shown(detail, "ConfirmDialog")
        detail.requireViewById<View>(R.id.btn_fun1).performClick()
        shown(detail, "GoldLockDialog")
        // recreate gives a new activity instance, so detail is reassigned and every later lookup
        // uses it.
        detail = recreate(detail)
        shown(detail, "ConfirmDialog").requireViewById<View>(R.id.btn_cancel).performClick()
        shown(detail, "GoldLockDialog").requireViewById<View>(R.id.layout_back).performClick()
        await { detail.text(R.id.tv_order_price_g).isNotEmpty() && detail.supportFragmentManager.fragments.none { it is DialogFragment } }
        detail.requireViewById<View>(R.id.btn_fun1).performClick()
        shown(detail, "GoldLockDialog").requireViewById<View>(R.id.btn_lock).performClick()
        shown(detail, "ConfirmGoldLockDialog")
        // The confirm dialog is restored on yet another recreated instance, and its button is
        // clicked there.
        shown(recreate(detail), "ConfirmGoldLockDialog").requireViewById<View>(R.id.btn_confirm).performClick()
        val service = AppClientManager.bClient.create(ContractManaService::class.java)
        // The lock is checked on the server through the app's own client, polled until isLock is
        // 1.
        await { service.getContractGoldDetail("HJ300310").execute().body()!!.data.isLock == 1 }
    }

    @Test
    fun goldDetailWithoutARecordShowsItTerminated() {
        loginSeed()
        // With the gold detail for this contract emptied on the server, the detail screen shows
        // the terminated status.
        server.emptyPath("/api/customer/gold/HJ300310")
        val detail = openContract("HJ300310")
        await { detail.text(R.id.tv_contact_status) == "终止" }
    }

    @Test
    fun lockedBankContractShowsItsLockAndAmountAndHides() {
        loginSeed()
        val detail = openContract("YH300422")
        await { detail.text(R.id.tv_order_price_g).isNotEmpty() }
        // price × (buy + extend): 482.3 × (50 + 5); the given weight is not paid for
        assertEquals("订单金额：26526.5元", detail.text(R.id.tv_order_price_g))
        assertEquals("订单克重：55.0克", detail.text(R.id.tv_weight_order_g))
        assertEquals("银行", detail.text(R.id.tv_type_name))
        // This contract is already locked in the server's data, so the lock price and time show at
        // once and only the hide button remains.
        assertEquals("锁定价格：598.2元/克", detail.text(R.id.tv_lock_price_g))
        assertTrue(detail.visible(R.id.tv_lock_time_g))
        assertEquals("隐藏", detail.text(R.id.btn_fun1))
        assertFalse(detail.visible(R.id.btn_fun2))

        detail.requireViewById<View>(R.id.btn_fun1).performClick()
        val confirm = shown(detail as FragmentActivity, "ConfirmDialog")
        assertEquals("确认隐藏合同吗？", confirm.text(R.id.tv_content))
        assertEquals("隐藏成功", toastAfter(confirm.requireViewById(R.id.btn_confirm)))
        assertTrue(detail.isFinishing)
        // Afterwards the server's list lacks YH300422, and the three contracts left keep this
        // order.
        val left = AppClientManager.bClient.create(ContractManaService::class.java).getContractList().execute().body()!!.data
        assertEquals(listOf("BX100318", "HJ300310", "ZB400505"), left.map { it.no })
    }

    @Test
    fun jewelleryContractShowsItsOwnLayoutAndHides() {
        loginSeed()
        val detail = openContract("ZB400505")
        await { detail.text(R.id.tv_total_price_j).isNotEmpty() }
        // Jewellery uses layout_j in place of the gold layout. Its hide action sits on btn_delete,
        // since btn_fun1 is hidden.
        assertTrue(detail.visible(R.id.layout_j))
        assertFalse(detail.visible(R.id.layout_gold))
        assertEquals(listOf("珠宝", "正常", "珠宝名称：南洋金珠项链（12mm）", "订单金额：12800元"),
            listOf(R.id.tv_type_name, R.id.tv_contact_status, R.id.tv_j_name, R.id.tv_total_price_j).map { detail.text(it) })
        assertFalse(detail.visible(R.id.btn_fun1))

        detail.requireViewById<View>(R.id.btn_delete).performClick()
        val confirm = shown(detail as FragmentActivity, "ConfirmDialog")
        assertEquals("隐藏成功", toastAfter(confirm.requireViewById(R.id.btn_confirm)))
        assertTrue(detail.isFinishing)
    }
}
