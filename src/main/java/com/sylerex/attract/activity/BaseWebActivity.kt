package com.sylerex.attract.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A screen around one WebView. The subclass gives the content view and the WebView in it; both
 * are set up here, before the subclass's onCreate goes on.
 */
abstract class BaseWebActivity : BaseActivity() {

    abstract fun getWebView(): WebView

    abstract fun getContentView(): View

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getContentView runs first, because subclasses create their binding there and getWebView
        // reads it.
        setContentView(getContentView())
        val webView = getWebView()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // 链接在本页面内打开
        webView.webViewClient = WebViewClient()
    }
}
