package com.sylerex.attract.esign

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sylerex.attract.activity.BaseActivity
import com.sylerex.attract.bean.EventMsg
import com.sylerex.attract.databinding.ActivityH5Binding
import org.greenrobot.eventbus.EventBus

/**
 * The e-sign web page. When the page ends at "esign/finish?result=...", the result goes out as
 * EventMsg type 4 (true signed, false cancelled), which MainActivity turns into SignResultActivity.
 */
class H5Activity : BaseActivity() {

    private lateinit var binding: ActivityH5Binding
    private var isViewFile = false
    /**
     * checkFinish can run from both shouldOverrideUrlLoading and onPageStarted for one url, and a
     * back press may follow. This flag keeps the result to a single post.
     */
    private var isResultPosted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityH5Binding.inflate(layoutInflater)
        setContentView(binding.root)

        isViewFile = intent.getBooleanExtra("view_file", false)
        val url = intent.getStringExtra("url") ?: ""

        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Returning true for the end page stops the WebView from loading it.
                return checkFinish(request.url.toString())
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Also catches a server redirect to the end page.
                if (checkFinish(url)) {
                    // stopLoading keeps the end page from loading while the activity finishes.
                    view.stopLoading()
                }
            }
        }
        binding.webview.loadUrl(url)
    }

    /**
     * Returns true, posts the result and finishes when the url is the signing page's end.
     */
    private fun checkFinish(url: String?): Boolean {
        // Any url containing "esign/finish" counts, whatever the host or the rest of the path.
        if (url == null || !url.contains("esign/finish")) {
            return false
        }
        // Any value other than "true", including a missing parameter, is posted as false.
        val result = Uri.parse(url).getQueryParameter("result")
        postResult(result == "true")
        finish()
        return true
    }

    private fun postResult(isSignSuccess: Boolean) {
        if (isResultPosted) {
            return
        }
        isResultPosted = true
        EventBus.getDefault().post(EventMsg<Any>(4, isSignSuccess))
    }

    override fun onBackPressed() {
        // Leaving the signing page is cancelling it; viewing a file has no result.
        if (!isViewFile) {
            postResult(false)
        }
        finish()
    }
}
