/*
 * Shows the privacy policy page in a WebView inside a dialog that the user must answer with one of
 * its two buttons. Confirm saves an agreement flag in shared preferences and then runs the
 * callback, while cancel exits the app. The companion show is the way in, and it replaces any
 * instance already shown under TAG.
 */
package com.sylerex.attract.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentManager

import com.sylerex.attract.MyApplication
import com.sylerex.attract.databinding.DialogPrivacyPolicyBinding
import com.sylerex.attract.network.URL
import com.sylerex.attract.util.SharedPreferencesHelper

/**
 * The callback is a constructor argument, so a recreated instance cannot get it back: it gets an
 * empty one, and the companion show, which passes the real one in, dismisses it.
 */
class PrivacyPolicyDialog(private val callback: () -> Unit = {}) : BaseDialogFragment() {

    companion object {
        const val TAG = "PrivacyPolicyDialog"

        /**
         * Dismissing the instance found under TAG first keeps at most one of these dialogs from
         * this manager in view.
         */
        fun show(fragmentManager: FragmentManager, callback: () -> Unit) {
            (fragmentManager.findFragmentByTag(TAG) as? PrivacyPolicyDialog)?.dismiss()
            PrivacyPolicyDialog(callback).show(fragmentManager, TAG)
        }
    }

    private lateinit var binding: DialogPrivacyPolicyBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPrivacyPolicyBinding.inflate(layoutInflater)
        binding.btnCancel.setOnClickListener {
            dismiss()
            MyApplication.exit()
        }
        binding.btnConfirm.setOnClickListener {
            // The flag is written before the dismiss and the callback, so code the callback runs
            // can already read it.
            SharedPreferencesHelper.put(MyApplication.context, "isAgreePrivacyPolicy", true)
            dismiss()
            callback()
        }
        // Confirm starts enabled and a load error turns it off, and nothing here turns it back on,
        // so a page that failed to load cannot be agreed to.
        binding.btnConfirm.isEnabled=true
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                binding.btnConfirm.isEnabled=false
            }
        }
        binding.webview.loadUrl(URL.PRIVACY_POLICY)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With both turned off, the back key and touches outside do nothing, so only the two
        // buttons close the dialog.
        requireDialog().setCancelable(false)
        requireDialog().setCanceledOnTouchOutside(false)
    }
}
