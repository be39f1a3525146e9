/*
 * Loads the company intro from AboutUsService and shows it in this fragment's title, HTML intro
 * text and rounded image. The request runs once while the view is built and again on every
 * onStart. The host's progress indicator shows while the call is in flight. Results arrive through
 * ACallback, whose isFinish reports the flag that BaseFragment sets once the view is destroyed.
 */
package com.sylerex.attract.fragment

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.sylerex.attract.GlideApp
import com.sylerex.attract.MyApplication
import com.sylerex.attract.R
import com.sylerex.attract.bean.AboutUsResponse
import com.sylerex.attract.databinding.FragmentAboutUsBinding
import com.sylerex.attract.network.ACallback
import com.sylerex.attract.network.AboutUsService
import com.sylerex.attract.network.AppClientManager

class AboutUsFragment: BaseFragment() {
    companion object {
        const val TAG = "AboutUsFragment"
    }

    private lateinit var binding: FragmentAboutUsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.i(TAG, "onCreateView")
        binding = FragmentAboutUsBinding.inflate(layoutInflater)

        // The binding must be assigned before this call, because the success callback writes into
        // it.
        getCompanyIntro()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(TAG, "onViewCreated")
    }

    override fun onStart() {
        super.onStart()
        Log.i(TAG, "onStart")
        // This runs on every start, so coming back to the fragment fetches fresh data; on the
        // first display it follows the onCreateView request.
        getCompanyIntro()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i(TAG, "onDestroyView")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.i(TAG, "onHiddenChanged: $hidden")
    }

    private fun getCompanyIntro() {
        showProgress()
        AppClientManager.aClient.create(AboutUsService::class.java).getCompanyIntro().enqueue(object : ACallback<AboutUsResponse> {
            override fun success(data: AboutUsResponse?) {
                binding.tvTitle.text = data?.index_title
                // A null company_intro, or null data, shows an empty intro.
                binding.tvIntro.text = Html.fromHtml(data?.company_intro ?: "")
                // The radius is the dp_16 dimension in pixels, cut down to an Int, so 42.5 px
                // becomes 42; a null image url still goes through defaultPic.
                GlideApp.with(this@AboutUsFragment).load(data?.company_intro_image).defaultPic().apply(RequestOptions.bitmapTransform(
                    RoundedCorners(resources.getDimension(R.dimen.dp_16).toInt())
                )).into(binding.ivPic)
            }

            override fun fail(code: Int, msg: String?) {
                MyApplication.showMsg(msg)
            }

            override fun error(t: Throwable) {
                // A network or parsing failure shows the exception's toString, which holds the
                // class name and message.
                MyApplication.showMsg(t.toString())
            }

            // This runs after success, fail or error, so the indicator from showProgress is hidden
            // on every path.
            override fun finally_() {
                hideProgress()
            }

            // This hands over BaseFragment's flag, which becomes true in onDestroyView, so the
            // callback can tell when the binding belongs to a view that is gone.
            override fun isFinish(): Boolean {
                return this@AboutUsFragment.isFinish
            }

        })
    }
}
