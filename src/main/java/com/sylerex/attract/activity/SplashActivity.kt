/*
 * Splash screen that requires privacy-policy consent before going on to MainActivity. A stored
 * flag records consent. Without it, a dialog is shown, and its callback saves the flag,
 * initialises the analytics SDK and continues. With it, the screen continues at once, and go opens
 * MainActivity after a one-second delay and closes the splash.
 */
package com.sylerex.attract.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.sylerex.attract.MyApplication
import com.sylerex.attract.databinding.ActivitySplashBinding
import com.sylerex.attract.dialog.PrivacyPolicyDialog
import com.sylerex.attract.util.SharedPreferencesHelper

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    private lateinit var binding: ActivitySplashBinding

    /**
     * Created with the activity on the main thread, so the delayed navigation runs on the main
     * thread.
     */
    private val mHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val isAgreePrivacyPolicy = SharedPreferencesHelper.getSharedPreference(this, "isAgreePrivacyPolicy", false) as Boolean
        if (!isAgreePrivacyPolicy) {
            // In this branch go() is called only from this callback, so the analytics SDK is
            // initialised only after consent is saved.
            PrivacyPolicyDialog.show(supportFragmentManager) {
                // 同意隐私政策
                SharedPreferencesHelper.put(this, "isAgreePrivacyPolicy", true)
                // 友盟初始化
                MyApplication.UMInit()
                // 跳转主页
                go()
            }
        } else {
            // 跳转主页
            go()
        }
    }

    private fun go() {
        // Waits 1000 ms, then starts MainActivity and finishes the splash so that Back does not
        // return to it.
        mHandler.postDelayed({
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }, 1000)
    }
}
