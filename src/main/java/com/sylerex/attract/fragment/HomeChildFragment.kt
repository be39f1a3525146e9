/*
 * Home tab screen: it shows a banner and a news list loaded from HomeService, plus tiles that open
 * other screens. Two tiles check the stored token first and send the user to login when it is
 * empty. onCreateView registers with EventBus and builds the binding and adapter, and the network
 * callbacks fill them in later. onViewCreated starts the first load, and pull-to-refresh or a
 * type-3 EventMsg reloads both requests. onDestroyView unregisters from EventBus and destroys the
 * banner.
 */
package com.sylerex.attract.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.RotateYTransformer
import com.sylerex.attract.MyApplication
import com.sylerex.attract.R
import com.sylerex.attract.activity.BoxIntroActivity
import com.sylerex.attract.activity.ContractManaActivity
import com.sylerex.attract.activity.CreateBoxActivity
import com.sylerex.attract.activity.NewsDetailActivity
import com.sylerex.attract.activity.NewsListActivity
import com.sylerex.attract.activity.LoginActivity
import com.sylerex.attract.activity.RealtimeGoldPriceActivity
import com.sylerex.attract.activity.ShopIntroActivity
import com.sylerex.attract.adapter.Banner2Adapter
import com.sylerex.attract.adapter.NewsListAdapter
import com.sylerex.attract.bean.BannerBean
import com.sylerex.attract.bean.BoxContractDetail
import com.sylerex.attract.bean.EventMsg
import com.sylerex.attract.bean.NewsListBean
import com.sylerex.attract.databinding.FragmentHomeChildBinding
import com.sylerex.attract.dialog.CheckUnpaidDialog
import com.sylerex.attract.network.ACallback
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.HomeService
import com.sylerex.attract.util.SharedPreferencesHelper
import com.sylerex.attract.widget.SpacesItemDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Each hook logs its name under TAG, and onStop and onDestroyView also act on the banner.
 */
class HomeChildFragment : BaseFragment() {
    companion object {
        const val TAG = "HomeChildFragment"
    }

