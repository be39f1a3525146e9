/*
 * Covers the contract lists reached from the Mine tab: the full list of every contract type, the
 * unpaid list with its counter, an empty state and a gold-only variant. rows waits until the
 * adapter count and the laid-out children both equal the expected number, which the tall screen
 * allows for every row. dotColor reads the status dot's fill to tell unpaid rows from normal ones.
 */
package com.sylerex.attract

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylerex.attract.activity.BoxContractDetailActivity
import com.sylerex.attract.activity.ContractDetailActivity
import com.sylerex.attract.activity.ContractManaActivity
import com.sylerex.attract.activity.UnpaidContractActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J16: the contract lists (a tall screen, so that every row is laid out). */
@Config(qualifiers = "w360dp-h1600dp")
class ContractListTest : BoxFlow() {

    private fun rows(activity: Activity, count: Int): RecyclerView {
        val list = activity.list()
        // The wait requires equality, so one row too many or too few never satisfies it.
        await { (list.adapter?.itemCount ?: 0) == count && list.childCount == count }
        return list
    }

    private fun dotColor(row: View) =
        (row.findViewById<View>(R.id.view_dot).background as GradientDrawable).color!!.defaultColor

    @Test
    fun mineContractsListsEveryContractAndOpensIt() {
        signIn()
        val mine = mineTab(startMain())
        mine.click(R.id.layout_contract)
        val contracts = launchNext<ContractManaActivity>()
        val list = rows(contracts, 4)
        // The seed's four contracts appear in a fixed order, with the box contract first.
        assertEquals(listOf("保管箱", "黄金", "银行", "珠宝"), (0 until 4).map { list.row(it).findViewById<TextView>(R.id.tv_type_name).text.toString() })
        assertTrue(texts(list.row(0)).containsAll(listOf("BX100318", "正常", "中号箱", "A-M018")))
        assertTrue(texts(list.row(1)).containsAll(listOf("102.0克", "468.5元/克")))

        list.row(1).performClick()
        // Non-box rows open ContractDetailActivity with number and type extras, while the box row
        // opens BoxContractDetailActivity.
        val gold = shadowOf(app).nextStartedActivity
        assertEquals(ContractDetailActivity::class.java.name, gold.component!!.className)
        assertEquals("HJ300310", gold.getStringExtra("contractNo"))
        assertEquals("黄金", gold.getStringExtra("contractType"))

        list.row(0).performClick()
        val box = launchNext<BoxContractDetailActivity>()
        await { texts(box.window.decorView).contains("合同编号：BX100318") }
    }

    @Test
    fun unpaidBoxShowsToPayAndIsTheOnlyUnpaidRow() {
        signIn()
        val (id, no) = saveContract()
        val main = startMain()
        val mine = mineTab(main)
        // The unpaid summary appears only once the saved contract is counted.
        await { mine.findViewById<View>(R.id.layout_unpaid_info).visibility == View.VISIBLE }
        assertEquals("待支付订单1个", mine.findViewById<TextView>(R.id.tv_unpaid).text.toString())
        mine.click(R.id.layout_unpaid_info)
        val unpaid = launchNext<UnpaidContractActivity>()
        val row = rows(unpaid, 1).row(0)
        assertTrue(texts(row).containsAll(listOf(no, "待支付")))
        // This is the unpaid dot colour; the normal colour is compared in the full list below.
        assertEquals(0xFFE5662E.toInt(), dotColor(row))
        row.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(BoxContractDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(id, opened.getStringExtra("contractId"))
        assertEquals(no, opened.getStringExtra("contractNo"))

        // In the full list the unpaid box is marked, the paid one is not.
        mine.click(R.id.layout_contract)
        // Five rows now: the saved unpaid box first, then the seeded paid one.
        val list = rows(launchNext<ContractManaActivity>(), 5)
        assertEquals(listOf("待支付", "正常"), (0..1).map { list.row(it).findViewById<TextView>(R.id.tv_status).text.toString() })
        assertEquals(listOf(0xFFE5662E.toInt(), 0xFF2E9D4F.toInt()), (0..1).map { dotColor(list.row(it)) })
    }

    @Test
    fun emptyStateAndGoldOnlyList() {
        // This phone has no contracts, so the list is hidden and the empty layout shows.
        signIn("13700000001")
        mineTab(startMain()).click(R.id.layout_contract)
        val empty = launchNext<ContractManaActivity>()
        await { empty.list().visibility == View.GONE }
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.layout_no).visibility)

        signIn()
        // The isGold extra limits the list to the gold and bank rows.
        val gold = launch(ContractManaActivity::class.java, Intent(app, ContractManaActivity::class.java).putExtra("isGold", true))
        val list = rows(gold, 2)
        assertEquals(listOf("黄金", "银行"), (0..1).map { list.row(it).findViewById<TextView>(R.id.tv_type_name).text.toString() })
    }
}
