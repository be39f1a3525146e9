/*
 * Shows the privacy policy or the user agreement in a web view, picking the page and its title
 * from the TYPE intent extra.
 */
package com.sylerex.attract.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.sylerex.attract.databinding.ActivityPrivacyPolicyWebBinding
import com.sylerex.attract.network.URL

class PrivacyPolicyWebActivity : BaseWebActivity() {

    companion object {
        const val TAG = "PrivacyPolicyWebActivity"

        const val TYPE_PRIVACY_POLICY = 0 // 隐私政策
        const val TYPE_USER_AGREEMENT = 1 // 用户协议
        /**
         * Intent extra key, prefixed with TAG; its value should be TYPE_PRIVACY_POLICY or
         * TYPE_USER_AGREEMENT.
         */
        const val TYPE = "${TAG}.type"
    }

    /**
     * Assigned only in getContentView, so getWebView and onCreate must not read it before that
     * call.
     */
    private lateinit var binding: ActivityPrivacyPolicyWebBinding
    override fun getWebView(): WebView {
        return binding.webview
    }

    override fun getContentView(): View {
        binding = ActivityPrivacyPolicyWebBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra falls back to the privacy policy.
        val type = intent.getIntExtra(TYPE, TYPE_PRIVACY_POLICY)

        when (type) {
            TYPE_PRIVACY_POLICY -> {
                binding.layoutTitle.tvTitle.text = "隐私政策"
                binding.webview.loadUrl(URL.PRIVACY_POLICY)
            }
            else -> {
                // Any value other than TYPE_PRIVACY_POLICY ends up here, not only
                // TYPE_USER_AGREEMENT.
                binding.layoutTitle.tvTitle.text = "用户协议"
                binding.webview.loadUrl(URL.USER_AGREEMENT)
            }
        }

        binding.layoutTitle.layoutBack.setOnClickListener {
            finish()
        }

    }

}
