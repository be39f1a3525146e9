/*
 * Opens one news item in the WebView that BaseWebActivity sets up, using the newsId extra.
 */
package com.sylerex.attract.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.sylerex.attract.databinding.ActivityNewsDetailBinding
import com.sylerex.attract.network.AppClientManager

/**
 * Shows the news item of the "newsId" extra: the api host's news page for that id.
 */
class NewsDetailActivity : BaseWebActivity() {

    private lateinit var binding: ActivityNewsDetailBinding

    override fun getWebView(): WebView {
        return binding.webview
    }

    /**
     * BaseWebActivity.onCreate calls this before getWebView, so binding is set by the time
     * getWebView reads it.
     */
    override fun getContentView(): View {
        binding = ActivityNewsDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.layoutTitle.tvTitle.text = "资讯详情"
        binding.layoutTitle.layoutBack.setOnClickListener {
            finish()
        }

        // A missing extra gives 0; an id of 7 loads the aClient base URL followed by
        // common/page/news?id=7.
        val newsId = intent.getIntExtra("newsId", 0)
        binding.webview.loadUrl("${AppClientManager.aClient.baseUrl()}common/page/news?id=$newsId")
    }
}
