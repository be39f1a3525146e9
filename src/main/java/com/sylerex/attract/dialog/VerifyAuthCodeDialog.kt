/*
 * Asks the user for an auth code and checks it against the server through AddAuthService. A caller
 * builds it with newInstance, sets listener, then calls verify with the id and contractId, which
 * stores them and shows the dialog. Submit rejects empty input, then sends the id and code through
 * checkCode. On success it hands the server data to the listener. On one failure code it asks
 * checkOnlinePay about contractId and reports either payOnlineAuth or payAsk. Other failures and
 * network errors appear as messages.
 */
package com.sylerex.attract.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.sylerex.attract.MyApplication
import com.sylerex.attract.databinding.DialogVerifyAuthCodeBinding
import com.sylerex.attract.network.AddAuthService
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback

class VerifyAuthCodeDialog : BaseDialogFragment() {
    /**
     * The three callbacks are the outcomes that close the dialog after a server reply.
     */
    interface Listener {
        fun success(data: Any?)
        fun payAsk()
        fun payOnlineAuth()
    }

    companion object {
        fun newInstance(): VerifyAuthCodeDialog {
            return VerifyAuthCodeDialog()
        }
    }

    private lateinit var binding: DialogVerifyAuthCodeBinding
    private lateinit var id: String
    private lateinit var contractId: String
    /**
     * Results are dropped when no listener is set, though the dialog still dismisses.
     */
    var listener: VerifyAuthCodeDialog.Listener? = null

    // Both ids are kept in the saved state, so a recreated dialog can still submit.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString("id")?.let { id = it }
        savedInstanceState?.getString("contractId")?.let { contractId = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("id", id)
        outState.putString("contractId", contractId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogVerifyAuthCodeBinding.inflate(inflater)
        // Backing out dismisses without calling any listener method.
        binding.layoutBack.setOnClickListener {
            dismiss()
        }
        binding.btnSubmit.setOnClickListener {
            // An empty field shows a message and sends no request.
            if (TextUtils.isEmpty(binding.etCode.text)) {
                MyApplication.showMsg("请输入验证码")
                return@setOnClickListener
            }
            verify()
        }
        return binding.root
    }

    /**
     * The ids are stored before the showing check. A repeat call while shown updates the ids for
     * the next submit and adds no second dialog.
     */
    fun verify(fragmentManager: FragmentManager, id: String, contractId: String) {
        this.id = id
        this.contractId = contractId
        if (isShowing()) {
            return
        }
        // The class's simple name serves as the fragment tag.
        show(fragmentManager, this::class.java.simpleName)
    }

    private fun verify() {
        // The code is sent as typed, without trimming.
        AppClientManager.bClient.create(AddAuthService::class.java).checkCode(
            id,
            binding.etCode.text.toString()
        ).enqueue(object : BCallback<String> {
            override fun success(data: String?) {
                // Here the listener is called before dismiss, while checkPay dismisses first.
                listener?.success(data)
                dismiss()
            }

            override fun fail(code: Int?, msg: String?) {
                // This server code means the online payment state has to be checked
                if (code == 800121) {
                    checkPay()
                } else {
                    // Any other failure code shows the server's message and leaves the dialog open
                    // for another try.
                    MyApplication.showMsg(msg)
                }
            }

            override fun error(t: Throwable) {
                MyApplication.showMsg(t.toString())
            }

            override fun finally_() {
            }

            override fun isFinish(): Boolean {
                return false
            }
        })
    }

    private fun checkPay() {
        AppClientManager.bClient.create(AddAuthService::class.java).checkOnlinePay(
            contractId
        ).enqueue(object : BCallback<Boolean> {
            override fun success(data: Boolean?) {
                // A false or null answer closes nothing and shows no message.
                if (data == true) {
                    dismiss()
                    listener?.payOnlineAuth()
                }
            }

            override fun fail(code: Int?, msg: String?) {
                // Any other failure code is ignored, leaving the dialog open.
                if (code == 6000034) {
                    dismiss()
                    listener?.payAsk()
                }
            }

            // Transport errors show the throwable's text rather than a server message.
            override fun error(t: Throwable) {
                MyApplication.showMsg(t.toString())
            }

            override fun finally_() {
            }

            override fun isFinish(): Boolean {
                return false
            }
        })
    }
}
