/*
 * Tests the profile editor from three entrances: the Mine tab, a direct launch, and the create-box
 * screen expecting a result. Each test signs in with one phone and waits until that phone is shown
 * in the form as the sign that the profile has loaded. It then fills in the name and id number and
 * saves. Saving either toasts a validation message, hides the save button after success, or
 * finishes with a result that the create-box screen receives.
 */
package com.sylerex.attract

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.sylerex.attract.activity.CreateBoxActivity
import com.sylerex.attract.activity.EditUserActivity
import com.sylerex.attract.activity.MainActivity
import com.sylerex.attract.fragment.HomeChildFragment
import com.sylerex.attract.fragment.MineFragment
import com.sylerex.attract.util.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class EditUserTest : AppTest() {
    private val phone = "13700001234"

    private fun mainActivity(): MainActivity {
        // The flag is stored before launch, so MainActivity finds it already set.
        SharedPreferencesHelper.put(app, "isAgreePrivacyPolicy", true)
        return launch(MainActivity::class.java)
    }

    /** Waits until the profile has loaded into the form (the phone is shown). */
    private fun loaded(edit: Activity) = edit.findViewById<android.widget.TextView>(R.id.tv_phone).text.toString() == phone

    private fun fill(edit: Activity, name: String, idNum: String) {
        edit.findViewById<EditText>(R.id.et_name).setText(name)
        edit.findViewById<EditText>(R.id.et_id_num).setText(idNum)
    }

    private fun save(edit: Activity) = edit.findViewById<View>(R.id.btn_save).performClick()

    @Test
    fun profileFromMineLoadsSavesAndReloads() {
        signIn(phone)
        val main = mainActivity()
        main.findViewById<View>(R.id.rb_mine).performClick()
        // The fragment is looked up by tag only once its view exists; the cast below fails if the
        // tag holds another type.
        await { main.supportFragmentManager.findFragmentByTag("MineFragment")?.view != null }
        (main.supportFragmentManager.findFragmentByTag("MineFragment") as MineFragment).requireView()
            .findViewById<View>(R.id.layout_user_info).performClick()
        val edit = launchNext<EditUserActivity>()
        await { loaded(edit) }
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.btn_save).visibility)

        fill(edit, "王五", "11010119900101123X")
        edit.findViewById<RadioButton>(R.id.rb_female).performClick()
        save(edit)
        // Success means both the toast and the hidden save button; the form then still holds the
        // saved values.
        await { ShadowToast.getTextOfLatestToast() == "修改成功" && edit.findViewById<View>(R.id.btn_save).visibility == View.GONE }
        assertEquals("王五", edit.findViewById<EditText>(R.id.et_name).text.toString())
        assertEquals("11010119900101123X", edit.findViewById<EditText>(R.id.et_id_num).text.toString())
        assertTrue(edit.findViewById<RadioButton>(R.id.rb_female).isChecked)
    }

    @Test
    fun saveNeedsNameAndIdNumberAndShowsServerRefusal() {
        signIn(phone)
        val edit = launch(EditUserActivity::class.java)
        await { loaded(edit) }
        // An empty form fails on the name first, then the id number, then its format.
        save(edit)
        await { ShadowToast.getTextOfLatestToast() == "请填写姓名" }
        fill(edit, "王五", "")
        save(edit)
        await { ShadowToast.getTextOfLatestToast() == "请填写身份证号" }
        fill(edit, "王五", "12345")
        save(edit)
        await { ShadowToast.getTextOfLatestToast() == "身份证号格式不正确" }
        // After every refusal, the save button stays visible.
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.btn_save).visibility)
    }

    @Test
    fun openedForResultReturnsSuccessAndTheBoxScreenReloads() {
        signIn(phone)
        val main = mainActivity()
        // HomeChildFragment is nested inside the home fragment, so it is searched among that
        // fragment's children rather than by tag.
        await { main.supportFragmentManager.findFragmentByTag("HomeFragment")?.childFragmentManager?.fragments?.any { it is HomeChildFragment } == true }
        (main.supportFragmentManager.findFragmentByTag("HomeFragment")!!.childFragmentManager.fragments
            .first { it is HomeChildFragment } as HomeChildFragment).binding.layoutOpenBox.performClick()
        val createBox = launchNext<CreateBoxActivity>()
        // The edit-user prompt must be visible before its button is used.
        await { createBox.findViewById<View>(R.id.layout_edit_user).visibility == View.VISIBLE }

        createBox.findViewById<View>(R.id.btn_edit_user).performClick()
        val edit = launchNext<EditUserActivity>()
        await { loaded(edit) }
        fill(edit, "王五", "11010119900101123X")
        save(edit)
        await { edit.isFinishing }
        // The editor finishes with isEditUserSuccess set to true in its result intent.
        val result = shadowOf(edit).resultIntent
        assertTrue(result.getBooleanExtra("isEditUserSuccess", false))

        // receiveResult delivers the editor's result code and intent to createBox by hand, after
        // which the prompt must hide.
        shadowOf(createBox).receiveResult(edit.intent, shadowOf(edit).resultCode, result)
        await { createBox.findViewById<View>(R.id.layout_edit_user).visibility == View.GONE }
    }
}