    /**
     * Assigned in onCreateView, so reading it earlier, for example from a callback that fires
     * first, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeChildBinding
    private lateinit var adapter: NewsListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Log.i(TAG, "onCreate")

        // Paired with the unregister in onDestroyView, so each view creation registers exactly
        // once; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)

        // Inflated without the container, so the view is not attached here; the fragment attaches
        // the returned root.
        binding = FragmentHomeChildBinding.inflate(layoutInflater)

        adapter = NewsListAdapter()
        // The adapter passes the tapped item's id, which is forwarded under the "newsId" extra.
        adapter.mListener = object : NewsListAdapter.Listener {
            override fun onClick(id: Int) {
                startActivity(Intent(context, NewsDetailActivity::class.java).putExtra("newsId", id))
            }
        }
        binding.recyclerview.adapter = adapter
        binding.recyclerview.layoutManager = LinearLayoutManager(activity)

        // getDimension returns pixels as a Float and toInt truncates it, so 2.75 px becomes 2 px
        // of spacing.
        binding.recyclerview.addItemDecoration(SpacesItemDecoration(resources.getDimension(R.dimen.dp_1).toInt()))

        binding.layoutShopIntro.setOnClickListener {
            startActivity(Intent(context, ShopIntroActivity::class.java))
        }

        binding.layoutBoxIntro.setOnClickListener {
            startActivity(Intent(context, BoxIntroActivity::class.java))
        }

        binding.layoutOpenBox.setOnClickListener {
            // A missing token falls back to "", so a missing or empty token both lead to the login
            // screen.
            val token = SharedPreferencesHelper.getSharedPreference(context, "token", "") as String
            if (!TextUtils.isEmpty(token)) {
                startActivity(Intent(context, CreateBoxActivity::class.java))
            } else {
                startActivity(Intent(context, LoginActivity::class.java).apply {
                    // The target screen's fully qualified class name is passed under
                    // "activityName".
                    putExtra("activityName", CreateBoxActivity::class.java.name)
                })
            }
        }

        binding.layoutContract.setOnClickListener {
            // Same token gate as the box tile, here for the contract screen.
            val token = SharedPreferencesHelper.getSharedPreference(context, "token", "") as String
            if (!TextUtils.isEmpty(token)) {
                startActivity(Intent(context, ContractManaActivity::class.java))
            } else {
                startActivity(Intent(context, LoginActivity::class.java).apply {
                    putExtra("activityName", ContractManaActivity::class.java.name)
                })
            }
        }

        binding.layoutCurrentPrice.setOnClickListener {
            startActivity(Intent(context, RealtimeGoldPriceActivity::class.java))
        }

        binding.tvNewsList.setOnClickListener {
            startActivity(Intent(context, NewsListActivity::class.java))
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(TAG, "onViewCreated")

        // A refresh reruns both requests; only getNewsList drives the spinner, so the spinner does
        // not wait for the banner.
        binding.swiperefreshlayout.setOnRefreshListener {
            initBanner()
            getNewsList()
        }

        // Added once here, not in initBanner, which every refresh calls again.
        binding.banner.addBannerLifecycleObserver(this)
        initBanner()
        getNewsList()
    }

    override fun onStart() {
        super.onStart()
        Log.i(TAG, "onViewCreated")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.i(TAG, "onHiddenChanged: $hidden")
    }

    override fun onStop() {
        super.onStop()
        // Stops the banner's paging while the fragment is not visible.
        binding.banner.stop()
    }

    override fun onDestroyView() {
        // Unregistering before super keeps events from reaching this fragment once its view is
        // torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        binding.banner.destroy()
    }

    /**
     * Every call builds a new Banner2Adapter and CircleIndicator from the navigation list, so
     * repeated refreshes replace them rather than add to them. A null data object gives the
     * adapter a null list. Failures show the server message, while the error and finally_ hooks do
     * nothing.
     */
    private fun initBanner() {
        AppClientManager.aClient.create(HomeService::class.java)
            .getNavigation()
            .enqueue(object : ACallback<BannerBean.Data> {
                override fun success(data: BannerBean.Data?) {
                    binding.banner.setAdapter(Banner2Adapter(data?.list))
                    binding.banner.setIndicator(CircleIndicator(activity))
                    binding.banner.setIndicatorSelectedColor(Color.parseColor("#FF9E1F24"))
                    binding.banner.setIndicatorNormalColor(Color.parseColor("#FFFFFFFF"))
                    binding.banner.setPageTransformer(RotateYTransformer())
                    binding.banner.start()
                }

                override fun fail(code: Int, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun isFinish(): Boolean {
                    // Reports the fragment's own isFinish flag to the callback.
                    return this@HomeChildFragment.isFinish
                }

                override fun error(t: Throwable) {
                }

                override fun finally_() {
                }
            })
    }

    private fun getNewsList() {
        // Turned on before the request. finally_ turns it off again, so its state does not depend
        // on whether the request succeeded.
        binding.swiperefreshlayout.isRefreshing = true
        AppClientManager.aClient.create(HomeService::class.java).getCms()
            .enqueue(object : ACallback<NewsListBean.DataDTO> {
                override fun success(data: NewsListBean.DataDTO?) {
                    // A null response body passes null through to the adapter's update.
                    adapter.update(data?.list)
                }

                override fun fail(code: Int, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun finally_() {
                    // The coroutine runs in the fragment's lifecycleScope, so it is cancelled if
                    // the fragment is destroyed during the delay.
                    lifecycleScope.launch {
                        // Keeps the spinner visible for one second after the response, so a fast
                        // reply does not make it flicker off at once.
                        delay(1000)
                        binding.swiperefreshlayout.isRefreshing = false
                    }
                }

                override fun isFinish(): Boolean {
                    return this@HomeChildFragment.isFinish
                }

                override fun error(t: Throwable) {
                }
            })
    }

    /**
     * With the default thread mode, this runs on the thread that posted the event. Only type 3
     * triggers a reload, and only while userVisibleHint is true; every other type is ignored.
     */
    @Subscribe
    fun event(msg: EventMsg<*>) {
        if (msg.type == 3) {
            if (this.userVisibleHint) {
                initBanner()
                getNewsList()
            }
        }
    }
    /**
     * Uses bClient and BCallback, whose fail code is nullable. Non-null data opens
     * CheckUnpaidDialog with it; a null body goes straight to CreateBoxActivity. Errors show the
     * throwable's text.
     */
    private fun getUnPaidInfo() {
        AppClientManager.bClient.create(HomeService::class.java).getUnpaidInfo().enqueue(object : BCallback<BoxContractDetail> {
            override fun success(data: BoxContractDetail?) {
                if (null != data) {
                    CheckUnpaidDialog.show(parentFragmentManager, data)
                } else {
                    startActivity(Intent(context, CreateBoxActivity::class.java))
                }
            }

            override fun fail(code: Int?, msg: String?) {
                MyApplication.showMsg(msg)
            }

            override fun error(t: Throwable) {
                MyApplication.showMsg(t.toString())
            }

            override fun isFinish(): Boolean {
                return this@HomeChildFragment.isFinish
            }

            override fun finally_() {
            }
        })
    }
}
