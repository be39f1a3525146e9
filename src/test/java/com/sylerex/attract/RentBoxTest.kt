/*
 * Robolectric tests of renting a box. The path runs from the Home tile through CreateBoxActivity
 * (area and size), CreateBox2Activity (lease term and price) and CreateBoxOrderDialog to WeChat's
 * pay answer and, once paid, the signing page in H5Activity. Each test signs in, installs the
 * WeChat app when payment is reached, taps views and launches the intent each tap started. BoxFlow
 * holds the shared steps. They read the shared preferences the order writes, hand activity results
 * back to their callers, find dialog fragments by tag and follow signing-page links through the
 * WebView's client.
 */
package com.sylerex.attract

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sylerex.attract.activity.ContractManaActivity
import com.sylerex.attract.activity.CreateBox2Activity
import com.sylerex.attract.activity.CreateBoxActivity
import com.sylerex.attract.activity.EditUserActivity
import com.sylerex.attract.activity.MainActivity
import com.sylerex.attract.activity.StorageListActivity
import com.sylerex.attract.bean.CustomerSaveParam
import com.sylerex.attract.dialog.CreateBoxOrderDialog
import com.sylerex.attract.esign.H5Activity
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.ContractManaService
import com.sylerex.attract.network.CreateBoxService
import com.sylerex.attract.util.SharedPreferencesHelper
import com.sylerex.attract.wxapi.WXPayEntryActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.wechat.WeChatApp

/** J15: renting a box, from the Home tile to WeChat's pay result. */
@Config(qualifiers = "w360dp-h1600dp")
class RentBoxTest : BoxFlow() {

    /** The Home tile "在线租箱", followed to CreateBoxActivity with its areas and sizes loaded. */
    private fun openCreateBox(): CreateBoxActivity {
        // startMain has already stored consent, so the tile is tapped on a ready main screen.
        startMain().findViewById<View>(R.id.layoutOpenBox).performClick()
        val create = launchNext<CreateBoxActivity>()
        // Three size rows show that the default area's sizes have loaded.
        await { create.list().adapter!!.itemCount == 3 }
        return create
    }

    /** Chooses a box size, goes on and waits for the lease terms and the profile. */
    private fun next(create: CreateBoxActivity, size: Int): CreateBox2Activity {
        // row needs the chosen row to be laid out, which the tall screen qualifier allows.
        create.list().row(size).performClick()
        create.findViewById<View>(R.id.btn_next).performClick()
        val terms = launchNext<CreateBox2Activity>()
        await { terms.list().adapter!!.itemCount == 3 }
        // settle lets the profile request finish along with the terms, so later profile checks see
        // loaded data.
        settle()
        return terms
    }

