/*
 * Base for the app's activities: onCreate makes the status bar transparent, registers the activity
 * with MyApplication and builds one progress dialog that subclasses show and hide around their
 * requests. onDestroy sets isFinish, dismisses that dialog and unregisters the activity.
 */
package com.sylerex.attract.activity

import android.app.ProgressDialog
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.gyf.immersionbar.ImmersionBar
import com.sylerex.attract.MyApplication

/**
 * 基类
 */
open class BaseActivity : AppCompatActivity() {

    private lateinit var progressDialog:  ProgressDialog

    /**
     * Turns true only in onDestroy; subclasses hand it to their network callbacks.
     */
    protected var isFinish = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .init() //初始化，透明状态栏。
        MyApplication.addActivity(this)
        initProgressDialog()
    }

    override fun onDestroy() {
        isFinish = true
        // Dismissing before super.onDestroy keeps the dialog from staying attached to the
        // destroyed activity's window.
        hideProgress()
        super.onDestroy()
        MyApplication.removeActivity(this)
    }

    private fun initProgressDialog(){
        progressDialog = ProgressDialog(this)
        val window = progressDialog.window!!
        window.setGravity(Gravity.CENTER)
        progressDialog.isIndeterminate = false
        progressDialog.setMessage("loading...")
        // With cancel disabled, the back key cannot close the dialog; only hideProgress does.
        progressDialog.setCancelable(false)
    }

    fun hideProgress(){
        progressDialog.dismiss()
    }

    fun showProgress(fragmentManager: FragmentManager){
        progressDialog.show()
    }

    fun showProgress(){
        progressDialog.show()
    }

}
