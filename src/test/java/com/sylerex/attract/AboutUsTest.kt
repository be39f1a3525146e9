/*
 * Robolectric tests of the home tab's about-us page against the test backend. Selecting the second
 * tab shows the title, the intro and the server's image. An empty intro response leaves the intro
 * blank. Tapping about-us on the Mine tab switches back to Home with the pager on its second page.
 */
package com.sylerex.attract

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.sylerex.attract.activity.MainActivity
import com.sylerex.attract.fragment.AboutUsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AboutUsTest : HomeFlow() {

    /**
     * single() fails the test unless the pager has created exactly one AboutUsFragment among the
     * home fragment's children.
     */
    private fun MainActivity.aboutUs() =
        homeFragment().childFragmentManager.fragments.filterIsInstance<AboutUsFragment>().single().requireView()

    @Test
    fun aboutUsPageShowsTitleIntroAndImage() {
        val main = startMain()
        val home = main.homeFragment().requireView()
        home.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        assertEquals(1, home.findViewById<ViewPager>(R.id.viewpager).currentItem)
        val about = main.aboutUs()
        await { about.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        assertEquals("专业贵重物品保管服务", about.findViewById<TextView>(R.id.tv_title).text.toString())
        val intro = about.findViewById<TextView>(R.id.tv_intro).text.toString()
        assertTrue(intro.startsWith("我们是一家专注于保管箱租赁与贵金属托管的综合服务机构"))
        // Checks that the end of the intro is shown and that no <p> tag appears as literal text.
        assertTrue(intro.contains("让您的重要物品安心存放。") && !intro.contains("<p>"))
        val image = about.findViewById<ImageView>(R.id.iv_pic)
        // Awaited because the image loads asynchronously. It passes once the centre pixel matches
        // the colour computed for the server's about.png.
        await { centerColor(image) == imageColor(server.apiUrl + "img/about.png") }
    }

    @Test
    fun introWithoutDataShowsAnEmptyPage() {
        server.emptyPath("/common/common/get_app_company_intro")
        val main = startMain()
        main.homeFragment().requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // settle waits until the bClient dispatcher has no calls left and the main looper has run.
        settle()
        assertEquals("", main.aboutUs().findViewById<TextView>(R.id.tv_intro).text.toString())
    }

    @Test
    fun minesAboutUsSwitchesToTheAboutUsPageOfHome() {
        val main = startMain()
        main.findViewById<View>(R.id.rb_mine).performClick()
        await { main.supportFragmentManager.findFragmentByTag("MineFragment")?.view != null }
        val mine = main.supportFragmentManager.findFragmentByTag("MineFragment")!!
        // Switching tabs hides the home fragment instead of removing it, so its pager and child
        // pages survive.
        assertTrue(main.homeFragment().isHidden)

        mine.requireView().findViewById<View>(R.id.layout_about_us).performClick()
        await { main.findViewById<RadioButton>(R.id.rb_home).isChecked }
        assertFalse(main.homeFragment().isHidden)
        assertTrue(mine.isHidden)
        assertEquals(1, main.homeFragment().requireView().findViewById<ViewPager>(R.id.viewpager).currentItem)
        await { main.aboutUs().findViewById<TextView>(R.id.tv_title).text.toString() == "专业贵重物品保管服务" }
    }
}