    @Test
    fun rentBoxFromHomeTileToPayResult() {
        signIn()
        WeChatApp.install(app)
        val create = openCreateBox()
        assertEquals("国贸库区", create.text(R.id.tv_storage_name))

        create.findViewById<View>(R.id.layout_storage).performClick()
        val areas = launchNext<StorageListActivity>()
        areas.list().row(2).performClick()
        // The area picker returns its choice as an activity result, which is handed back here by
        // hand.
        returnResult(create, areas)
        assertEquals("福田库区", create.text(R.id.tv_storage_name))
        // The new area offers two sizes, so the list drops from three rows to two.
        await { create.list().adapter!!.itemCount == 2 }

        val terms = next(create, 1) // 中号箱, deposit 2000
        terms.list().row(1).performClick() // 一年: depositPct 30, rent 1380
        // The deposit is the size's deposit times the term's percentage: 2000 × 30% = 600. Adding
        // the rent gives the total: 600 + 1380 = 1980.
        assertEquals("￥600.0", terms.text(R.id.tv_cash_pledge))
        assertEquals("￥1380.0", terms.text(R.id.tv_rent_price))
        assertEquals("1980.0", terms.text(R.id.tv_total_price))
        terms.findViewById<View>(R.id.rb_multi).performClick()
        terms.findViewById<View>(R.id.btn_confirm).performClick()

        val order = terms.dialog<CreateBoxOrderDialog>().requireView()
        // The dialog shows the masked phone together with the size, term and total chosen on the
        // two screens.
        assertTrue(texts(order).containsAll(listOf("电话：138****5678", "箱型：中号箱", "租期：一年", "1980.0元")))
        order.click(R.id.btn_confirm)
        await { WeChatApp.payRequests.size == 1 }
        // By the time WeChat is asked to pay, the app has stored payType 0, a contract number
        // starting with "BX" and the contract id.
        assertEquals(0, spInt("payType"))
        assertTrue(spString("contractNo").startsWith("BX"))
        // The contract is read back through the app's own client to check what was saved: id, area
        // 3, the chosen size, open-door method "1" and not yet paid.
        val saved = AppClientManager.bClient.create(ContractManaService::class.java)
            .getContractBoxDetail(spString("contractNo")).execute().body()!!.data
        assertEquals(listOf(spString("contractId"), "3", "中号箱", "1", false),
            listOf(saved.id, saved.storageId, saved.cofferSizeVO?.name, saved.openDoorMethod, saved.pay))

        // WeChat (the stand-in) answers unpaid.
        assertTrue(WeChatApp.answerPay())
        // An unpaid answer shows the cancelled result and hides the sign button.
        val result = launchNext<WXPayEntryActivity>()
        assertEquals("支付已取消", result.text(R.id.tv_result))
        assertEquals(View.GONE, result.findViewById<View>(R.id.btn_sign).visibility)
    }

    @Test
    fun aPaidAnswerLeadsOnToSigning() {
        signIn()
        WeChatApp.install(app)
        val terms = next(openCreateBox(), 0)
        terms.list().row(0).performClick()
        terms.findViewById<View>(R.id.btn_confirm).performClick()
        terms.dialog<CreateBoxOrderDialog>().requireView().click(R.id.btn_confirm)
        await { WeChatApp.payRequests.size == 1 }

        // The contract is marked paid before WeChat answers, so the result screen shows success
        // and offers signing.
        server.markPaid(spString("contractId"))
        assertTrue(WeChatApp.answerPay(paid = true))
        val paid = launchNext<WXPayEntryActivity>()
        assertEquals("支付成功", paid.text(R.id.tv_result))
        assertEquals("租箱费用已支付，请签署租箱合同", paid.text(R.id.tv_desc))
        paid.findViewById<View>(R.id.btn_sign).performClick()
        // Tapping sign starts H5Activity only after a request returns, so the test waits for a
        // started activity.
        await { shadowOf(app).peekNextStartedActivity() != null }
        val h5 = launchNext<H5Activity>()
        // The signing page must name the contract number the order stored.
        assertTrue(signPage(h5).contains("合同编号：${spString("contractNo")}"))
    }

    @Test
    fun orderDialogSurvivesRotation() {
        signIn()
        val terms = next(openCreateBox(), 0)
        terms.list().row(0).performClick()
        terms.findViewById<View>(R.id.btn_confirm).performClick()
        terms.dialog<CreateBoxOrderDialog>()
        // recreate returns the new activity, and the dialog must be found there by its tag and
        // still showing.
        assertTrue(recreate(terms).dialog<CreateBoxOrderDialog>().isShowing)
    }

    @Test
    fun nextNeedsABoxSizeAndANewAreaClearsIt() {
        signIn()
        val create = openCreateBox()
        // Next with no size chosen starts nothing and only shows a toast.
        create.findViewById<View>(R.id.btn_next).performClick()
        idle()
        assertEquals("请选择箱型", toast())

        create.list().row(0).performClick()
        create.findViewById<View>(R.id.layout_storage).performClick()
        val areas = launchNext<StorageListActivity>()
        areas.list().row(1).performClick()
        returnResult(create, areas)
        // The toast record is cleared so the next assertion sees only the toast from the second
        // tap.
        ShadowToast.reset()
        create.findViewById<View>(R.id.btn_next).performClick()
        idle()
        assertEquals("请选择箱型", toast())
        // Changing the area clears the size chosen earlier, so Next is refused again and nothing
        // is started.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())

        // The lease term is asked for before the order.
        val terms = next(create, 0)
        terms.findViewById<View>(R.id.btn_confirm).performClick()
        idle()
        assertEquals("请选择租期", toast())
    }

