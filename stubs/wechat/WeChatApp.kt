// Stand-in for the WeChat app, for runs and tests: the app side uses the real WeChat SDK, and this
// plays the absent WeChat app (a billing host) under Robolectric.
package stubs.wechat

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.ReflectionHelpers

/**
 * The WeChat app as the SDK finds it: the package "com.tencent.mm" with its pay entry in the
 * metadata, a launcher, and the provider that opens customer-service chats. It answers every pay
 * request cancelled; only a test's own answerPay(paid = true) makes it answer paid.
 */
object WeChatApp {
    private const val PACKAGE = "com.tencent.mm"
    private const val PAY_ENTRY = "com.tencent.mm.plugin.base.stub.WXPayEntryActivity"
    private const val LAUNCHER = "com.tencent.mm.ui.LauncherUI"

    /** A customer-service chat opened by the app. */
    data class ServiceChat(val appId: String?, val corpId: String?, val url: String?)

    private val answered = mutableListOf<PayReq>()
    private val chats = mutableListOf<ServiceChat>()

    /** Pay requests seen: those answered, then those still waiting. */
    val payRequests: List<PayReq> get() = answered + startedActivities().filter(::isPayRequest).map(::payReq)
    val serviceRequests: List<ServiceChat> get() = chats

    /** Installs the package in Robolectric's package manager and registers WeChat's provider. */
    fun install(context: Context) {
        answered.clear()
        chats.clear()
        val info = ApplicationInfo().apply {
            packageName = PACKAGE
            metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PAY_ENTRY) }
        }
        val pm = shadowOf(context.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = PACKAGE; applicationInfo = info })
        val launcher = ComponentName(PACKAGE, LAUNCHER)
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        Robolectric.setupContentProvider(Provider::class.java, "com.tencent.mm.sdk.comm.provider")
    }

    /**
     * Takes the latest pay request sent to WeChat and answers it as WeChat does, by starting the
     * caller's wxapi.WXPayEntryActivity: cancelled, or paid when the test says so.
     */
    fun answerPay(paid: Boolean = false): Boolean {
        // A pay request waits here until a test calls this; WeChat itself answers once the user
        // pays or backs out of its own pay screen, and here nothing answers on its own.
        val started = startedActivities()
        val request = started.lastOrNull(::isPayRequest) ?: return false
        started.remove(request)
        val req = payReq(request)
        answered += req
        val caller = request.getStringExtra("_mmessage_appPackage")!!
        val resp = PayResp().apply {
            errCode = if (paid) BaseResp.ErrCode.ERR_OK else BaseResp.ErrCode.ERR_USER_CANCEL
            prepayId = req.prepayId
            extData = req.extData
        }
        val args = MMessageActV2.Args().apply {
            targetPkgName = caller
            targetClassName = "$caller.wxapi.WXPayEntryActivity"
            content = "weixin://sendresp?appid=" + req.appId
            bundle = Bundle().apply {
                resp.toBundle(this)
                putString("wx_token_key", "com.tencent.mm.openapi.token")
            }
        }
        val wechat = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun getPackageName() = PACKAGE
        }
        return MMessageActV2.send(wechat, args)
    }

    // Robolectric records every activity start; the pay requests to WeChat are among them.
    private fun startedActivities(): MutableList<Intent> =
        ReflectionHelpers.getField(Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation()), "startedActivities")

    private fun isPayRequest(intent: Intent) =
        intent.component?.packageName == PACKAGE && intent.component?.className == PAY_ENTRY

    private fun payReq(intent: Intent) = PayReq().apply { fromBundle(intent.extras!!) }

    /** WeChat's provider: records the customer-service chats; other queries get no answer. */
    class Provider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
            if (uri.lastPathSegment == "openCustomerServiceChat" && selectionArgs != null) {
                // The chat is only recorded and nothing opens, whereas WeChat itself opens the
                // customer-service conversation.
                chats += ServiceChat(selectionArgs[0], selectionArgs[1], selectionArgs[2])
            }
            return null
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }
}
