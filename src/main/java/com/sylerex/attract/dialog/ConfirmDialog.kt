/*
 * Yes/no dialog whose text is msg. showConfirm stores a param that is handed back to the listener,
 * while showDialog sets the message and a callback. Confirm dismisses first, then calls the
 * listener and the callback, each only if set.
 */
package com.sylerex.attract.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.sylerex.attract.databinding.DialogConfirmBinding

class ConfirmDialog : BaseDialogFragment() {

    private var param: String? = null
    private lateinit var binding: DialogConfirmBinding
    var listener: Listener? = null
    /**
     * Read in onCreateView, so it must be set before the view is built.
     */
    var msg: String = "确认隐藏合同吗？"
    var callback: (() -> Unit)? = null

    companion object {
        fun newInstance() = ConfirmDialog()
    }

    interface Listener {
        fun confirm(param: String?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogConfirmBinding.inflate(inflater)
        binding.btnCancel.setOnClickListener { dismiss() }
        // Cancel only dismisses. Confirm runs both hooks, so one set by an earlier call still
        // fires.
        binding.btnConfirm.setOnClickListener {
            dismiss()
            listener?.confirm(param)
            callback?.invoke()
        }
        binding.tvContent.text = msg
        return binding.root
    }

    fun showConfirm(fragmentManager: FragmentManager, param: String?) {
        this.param = param
        show(fragmentManager, javaClass.simpleName)
    }

    fun showDialog(fragmentManager: FragmentManager, msg: String, callback: () -> Unit) {
        this.msg = msg
        this.callback = callback
        show(fragmentManager, javaClass.simpleName)
    }

}