    @Test
    fun missingIdCardAsksForTheProfileFirst() {
        // This account has no ID number on its profile, so both screens show the edit-user prompt.
        signIn("13700000002")
        val create = openCreateBox()
        await { create.findViewById<View>(R.id.layout_edit_user).visibility == View.VISIBLE }
        val terms = next(create, 0)
        await { terms.findViewById<View>(R.id.layout_edit_user).visibility == View.VISIBLE }
        terms.list().row(0).performClick()
        terms.findViewById<View>(R.id.btn_confirm).performClick()

        val edit = launchNext<EditUserActivity>()
        // The profile screen is opened for a result, which is what lets the terms screen update
        // once it is saved.
        assertTrue(edit.intent.getBooleanExtra("isNeedResult", false))
        // The form is filled only after its data has loaded, which the visible save button and the
        // filled phone show.
        await { edit.findViewById<View>(R.id.btn_save).visibility == View.VISIBLE && !edit.findViewById<TextView>(R.id.tv_phone).text.isNullOrEmpty() }
        edit.findViewById<EditText>(R.id.et_name).setText("赵六")
        edit.findViewById<EditText>(R.id.et_id_num).setText("110101199001011234")
        edit.findViewById<View>(R.id.btn_save).performClick()
        await { edit.isFinishing }
        returnResult(terms, edit)
        // The result hides the prompt, and the next confirm opens the order dialog instead of the
        // profile screen.
        await { terms.findViewById<View>(R.id.layout_edit_user).visibility == View.GONE }

        terms.findViewById<View>(R.id.btn_confirm).performClick()
        val order = terms.dialog<CreateBoxOrderDialog>().requireView()
        assertTrue(texts(order).contains("姓名：赵六"))
    }

    @Test
    fun anUnpaidOrderOpensTheContractList() {
        signIn()
        // An unpaid contract already exists, so the new order is refused.
        val (_, no) = saveContract()
        val terms = next(openCreateBox(), 0)
        terms.list().row(0).performClick()
        terms.findViewById<View>(R.id.btn_confirm).performClick()
        terms.dialog<CreateBoxOrderDialog>().requireView().click(R.id.btn_confirm)
        await { shadowOf(app).peekNextStartedActivity() != null }
        // The refusal names the open contract number and opens ContractManaActivity instead of
        // payment.
        assertEquals("您有未支付的租箱订单（$no），请先支付或关闭", toast())
        assertEquals(ContractManaActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The order dialog must be gone by then. A missing fragment counts as not added.
        assertFalse(terms.supportFragmentManager.findFragmentByTag("CreateBoxOrderDialog")?.isAdded ?: false)
    }
}

/** What RentBoxTest, ContractListTest and BoxContractTest share: logging in, the start, and following screens. */
abstract class BoxFlow : AppTest() {
    /**
     * SEED_ID is the default customer for saveContract and SEED_PHONE is the matching signed-in
     * number.
     */
    companion object {
        const val SEED_PHONE = "13812345678"
        const val SEED_ID = "10001"
    }

    /** MainActivity as the splash leaves it, with consent stored. */
    fun startMain(): MainActivity {
        SharedPreferencesHelper.put(app, "isAgreePrivacyPolicy", true)
        return launch(MainActivity::class.java).also { idle() }
    }

    /** Turns to the Mine tab and returns its view. */
    fun mineTab(main: MainActivity): View {
        main.findViewById<View>(R.id.rb_mine).performClick()
        idle()
        return main.supportFragmentManager.findFragmentByTag("MineFragment")!!.requireView()
    }

