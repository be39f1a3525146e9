package com.sylerex.attract

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.sylerex.attract.activity.MainActivity
import com.sylerex.attract.activity.SplashActivity
import com.sylerex.attract.dialog.PermissionExplainDialog
import com.sylerex.attract.dialog.UpgradeDialog
import com.sylerex.attract.util.SharedPreferencesHelper
import java.io.File
import java.security.MessageDigest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J3: the upgrade offer at start and from Mine, its download, MD5 check and hand-over to the installer. */
class UpgradeTest : AppTest() {
    /**
     * Storing consent first keeps the consent dialog away. The function can be called again within
     * one test to start the app anew, as the skip test does.
     */
    private fun startApp(): MainActivity {
        SharedPreferencesHelper.put(app, "isAgreePrivacyPolicy", true)
        launch(SplashActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return launchNext()
    }

    /**
     * A nullable cast, so it gives null when no fragment has the tag; the tests rely on this to
     * assert that nothing was offered.
     */
    private fun dialog(main: MainActivity, tag: String = UpgradeDialog.TAG) =
        main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun awaitUpgradeDialog(main: MainActivity): View {
        // Polls until the dialog exists and is showing, then returns its content view; !! is safe
        // only after that wait.
        await { dialog(main)?.dialog?.isShowing == true }
        return dialog(main)!!.requireView()
    }

    /**
     * Idles after switching to Mine so that its view exists before the check-update row is tapped.
     */
    private fun openMineAndCheckUpdate(main: MainActivity) {
        main.findViewById<View>(R.id.rb_mine).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.layout_check_update).performClick()
    }

    @Test
    fun upgradeOfferAndPermissionNoteSurviveRotation() {
        // Version 2, not forced, which these tests expect to be newer than the app's own.
        server.publishVersion("2", false)
        val main = startApp()
        awaitUpgradeDialog(main).findViewById<View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Recreation happens while the permission request is pending; both the upgrade dialog and
        // the permission note must come back with the new activity.
        val again = recreate(main)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog(again)!!.requireDialog().isShowing)
        assertTrue(dialog(again, PermissionExplainDialog.TAG)!!.requireDialog().isShowing)
    }

    @Test
    fun newerVersionAtStartDownloadsAfterPermissionAndGoesToInstaller() {
        server.publishVersion("2", false)
        val main = startApp()
        val view = awaitUpgradeDialog(main)

        view.findViewById<View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records the last permission request instead of showing a system prompt; its
        // code must be the main screen's upgrade request.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(MainActivity.REQUEST_UPGRADE_PERMISSION, request.requestCode)
        assertTrue(Manifest.permission.WRITE_EXTERNAL_STORAGE in request.requestedPermissions)
        val explain = dialog(main, PermissionExplainDialog.TAG)!!
        assertEquals("app升级功能需要申请存储读写权限", explain.requireView().findViewById<TextView>(R.id.tv_content).text.toString())

        // The permission is granted on the shadow application and the result is fed back by hand,
        // since no system prompt will answer.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The install intent and the confirm button visible again together mark the end of the
        // download.
        await { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW && view.findViewById<View>(R.id.btn_confirm).visibility == View.VISIBLE }
        // The permission note must be gone once permission is granted.
        assertFalse(explain.isAdded)
        assertEquals("100%", view.findViewById<TextView>(R.id.tv_download_progress).text.toString())
        assertEquals(100, view.findViewById<ProgressBar>(R.id.progressbar).progress)

        // nextStartedActivity takes the intent off the queue. It must hand over an APK through the
        // app's provider authority, with read permission granted on the URI.
        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content", install.data!!.scheme)
        assertEquals("com.sylerex.attract.provider", install.data!!.authority)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The URI's last path segment is the file name in the external cache. Its MD5 must match
        // the md5 field that the server's upgrade answer carries.
        val bytes = File(app.externalCacheDir, install.data!!.lastPathSegment!!).readBytes()
        val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        val info = java.net.URL(server.payUrl + "app/upgrade?platform=android&channel=qq").readText()
        assertTrue(info.contains("\"md5\":\"$md5\""))
    }

    @Test
    fun checkUpdateFromMineShowsNewerVersionOrLatest() {
        val main = startApp()
        // No version is published here, which the test expects not to be newer: no dialog after
        // start, and Mine's check toasts the latest-version text.
        settle()
        assertNull(dialog(main))
        openMineAndCheckUpdate(main)
        await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.latest_version) }

        // Publishing a newer version afterwards makes the same tap offer it.
        server.publishVersion("2", false)
        main.findViewById<View>(R.id.layout_check_update).performClick()
        awaitUpgradeDialog(main)
    }

    @Test
    fun startDoesNotOfferTheSkippedVersionNorOneWithoutUrl() {
        server.publishVersion("2", false)
        val first = startApp()
        // Cancel on an offer that is not forced skips it: the dialog goes and skipVersion holds 2
        // as an Int.
        awaitUpgradeDialog(first).findViewById<View>(R.id.btn_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog(first))
        assertEquals(2, SharedPreferencesHelper.getSharedPreference(app, "skipVersion", 0))

        // A second start in the same test must honour the skip at start-up only; Mine's check
        // below still offers it.
        val second = startApp()
        settle()
        assertNull(dialog(second))
        // Mine's check-update still offers it.
        openMineAndCheckUpdate(second)
        awaitUpgradeDialog(second)

        // withFile = false publishes version 3 with no URL. The start-up check must not offer it
        // either, even though 3 is not the skipped version.
        server.publishVersion("3", false, withFile = false)
        val third = startApp()
        settle()
        assertNull(dialog(third))
    }

    @Test
    fun forcedUpgradeCancelExitsInsteadOfSkipping() {
        server.publishVersion("2", true)
        val main = startApp()
        val view = awaitUpgradeDialog(main)
        // A forced offer shows the forced description and an Exit label on cancel.
        assertEquals(app.getString(R.string.force_upgrade_desc), view.findViewById<TextView>(R.id.tv_desc).text.toString())
        val cancel = view.findViewById<Button>(R.id.btn_cancel)
        assertEquals(app.getString(R.string.exit), cancel.text.toString())
        cancel.performClick()
        // Exiting finishes the activity and leaves skipVersion at its default of 0.
        assertTrue(main.isFinishing)
        assertEquals(0, SharedPreferencesHelper.getSharedPreference(app, "skipVersion", 0))
    }

    @Test
    fun downloadWithWrongMd5ShowsDangerAndDoesNotInstall() {
        server.publishVersion("2", false)
        val main = startApp()
        val view = awaitUpgradeDialog(main)
        // The package on the server is replaced after the app read its MD5.
        server.publishVersion("2", false)
        // Permission is granted ahead of time, so confirm goes straight to the download. The MD5
        // mismatch must then show the danger toast and start no installer, and no permission note
        // appears.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        view.findViewById<View>(R.id.btn_confirm).performClick()
        await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.danger_apk) }
        assertNull(dialog(main, PermissionExplainDialog.TAG))
        assertNull(shadowOf(app).peekNextStartedActivity())
    }
}
