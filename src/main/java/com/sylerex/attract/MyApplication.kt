/*
 * Holds app-wide state and helpers in a companion object: the application context, a list of open
 * activities, toast and re-login helpers that move to the main thread, and analytics setup.
 * onCreate must run first, because it sets context, which showMsg, reLogin and UMInit all read. It
 * also starts Koin with a MainViewModel factory and pre-initialises UMConfigure, doing the full
 * init only once the privacy policy flag is true.
 */
package com.sylerex.attract

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.sylerex.attract.activity.LoginActivity
import com.sylerex.attract.util.SharedPreferencesHelper
import com.sylerex.attract.viewmodel.MainViewModel
import com.umeng.commonsdk.UMConfigure
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

class MyApplication : Application() {

    companion object {
        // 友盟 AppKey 和渠道（账号配置）
        const val UM_APP_KEY = "000000000000000000000000"
        const val UM_CHANNEL = "qq"

        /**
         * Set in onCreate to the Application itself; it is lateinit, so reading it before then
         * throws.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

        private val activities = mutableListOf<Activity>()

        // 可在任意线程调用，Toast 在主线程显示
        fun showMsg(msg: String?) {
            if (msg.isNullOrEmpty()) return
            Handler(Looper.getMainLooper()).post { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
        }

        // 登录失效：清除 token，打开登录页
        fun reLogin() {
            Handler(Looper.getMainLooper()).post {
                SharedPreferencesHelper.put(context, "token", null)
                // The context is the Application, not an Activity, so starting an activity from it
                // needs FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }

        // 关闭所有界面
        fun exit() {
            // Finishes a copy of the list, so activities removed from the list while this runs
            // cannot disturb the loop.
            activities.toList().forEach { it.finish() }
        }

        // 友盟初始化（同意隐私政策之后）
        fun UMInit() {
            UMConfigure.init(context, UM_APP_KEY, UM_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null)
        }

        fun addActivity(activity: Activity) {
            activities.add(activity)
        }

        fun removeActivity(activity: Activity) {
            activities.remove(activity)
        }
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        startKoin {
            androidContext(this@MyApplication)
            modules(module { viewModel { MainViewModel() } })
        }
        // 预初始化不采集信息；已同意隐私政策时直接正式初始化
        UMConfigure.preInit(this, UM_APP_KEY, UM_CHANNEL)
        if (SharedPreferencesHelper.getSharedPreference(this, "isAgreePrivacyPolicy", false) as Boolean) {
            UMInit()
        }
    }
}