    /** An unpaid contract made by the app's own customer/save call, as the order dialog makes it: id and number. */
    fun saveContract(customerId: String = SEED_ID, storageId: String = "1", boxId: String = "11", termId: String = "1"): Pair<String, String> {
        // The contract is saved through the same service call the order dialog uses, so later
        // checks see it as an app-made order.
        val data = AppClientManager.bClient.create(CreateBoxService::class.java)
            .customerSave(CustomerSaveParam(customerId, boxId, termId, storageId, "0")).execute().body()!!.data
        return data.contractId to data.contractNo
    }

    /** Hands the result that [callee] set back to [caller], which started it for a result. */
    fun returnResult(caller: Activity, callee: Activity) {
        // The shadow does not route a started activity's result back on its own. The callee's
        // result code and intent are passed to the caller's result handling, and idle lets the
        // caller react.
        shadowOf(caller).receiveResult(callee.intent, shadowOf(callee).resultCode, shadowOf(callee).resultIntent)
        idle()
    }

    /**
     * A missing key gives -1 or "" through these defaults. A value stored as another type makes
     * the cast throw.
     */
    fun spInt(key: String): Int = SharedPreferencesHelper.getSharedPreference(app, key, -1) as Int
    fun spString(key: String): String = SharedPreferencesHelper.getSharedPreference(app, key, "") as String

    /**
     * Runs every task queued on the main looper that is already due.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun Activity.list(): RecyclerView = findViewById(R.id.recyclerview)

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** The view of row [i] of a laid-out list. */
    fun RecyclerView.row(i: Int): View = layoutManager!!.findViewByPosition(i)!!

    /** The dialog fragment shown under its class's simple name. */
    inline fun <reified T : DialogFragment> FragmentActivity.dialog(): T {
        // Idling first commits pending fragment transactions. The cast throws if no fragment
        // carries the class's simple name.
        idle()
        return supportFragmentManager.findFragmentByTag(T::class.java.simpleName) as T
    }

    fun View.click(id: Int) = findViewById<View>(id).performClick()

    /** The signing page that H5Activity loaded, fetched over HTTP as the browser does. */
    fun signPage(h5: H5Activity): String {
        val url = shadowOf(h5.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        // The URL is the assertion message, so a failure shows what was loaded instead.
        assertTrue(url, url.contains("esign/sign"))
        return URL(url).readText()
    }

    /** The link of the signing page's button that carries [result]. */
    fun signLink(h5: H5Activity, result: Boolean): String =
        Regex("href=\"([^\"]*result=$result[^\"]*)\"").find(signPage(h5))!!.groupValues[1].replace("&amp;", "&")

    /**
     * Follows [link] as the WebView does when it is tapped: the page's client may take the navigation
     * over; otherwise the page is loaded (redirects followed the same way) and its start reported.
     */
    fun follow(h5: H5Activity, link: String) {
        // Each hop is first offered to the page's client, wrapped in Navigation with a flag saying
        // whether it came from a redirect.
        val web = h5.findViewById<WebView>(R.id.webview)
        val client = shadowOf(web).webViewClient
        var url = link
        var redirect = false
        while (!client.shouldOverrideUrlLoading(web, Navigation(url, redirect))) {
            val conn = URL(url).openConnection() as HttpURLConnection
            // Redirects are not followed automatically, so each Location can be offered to the
            // client before it is loaded.
            conn.instanceFollowRedirects = false
            val status = conn.responseCode
            val location = conn.getHeaderField("Location")
            conn.disconnect()
            // A response that is not 3xx, or one with no Location, is the final page: its start is
            // reported and following stops. For example, a 302 with a Location loops again with
            // redirect set to true, while a 200 ends here.
            if (status / 100 != 3 || location == null) {
                client.onPageStarted(web, url, null)
                return
            }
            url = location
            redirect = true
        }
    }
}
