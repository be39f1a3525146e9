/*
 * Logs a user in with a phone number and an SMS code. "Get code" opens AuthCodeDialog; when the
 * dialog reports a pass, the button is disabled and a 60-second CountDownTimer shows the remaining
 * time until it re-enables it. Login first requires the phone, the code and the agreement
 * checkbox, then sends the credentials through LoginService. It stores the returned token in
 * shared preferences and goes either to the activity named in the starting intent or to
 * MainActivity.
 */
package com.sylerex.attract.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import com.sylerex.attract.MyApplication
import com.sylerex.attract.bean.LoginResponse
import com.sylerex.attract.databinding.ActivityLoginBinding
import com.sylerex.attract.dialog.AuthCodeDialog
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.LoginService
import com.sylerex.attract.util.SharedPreferencesHelper

/**
 * @Describe 登陆界面
 */
class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding
    /**
     * Fully qualified class name from the activityName extra; null or empty means go to
     * MainActivity after login.
     */
    private var gotoActivityName: String? = null//跳转页
    /**
     * Passed on as the isGold extra only when true.
     */
    private var isLockGold = false//是否锁金
    private lateinit var countDownTimer: CountDownTimer
    private lateinit var authCodeDialog: AuthCodeDialog
    private var isAgreeLogin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        authCodeDialog = AuthCodeDialog.newInstance()
        // countDownTimer is assigned further down in onCreate; the listener reads it only when
        // pass is called, after the dialog has been shown.
        authCodeDialog.setListener(object : AuthCodeDialog.Listener {
            override fun pass() {
                MyApplication.showMsg("验证码已发送")
                binding.tvGetCode.isEnabled = false
                countDownTimer.start()
            }
        })

        binding.tvGetCode.setOnClickListener {
            // Only checks that the phone is non-empty; the number is not otherwise validated
            // before being handed to the dialog.
            if (TextUtils.isEmpty(binding.etPhone.text)) {
                MyApplication.showMsg("请填写手机号")
                return@setOnClickListener
            }
            authCodeDialog.showAuth(supportFragmentManager, binding.etPhone.text.toString())
        }

        // Ticks every second for 60 seconds. Integer division floors the seconds, so 45300 ms left
        // shows 45s.
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvGetCode.text = "剩余时间（${millisUntilFinished / 1000}s）"
            }

            override fun onFinish() {
                binding.tvGetCode.text = "获取验证码"
                binding.tvGetCode.isEnabled = true
            }
        }

        // Checks phone, then code, then the agreement checkbox; only the first missing item is
        // reported.
        binding.btnLogin.setOnClickListener {
            if (TextUtils.isEmpty(binding.etPhone.text.toString())) {
                MyApplication.showMsg("请填写手机号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(binding.etAuthCode.text.toString())) {
                MyApplication.showMsg("请填写短信验证码")
                return@setOnClickListener
            }
            if (!isAgreeLogin) {
                MyApplication.showMsg("需要勾选接受《用户协议》与《隐私政策》")
                return@setOnClickListener
            }
            login()
        }

        gotoActivityName = intent.getStringExtra("activityName")
        isLockGold = intent.getBooleanExtra("isGold", false)

        // The only writer of isAgreeLogin, so login is blocked until the box is ticked.
        binding.checkboxAgree.setOnCheckedChangeListener { _, isChecked ->
            isAgreeLogin = isChecked
        }
        binding.tvUserAgreement.setOnClickListener {
            Intent(this, PrivacyPolicyWebActivity::class.java).apply {
                putExtra(PrivacyPolicyWebActivity.TYPE, PrivacyPolicyWebActivity.TYPE_USER_AGREEMENT)
                startActivity(this)
            }
        }
        binding.tvPrivacyPolicy.setOnClickListener {
            Intent(this, PrivacyPolicyWebActivity::class.java).apply {
                putExtra(PrivacyPolicyWebActivity.TYPE, PrivacyPolicyWebActivity.TYPE_PRIVACY_POLICY)
                startActivity(this)
            }
        }

        binding.layoutBack.setOnClickListener { finish() }

    }

    override fun onDestroy() {
        // Set before super.onDestroy so that callbacks polling isFinish see the screen as closing;
        // the timer is cancelled so onTick and onFinish stop touching the views.
        isFinish = true
        super.onDestroy()
        countDownTimer.cancel()
    }

    private fun login() {
        showProgress(supportFragmentManager)
        AppClientManager.bClient.create(LoginService::class.java)
            .login(
                binding.etPhone.text.toString(), binding.etAuthCode.text.toString()
            ).enqueue(object : BCallback<LoginResponse> {
                override fun success(data: LoginResponse?) {
                    MyApplication.showMsg("登录成功")
                    // Joins the type and token with a space, e.g. "Bearer" and "abc" give "Bearer
                    // abc"; a null part becomes the text null.
                    var token = data?.token_type + " " + data?.access_token
                    SharedPreferencesHelper.put(
                        this@LoginActivity, "token", token
                    )
                    if (!TextUtils.isEmpty(gotoActivityName)) {
                        // The name must be a loadable class in this app; Class.forName throws if
                        // it is not, and the cast assumes it is an Activity.
                        val clazz =
                            Class.forName(gotoActivityName) as Class<Activity>
                        val intent = Intent(this@LoginActivity, clazz)
                        if (isLockGold)
                            intent.putExtra("isGold", isLockGold)
                        startActivity(intent)
                        // Only this branch finishes the login screen; the MainActivity branch
                        // below leaves it on the back stack.
                        finish()
                    } else {
                        startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    }
                }

                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                override fun finally_() {
                    hideProgress()
                }

                override fun isFinish(): Boolean {
                    return this@LoginActivity.isFinish
                }
            })
    }

    /**
     * Does not call super, so Back never closes this screen; it starts MainActivity on top of it
     * instead.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, MainActivity::class.java))
    }

}
