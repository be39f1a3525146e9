/*
 * Checks the box introduction screen: its three-type grid, which type is marked as selected, and
 * the pictures the banner offers for that type. Native graphics mode lets the test compare real
 * bitmaps. Selection is read from each cell's background bitmap, and the banner's centre colour is
 * compared with the colour of the expected image.
 */
package com.sylerex.attract

import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sylerex.attract.activity.BoxIntroActivity
import com.sylerex.attract.activity.CreateBoxActivity
import com.sylerex.attract.adapter.BoxPicAdapter
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BoxIntroTest : HomeFlow() {

    @Test
    fun boxTypesShowTheGridAndTheSelectedTypesPictures() {
        startMain().homeChild().binding.layoutBoxIntro.performClick()
        val box = launchNext<BoxIntroActivity>()
        val grid = box.findViewById<RecyclerView>(R.id.recyclerview)
        val banner = box.findViewById<Banner<*, *>>(R.id.banner)
        await { grid.childCount == 3 }
        assertEquals(listOf("中号箱", "200×250×480mm", "可存放金条、字画卷轴、珠宝盒"), texts(grid.getChildAt(1)))
        val selected = (ContextCompat.getDrawable(box, R.drawable.icon_box_type_select) as BitmapDrawable).bitmap
        // selection returns the indexes whose type label background is the same bitmap as the
        // selected drawable; exactly one is expected.
        val selection = {
            (0 until 3).filter {
                val type = grid.getChildAt(it).findViewById<View>(R.id.tv_box_type)
                (type.background as BitmapDrawable).bitmap.sameAs(selected)
            }
        }
        // Reads every URL held by the banner's adapter, up to its realCount.
        val pictures = { (banner.adapter as BoxPicAdapter).let { a -> (0 until a.realCount).map { a.getData(it) } } }
        assertEquals(listOf(0), selection())
        assertEquals(listOf(server.apiUrl + "img/box_s_1.png", server.apiUrl + "img/box_s_2.png"), pictures())
        // The image actually drawn at the banner's centre must be the type's first picture.
        await { centerColor(banner) == imageColor(server.apiUrl + "img/box_s_1.png") }

        // Picking the third type moves the mark and swaps in that type's pictures.
        grid.getChildAt(2).performClick()
        await { selection() == listOf(2) }
        assertEquals(listOf(server.apiUrl + "img/box_l_1.png", server.apiUrl + "img/box_l_2.png"), pictures())
        await { centerColor(banner) == imageColor(server.apiUrl + "img/box_l_1.png") }

        box.findViewById<View>(R.id.btn_open_box).performClick()
        // The open button is only checked for the CreateBoxActivity intent it starts.
        assertEquals(CreateBoxActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
