/*
 * Robolectric tests that the news list opens both from the Home tab's more link and from the Mine
 * tab's news entry, and that tapping a row opens NewsDetailActivity on that item's page. HomeFlow
 * supplies startMain and homeChild. The detail test then reads the URL the WebView last loaded and
 * fetches it over HTTP to check the page body.
 */
package com.sylerex.attract

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.sylerex.attract.activity.NewsDetailActivity
import com.sylerex.attract.activity.NewsListActivity
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The fixed screen size decides how many rows are laid out as children, which the childCount waits
 * rely on.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NewsTest : HomeFlow() {

    @Test
    fun moreNewsOpensTheListAndARowOpensThatItem() {
        startMain().homeChild().binding.tvNewsList.performClick()
        val list = launchNext<NewsListActivity>()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerview)
        await { rows.childCount >= 2 }
        // Child 1 is the second row, read as its title followed by its summary.
        assertEquals(listOf("春节期间库区营业时间调整", "除夕至初三暂停营业，初四起恢复。"), texts(rows.getChildAt(1)))

        rows.getChildAt(1).performClick()
        val detail = launchNext<NewsDetailActivity>()
        val url = shadowOf(detail.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        // Tapping the second row must load the news page for id 102 under the server's API base
        // URL.
        assertEquals(server.apiUrl + "common/page/news?id=102", url)
        assertTrue(URL(url).readText().contains("正月初四起恢复正常营业时间"))
    }

    @Test
    fun minesNewsEntryOpensTheList() {
        val main = startMain()
        main.findViewById<View>(R.id.rb_mine).performClick()
        await { main.supportFragmentManager.findFragmentByTag("MineFragment")?.view != null }
        main.supportFragmentManager.findFragmentByTag("MineFragment")!!.requireView().findViewById<View>(R.id.layout_news).performClick()
        val list = launchNext<NewsListActivity>()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerview)
        await { rows.childCount > 0 }
        // The adapter's count checks every loaded item, not just the rows that were laid out.
        assertEquals(5, rows.adapter!!.itemCount)
    }
}
