/*
 * Tests the Home tab's banner and news list against the test server. HomeFlow starts MainActivity
 * with consent stored and reaches the single HomeChildFragment inside HomeFragment. It reads
 * colours as views actually draw them, performs a pull to refresh by calling the refresh listener
 * directly, and advances the main looper's clock. HomeTest draws natively on a fixed 360×640 dp
 * xhdpi screen, so that pixels can be compared with the solid images the server serves. It checks
 * the first load, a pull that reloads both parts, and a failing news request.
 */
package com.sylerex.attract

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sylerex.attract.activity.MainActivity
import com.sylerex.attract.adapter.Banner2Adapter
import com.sylerex.attract.fragment.HomeChildFragment
import com.sylerex.attract.fragment.HomeFragment
import com.sylerex.attract.util.SharedPreferencesHelper
import com.youth.banner.indicator.CircleIndicator
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The tests of the Home tab's jobs: the app started at MainActivity, and what they look at. */
abstract class HomeFlow : AppTest() {
    /** Starts the app at MainActivity with the privacy consent already stored. */
    fun startMain(): MainActivity {
        SharedPreferencesHelper.put(app, "isAgreePrivacyPolicy", true)
        return launch(MainActivity::class.java)
    }

    /**
     * The cast throws if no fragment is tagged HomeFragment.
     */
    fun MainActivity.homeFragment() = supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment

    /**
     * single() requires exactly one HomeChildFragment among HomeFragment's children.
     */
    fun MainActivity.homeChild() = homeFragment().childFragmentManager.fragments.filterIsInstance<HomeChildFragment>().single()

    /** The colour at the centre of [view] as it is drawn. */
    fun centerColor(view: View): Int {
        // The view must already be laid out, since a bitmap of zero width or height cannot be
        // created.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel(view.width / 2, view.height / 2)
    }

    /** The colour of the (solid) image that the server serves at [url]. */
    fun imageColor(url: String): Int = URL(url).openStream().use { BitmapFactory.decodeStream(it) }.getPixel(0, 0)

    /**
     * The user's pull on [layout]: the spinner shows and the refresh listener runs. (Robolectric
     * runs no view animations, so the listener, which the layout calls when the spinner's
     * animation ends, is called here.)
     */
    fun pull(layout: SwipeRefreshLayout) {
        // Reads SwipeRefreshLayout's private listener field by reflection, so a rename of that
        // field in the library breaks pull.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        layout.isRefreshing = true
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * Advances the paused main looper by ms, running every task that falls due in that time.
     */
    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/**
 * Native graphics make view.draw produce real pixels, and the fixed qualifiers give the views a
 * nonzero size.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTest : HomeFlow() {

    @Test
    fun homeShowsBannerAndNewsOfTheServer() {
        val home = startMain().homeChild().binding
        // Waits for the banner adapter, all five news items and at least one laid-out row.
        await { home.banner.adapter != null && home.recyclerview.adapter!!.itemCount == 5 && home.recyclerview.childCount > 0 }

        // Reads the banner data by index up to realCount; the three image URLs must be on the
        // server's API host.
        val banners = (home.banner.adapter as Banner2Adapter).let { a -> (0 until a.realCount).map { a.getData(it).wap_img } }
        assertEquals((1..3).map { server.apiUrl + "img/banner_$it.png" }, banners)
        val indicator = home.banner.indicator as CircleIndicator
        assertEquals(home.banner, indicator.indicatorView.parent)
        assertEquals(3, indicator.indicatorConfig.indicatorSize)
        assertEquals(Color.parseColor("#FF9E1F24"), indicator.indicatorConfig.selectedColor)
        val bannerColor = imageColor(banners[0])
        // Images load after the data, so the drawn centre pixel is polled until it matches the
        // served image.
        await { centerColor(home.banner) == bannerColor }

        val row = home.recyclerview.getChildAt(0)
        assertEquals(listOf("国贸库区完成安防系统升级", "新增指静脉识别与双人复核开箱流程。"), texts(row))
        val newsColor = imageColor(server.apiUrl + "img/news_101.png")
        await { centerColor(row.findViewById<View>(R.id.iv_img)) == newsColor }

        idleFor(1000)
        assertFalse(home.swiperefreshlayout.isRefreshing)
    }

    @Test
    fun pullReloadsBannerAndNewsAndStopsTheSpinner() {
        val home = startMain().homeChild().binding
        await { home.banner.adapter != null && home.recyclerview.adapter!!.itemCount == 5 && home.recyclerview.childCount > 0 }
        idleFor(1000)
        val banner = home.banner.adapter
        var newsReloaded = false
        // onChanged fires when the news adapter reports a whole-data change, which marks the
        // reload.
        home.recyclerview.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { newsReloaded = true }
        })

        pull(home.swiperefreshlayout)
        // A reloaded banner gets a new adapter instance, so identity tells the old load from the
        // new.
        await { home.banner.adapter !== banner && newsReloaded }
        assertNotSame(banner, home.banner.adapter)
        idleFor(1000)
        assertFalse(home.swiperefreshlayout.isRefreshing)
    }

    @Test
    fun failedLoadShowsTheServersMessage() {
        // The news request fails on the server; the server's error message must show as a toast
        // and no row is laid out.
        server.breakPath("/common/index/get_cms_4_list")
        val home = startMain().homeChild().binding
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("服务器内部错误", ShadowToast.getTextOfLatestToast())
        assertEquals(0, home.recyclerview.childCount)
        idleFor(1000)
        assertFalse(home.swiperefreshlayout.isRefreshing)
    }
}
