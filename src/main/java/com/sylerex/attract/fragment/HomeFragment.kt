package com.sylerex.attract.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.sylerex.attract.bean.EventMsg
import com.sylerex.attract.databinding.FragmentHomeBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The home tab: "首页" (HomeChildFragment) and "关于我们" (AboutUsFragment) in a tab layout and pager.
 */
class HomeFragment : BaseFragment() {

    private lateinit var binding: FragmentHomeBinding
    private val titles = arrayOf("首页", "关于我们")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps userVisibleHint up to date, which HomeChildFragment
        // reads before reloading.
        binding.viewpager.adapter = object : FragmentPagerAdapter(
            childFragmentManager,
            BEHAVIOR_SET_USER_VISIBLE_HINT
        ) {
            override fun getCount() = titles.size

            // Page order must match titles: position 0 is "首页", position 1 is "关于我们", the index
            // event() switches to.
            override fun getItem(position: Int): Fragment =
                if (position == 0) HomeChildFragment() else AboutUsFragment()

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        binding.tabLayout.setupWithViewPager(binding.viewpager)
        // Registering only after binding is set means event() never touches an uninitialised
        // binding; onDestroyView unregisters, so a fragment without a view gets no events.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun event(msg: EventMsg<*>) {
        // Type 2 comes from MainActivity after "关于我们" was tapped on the Mine tab.
        if (msg.type == 2) {
            // Index 1 is the AboutUsFragment page.
            binding.viewpager.currentItem = 1
        }
    }
}
