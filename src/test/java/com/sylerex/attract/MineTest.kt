/*
 * Robolectric tests of the Mine tab of MainActivity. Each test puts the app in a signed-in or
 * signed-out state, then checks the tab's texts, the visibility of its views and the intents its
 * entries start. mine() stores consent, launches MainActivity, switches to the tab and waits until
 * MineFragment has a view and its loads have settled. text reads a TextView, click taps a view and
 * returns the intent it started, and showAgain switches away and back so the fragment redraws its
 * state. Any contract a test needs is saved through the app's own bClient before the tab opens, so
 * the tab's first load already sees it.
 */
package com.sylerex.attract

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylerex.attract.activity.ContractManaActivity
import com.sylerex.attract.activity.ContractUsActivity
import com.sylerex.attract.activity.CreateBoxActivity
import com.sylerex.attract.activity.EditUserActivity
import com.sylerex.attract.activity.LoginActivity
import com.sylerex.attract.activity.MainActivity
import com.sylerex.attract.activity.NewsListActivity
import com.sylerex.attract.activity.PrivacyPolicyWebActivity
import com.sylerex.attract.activity.UnpaidContractActivity
import com.sylerex.attract.bean.CustomerSaveParam
import com.sylerex.attract.fragment.MineFragment
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.CreateBoxService
import com.sylerex.attract.util.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MineTest : AppTest() {

    /** Starts the main screen with consent stored, turns to the Mine tab and lets its first loads finish. */
    private fun mine(): View {
        // Consent is stored before launch so MainActivity starts with the policy already agreed.
        SharedPreferencesHelper.put(app, "isAgreePrivacyPolicy", true)
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.rb_mine).performClick()
        // The fragment is added under the tag "MineFragment" only after the tab click is
        // processed, so the test polls for its view before settle lets the tab's requests finish.
        await { main.supportFragmentManager.findFragmentByTag("MineFragment")?.view != null }
        settle()
        // requireView throws if the fragment has lost its view, so a failure here points at the
        // tab, not at a later assertion.
        return (main.supportFragmentManager.findFragmentByTag("MineFragment") as MineFragment).requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * nextStartedActivity removes the intent from the shadow's queue, so each click's intent is
     * read once. If the click started nothing it returns null, and the caller's component!! then
     * fails.
     */
    private fun View.click(id: Int): android.content.Intent {
        findViewById<View>(id).performClick()
        return shadowOf(app).nextStartedActivity
    }

    /** Turns to Home and back, as the user does, so that Mine shows its state anew. */
    private fun View.showAgain() {
        // The first idle finishes pending work before the switch. The second runs the refresh that
        // returning to Mine triggers.
        shadowOf(Looper.getMainLooper()).idle()
        rootView.findViewById<View>(R.id.rb_home).performClick()
        rootView.findViewById<View>(R.id.rb_mine).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsProfileBoxesAndUnpaidOrders() {
        signIn("13812345678")
        // One contract is saved for the signed-in customer before the tab opens. The tab is then
        // expected to count one unpaid order and one owned box.
        AppClientManager.bClient.create(CreateBoxService::class.java)
            .customerSave(CustomerSaveParam("10001", "11", "1", "1", "1")).execute()
        val mine = mine()
        // The unpaid count and the name come from separate loads, so the test waits for both
        // before asserting the rest.
        await { mine.text(R.id.tv_unpaid) == "待支付订单1个" && mine.text(R.id.tv_name) == "张三" }
        // The masked phone keeps the first three and last four digits of the signed-in number and
        // stars the middle four.
        assertEquals("138****5678", mine.text(R.id.tv_phone))
        assertEquals(View.GONE, mine.findViewById<View>(R.id.tv_user_info_tip).visibility)
        assertEquals("已拥有保管箱1个", mine.text(R.id.tv_mine_info))
        // One list row matches the single saved contract.
        assertEquals(1, mine.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)
        assertEquals(UnpaidContractActivity::class.java.name, mine.click(R.id.layout_unpaid_info).component!!.className)
    }

    @Test
    fun loggedOutShowsNotLoggedInAndLeadsToLogin() {
        // No sign-in happens, so the tab shows its logged-out texts.
        val mine = mine()
        assertEquals("未登录", mine.text(R.id.tv_name))
        assertEquals("登录查看已有保管箱", mine.text(R.id.tv_mine_info))
        assertEquals(View.GONE, mine.findViewById<View>(R.id.layout_logout).visibility)
        assertEquals(LoginActivity::class.java.name, mine.click(R.id.tv_name).component!!.className)
        // Protected entries open LoginActivity and pass the screen to open after login in the
        // activityName extra.
        val profile = mine.click(R.id.layout_user_info)
        assertEquals(LoginActivity::class.java.name, profile.component!!.className)
        assertEquals(EditUserActivity::class.java.name, profile.getStringExtra("activityName"))
        val contracts = mine.click(R.id.layout_contract)
        assertEquals(LoginActivity::class.java.name, contracts.component!!.className)
        assertEquals(ContractManaActivity::class.java.name, contracts.getStringExtra("activityName"))

        // Signing in and coming back to the tab shows the phone number again.
        signIn()
        // The tab keeps showing the logged-out state until it is shown again, which is why
        // showAgain comes before the wait.
        mine.showAgain()
        await { mine.text(R.id.tv_name) == "张三" }
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.tv_phone).visibility)
    }

    @Test
    fun newUserSeesProfileHintAndRentOffer() {
        signIn("13700001234")
        val mine = mine()
        // This account has no contracts, so the box line reads as none owned and the phone is
        // masked as usual.
        await { mine.text(R.id.tv_mine_info) == "暂未拥有保管箱" && mine.text(R.id.tv_phone) == "137****1234" }
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.tv_user_info_tip).visibility)
        assertEquals(View.GONE, mine.findViewById<View>(R.id.layout_unpaid_info).visibility)
        assertEquals("立即租箱", mine.text(R.id.tv_mine_func))
        assertEquals(CreateBoxActivity::class.java.name, mine.click(R.id.tv_mine_func).component!!.className)

        // Logging out hides the hint with the profile.
        MyApplication.reLogin()
        mine.showAgain()
        assertEquals(View.GONE, mine.findViewById<View>(R.id.tv_user_info_tip).visibility)
    }

    @Test
    fun boxesShowAgainOnceTheOnlyUnpaidOneIsPaid() {
        signIn("13912345678")
        // The contract id is kept so that the same contract can be marked paid later.
        val id = AppClientManager.bClient.create(CreateBoxService::class.java)
            .customerSave(CustomerSaveParam("10002", "11", "1", "1", "0")).execute().body()!!.data.contractId
        val mine = mine()
        await { mine.text(R.id.tv_unpaid) == "待支付订单1个" }
        // While the only contract is unpaid, the box section stays hidden.
        assertEquals(View.GONE, mine.findViewById<View>(R.id.layout_box_info).visibility)
        server.markPaid(id)
        // Showing the tab again reloads it after the payment, so the box section comes back with
        // one box.
        mine.showAgain()
        await { mine.text(R.id.tv_mine_info) == "已拥有保管箱1个" }
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.layout_box_info).visibility)
    }

    @Test
    fun entriesOpenTheirScreens() {
        signIn("13812345678")
        val mine = mine()
        // Signed in, the entries open their own screens directly, unlike the logged-out redirects
        // to LoginActivity.
        assertEquals(ContractManaActivity::class.java.name, mine.click(R.id.layout_contract).component!!.className)
        assertEquals(ContractUsActivity::class.java.name, mine.click(R.id.layout_contract_us).component!!.className)
        assertEquals(NewsListActivity::class.java.name, mine.click(R.id.layout_news).component!!.className)
        val agreement = mine.click(R.id.layout_user_agreement)
        assertEquals(PrivacyPolicyWebActivity::class.java.name, agreement.component!!.className)
        // The type extra tells the two web pages apart: 1 for the user agreement and 0 for the
        // privacy policy. The default -1 would show that the extra was missing.
        assertEquals(1, agreement.getIntExtra("PrivacyPolicyWebActivity.type", -1))
        val privacy = mine.click(R.id.layout_privacy_policy)
        assertEquals(PrivacyPolicyWebActivity::class.java.name, privacy.component!!.className)
        assertEquals(0, privacy.getIntExtra("PrivacyPolicyWebActivity.type", -1))
    }
}
