/*
 * Shows the news list from HomeService.getCms and opens NewsDetailActivity with the tapped item's
 * id. The list loads once in onCreate and again on each pull to refresh. Both paths go through
 * getNewsList, which turns the refresh spinner on before the request and off after it.
 */
package com.sylerex.attract.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylerex.attract.MyApplication
import com.sylerex.attract.adapter.NewsListAdapter
import com.sylerex.attract.bean.NewsListBean
import com.sylerex.attract.databinding.ActivityNewsListBinding
import com.sylerex.attract.network.ACallback
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.HomeService

/**
 * 新闻资讯列表
 */
class NewsListActivity : BaseActivity() {
    private lateinit var binding: ActivityNewsListBinding
    private lateinit var adapter: NewsListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewsListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutTitle.tvTitle.text = "新闻资讯"
        binding.layoutTitle.layoutBack.setOnClickListener {
            finish()
        }

        // A tap passes the item id as the newsId extra that NewsDetailActivity reads.
        adapter = NewsListAdapter()
        adapter.mListener = object : NewsListAdapter.Listener {
            override fun onClick(id: Int) {
                startActivity(
                    Intent(this@NewsListActivity, NewsDetailActivity::class.java)
                        .putExtra("newsId", id)
                )
            }
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = adapter

        binding.swiperefreshlayout.setOnRefreshListener {
            getNewsList()
        }
        getNewsList()
    }

    private fun getNewsList() {
        // Set here as well, because the first load in onCreate does not come from a swipe and
        // would otherwise show no spinner.
        binding.swiperefreshlayout.isRefreshing = true
        AppClientManager.aClient.create(HomeService::class.java).getCms()
            .enqueue(object : ACallback<NewsListBean.DataDTO> {
                override fun success(data: NewsListBean.DataDTO?) {
                    // The adapter gets data?.list as it is, so a null body or a null list reaches
                    // update as null.
                    adapter.update(data?.list)
                }

                // A failure keeps the rows already shown and only shows the message as a toast.
                override fun fail(code: Int, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                override fun finally_() {
                    // ACallback runs error and finally_ even after the screen is gone.
                    if (!isFinish) {
                        binding.swiperefreshlayout.isRefreshing = false
                    }
                }

                override fun isFinish() = this@NewsListActivity.isFinish
            })
    }
}
