/*
 * Shows a server-issued captcha image, takes the code the user types and sends it with the phone
 * number and the image's uuid for checking, then tells a listener once the server accepts it.
 * showAuth stores the phone, clears uuid and shows the dialog. Each view creation fetches an
 * image, which sets uuid. The confirm button checks the input and uuid before calling getCaptcha,
 * and stays disabled until that request ends.
 */
package com.sylerex.attract.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.sylerex.attract.GlideApp
import com.sylerex.attract.MyApplication
import com.sylerex.attract.bean.AuthCodeParam
import com.sylerex.attract.bean.CaptchaImageBean
import com.sylerex.attract.databinding.DialogAuthCodeBinding
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.LoginService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AuthCodeDialog : BaseDialogFragment() {

    companion object {
        fun newInstance() = AuthCodeDialog()
    }

    /**
     * Set by each successful image fetch and sent back with the typed code. Confirm refuses to
     * send while it is null or empty.
     */
    private var uuid: String? = null
    /**
     * Must be set through showAuth, or restored in onCreate, before it is read.
     */
    private lateinit var phone: String
    private lateinit var binding: DialogAuthCodeBinding
    /**
     * Told through pass() only after the server accepts the code.
     */
    private var mListener: Listener? = null

    // The phone number is kept in the saved state, so a recreated dialog can still send it.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString("phone")?.let { phone = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("phone", phone)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAuthCodeBinding.inflate(layoutInflater)

        // Tapping either the refresh area or the image asks for a new captcha, which also replaces
        // uuid.
        binding.layoutRefresh.setOnClickListener {
            MyApplication.showMsg("重新加载图形码")
            getCaptchaImage()
        }
        binding.ivGraphic.setOnClickListener {
            MyApplication.showMsg("重新加载图形码")
            getCaptchaImage()
        }
        // Empty input is checked first, then a missing uuid. Only when both pass is the button
        // disabled, so a second request cannot start while one is running.
        binding.btnConfirm.setOnClickListener {
            if (TextUtils.isEmpty(binding.etGraphic.text.toString())) {
                MyApplication.showMsg("请输入验证码")
            } else if (TextUtils.isEmpty(uuid)) {
                MyApplication.showMsg("uuid为null")
            } else {
                binding.btnConfirm.isEnabled = false
                getCaptcha()
            }
        }

        // Fetched on every view creation, so each showing starts with a fresh image and uuid.
        getCaptchaImage()

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clears the typed code so the next showing of this same instance starts empty.
        binding.etGraphic.setText("")
        super.onDismiss(dialog)
    }

    private fun getCaptcha() {
        // checkNotNull throws IllegalStateException on a null uuid; the confirm handler has
        // already rejected that case.
        AppClientManager.bClient.create(LoginService::class.java).captcha(AuthCodeParam(binding.etGraphic.text.toString(), phone, checkNotNull(uuid)))
            .enqueue(object : BCallback<Any> {
                override fun success(data: Any?) {
                    // The dialog is dismissed before the listener runs, so the listener sees it
                    // already closing.
                    dismiss()
                    mListener?.pass()
                }

                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                override fun finally_() {
                    // Turns the button back on after the confirm handler disabled it, so the user
                    // can try another code.
                    binding.btnConfirm.isEnabled = true
                }

                override fun isFinish(): Boolean = false
            })


    }


    private fun getCaptchaImage() {
        AppClientManager.bClient.create(LoginService::class.java).captchaImage()
            .enqueue(object : Callback<CaptchaImageBean> {
                // A plain Callback may answer on a network thread; Glide must be called on the main
                // one, as BCallback does.
                override fun onResponse(call: Call<CaptchaImageBean>, response: Response<CaptchaImageBean>) {
                    Handler(Looper.getMainLooper()).post { if (response.isSuccessful) {
                        val bean = response.body()
                        // Success needs both an HTTP success and a body code of 200. Otherwise the
                        // server's msg is shown and uuid keeps its old value.
                        if (bean != null && bean.code == 200) {
                            uuid = bean.uuid
                            // The server returns raw base64, so a data URI prefix is added before
                            // Glide can load it; a dialog closed meanwhile has no image to show.
                            if (isAdded) GlideApp.with(this@AuthCodeDialog).load("data:image/jpg;base64," + bean.captcha)
                                .defaultPic().into(binding.ivGraphic)
                        } else
                            MyApplication.showMsg(bean?.msg)
                    } else MyApplication.showMsg(response.message()) }
                }

                override fun onFailure(call: Call<CaptchaImageBean>, t: Throwable) {
                    // On a network failure the previous uuid and image stay in place.
                    MyApplication.showMsg(t.toString())
                }

            })
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }

    interface Listener {
        fun pass()
    }

    fun showAuth(fragmentManager: FragmentManager, phone: String) {
        // When isShowing is true the call returns at once, leaving phone and uuid as they were.
        if (isShowing) return
        this.phone = phone
        // Clearing uuid means confirm cannot send until the new image request has answered.
        this.uuid = null
        this.show(fragmentManager, javaClass.simpleName)
    }
}
