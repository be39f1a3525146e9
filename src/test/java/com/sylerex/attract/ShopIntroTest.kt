/*
 * Robolectric tests of ShopIntroActivity, opened from the Home tab's shop tile. They check the
 * shop name list, the selected shop's name, address and pictures, its map, and the location button
 * that starts a map app. shown() reduces the screen to one list: the indexes of the name rows
 * drawn in white (the selection), the name, the address and the picture count. One assertEquals
 * can then check a whole state. Pictures are compared by their center color against the server's
 * image files.
 */
package com.sylerex.attract

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylerex.attract.activity.ShopIntroActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Native graphics mode renders real pixels, which the center-color comparisons need.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShopIntroTest : HomeFlow() {

    private fun openShops(): ShopIntroActivity {
        startMain().homeChild().binding.layoutShopIntro.performClick()
        val shops = launchNext<ShopIntroActivity>()
        // Three laid-out name rows show that the shop list has loaded.
        await { shops.findViewById<RecyclerView>(R.id.recyclerview).childCount == 3 }
        return shops
    }

    private fun ShopIntroActivity.shown(): List<Any> {
        val names = findViewById<RecyclerView>(R.id.recyclerview)
        val pics = findViewById<RecyclerView>(R.id.recyclerviewPic)
        return listOf(
            (0 until names.childCount).filter { (names.getChildAt(it) as TextView).currentTextColor == Color.WHITE },
            findViewById<TextView>(R.id.tv_name).text.toString(),
            findViewById<TextView>(R.id.tv_address).text.toString(),
            pics.adapter!!.itemCount,
        )
    }

    @Test
    fun shopListSelectsTheFirstAndShowsTheSelectedShop() {
        val shops = openShops()
        val names = shops.findViewById<RecyclerView>(R.id.recyclerview)
        assertEquals(listOf("国贸", "陆家嘴", "福田"), (0 until 3).map { (names.getChildAt(it) as TextView).text.toString() })
        // The first shop is selected on load, with its name, address and two pictures.
        assertEquals(listOf(listOf(0), "国贸库区", "北京市朝阳区建国门外大街1号国贸大厦B1层", 2), shops.shown())
        val pic = { shops.findViewById<RecyclerView>(R.id.recyclerviewPic).getChildAt(0).findViewById<ImageView>(R.id.iv_pic) }
        val map = shops.findViewById<ImageView>(R.id.map)
        // Waits until both the first picture and the map have loaded the first shop's images,
        // matched by their center colors.
        await { centerColor(pic()) == imageColor(server.apiUrl + "img/shop_gm_1.png") && centerColor(map) == imageColor(server.apiUrl + "img/map_gm.png") }

        names.getChildAt(2).performClick()
        // Tapping the third name moves the white selection to index 2 before its details are
        // checked.
        await { shops.shown()[0] == listOf(2) }
        assertEquals(listOf(listOf(2), "福田库区", "深圳市福田区福华三路88号地下一层", 1), shops.shown())
        await { centerColor(pic()) == imageColor(server.apiUrl + "img/shop_ft_1.png") && centerColor(map) == imageColor(server.apiUrl + "img/map_ft.png") }
    }

    @Test
    fun locationNavigatesToTheAddressAfterTheColon() {
        val shops = openShops()
        shops.findViewById<RecyclerView>(R.id.recyclerview).getChildAt(1).performClick()
        shops.findViewById<View>(R.id.layout_location).performClick()

        val nav = shadowOf(app).nextStartedActivity
        // The map app is picked by this package string. The destination's latitude, longitude and
        // name come from the second shop, with the name taken after the colon in its address.
        assertEquals("com.autonavi.minimap", nav.`package`)
        val uri: Uri = nav.data!!
        assertEquals(listOf("31.2397", "121.4998", "上海市浦东新区陆家嘴环路1000号B2层"),
            listOf("dlat", "dlon", "dname").map { uri.getQueryParameter(it) })
    }

    @Test
    fun locationBeforeTheShopsLoadShowsTheJumpFailure() {
        // With the shop list request failing, no shop is loaded, so tapping location has nothing
        // to navigate to and shows the failure toast.
        server.breakPath("/common/common/get_shop_list")
        startMain().homeChild().binding.layoutShopIntro.performClick()
        val shops = launchNext<ShopIntroActivity>()
        settle()
        shops.findViewById<View>(R.id.layout_location).performClick()
        await { ShadowToast.getTextOfLatestToast() == "跳转失败" }
    }

    @Test
    fun withNoMapAppTheCodesMessageShows() {
        val shops = openShops()
        // checkActivities(true) makes startActivity throw when no installed app handles the
        // intent, so the app's not-installed message is shown.
        shadowOf(app).checkActivities(true)
        shops.findViewById<View>(R.id.layout_location).performClick()
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("手机内未安装高德地图", ShadowToast.getTextOfLatestToast())
    }
}
