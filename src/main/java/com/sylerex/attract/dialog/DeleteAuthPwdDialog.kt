/*
 * Asks for a verification password before an action on one authorized user, then hands the user
 * record and the trimmed password to the listener. The record comes in through showDialog and
 * waits in a field until the confirm button reads it. An empty password shows a prompt and keeps
 * the dialog open.
 */
package com.sylerex.attract.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.sylerex.attract.MyApplication
import com.sylerex.attract.bean.AuthUserResponse
import com.sylerex.attract.databinding.DialogDeleteAuthPwdBinding

class DeleteAuthPwdDialog : BaseDialogFragment() {

    private lateinit var binding: DialogDeleteAuthPwdBinding
    var listener:Listener? =null
    /**
     * Held only in memory, and while it is null the confirm button returns without dismissing.
     */
    private var bean: AuthUserResponse? = null

    companion object {
        fun newInstance(): DeleteAuthPwdDialog {
            return DeleteAuthPwdDialog()
        }
    }

    interface Listener {
        fun confirm(
            bean: AuthUserResponse,
            pwd:String
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogDeleteAuthPwdBinding.inflate(inflater)

        binding.btnCancel.setOnClickListener{
            dismiss()
        }

        binding.btnConfirm.setOnClickListener {
            // Trimming means a password of only spaces counts as empty.
            val pwd = binding.etPwd.text.toString().trim()
            if(TextUtils.isEmpty(pwd)){
                MyApplication.showMsg("请输入验证密码")
                return@setOnClickListener
            }
            val bean = this.bean ?: return@setOnClickListener
            dismiss()
            listener?.confirm(bean,pwd)
        }

        return binding.root
    }

    fun showDialog(fragmentManager: FragmentManager, bean: AuthUserResponse) {
        // The record is replaced even when the dialog is already showing, so a repeated call
        // changes which user a later confirm uses.
        this.bean = bean
        if (isShowing) return
        show(fragmentManager, javaClass.simpleName)
    }
}
