/*
 * Gives fragments a shared base that keeps an isFinish flag and sends progress show and hide calls
 * to the hosting BaseActivity. The flag is set when the view is destroyed, and any progress left
 * showing is hidden at that point.
 */
package com.sylerex.attract.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.sylerex.attract.R
import com.sylerex.attract.activity.BaseActivity

open class BaseFragment: Fragment() {
    /**
     * Starts false and is set to true only in onDestroyView; subclasses read it to tell if their
     * view is gone.
     */
    protected var isFinish = false
    private lateinit var progressDialog: CircularProgressIndicator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initProgressDialog()
    }

    override fun onDestroyView() {
        // The flag is set before the progress is hidden, so callbacks that check it see the view
        // as gone.
        isFinish = true
        hideProgress()
        super.onDestroyView()
    }

    private fun initProgressDialog() {
        // requireContext needs the fragment to be attached, which holds during onCreate.
        progressDialog = CircularProgressIndicator(requireContext())
        progressDialog.setBackgroundColor(Color.parseColor("#ff0000"))
        progressDialog.indicatorSize = resources.getDimension(R.dimen.dp_11).toInt()
    }

    protected fun hideProgress() {
        (activity as BaseActivity).hideProgress()
    }

    protected fun showProgress() {
        (activity as BaseActivity).showProgress(childFragmentManager)
    }
}
