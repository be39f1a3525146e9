/*
 * Shows a dialog whose only content is a text message given to showMsg.
 */
package com.sylerex.attract.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.sylerex.attract.databinding.DlgPermissionExplainBinding

class PermissionExplainDialog : BaseDialogFragment() {
    /**
     * Null until showMsg sets it.
     */
    private var msg:String? = null

    companion object {
        const val TAG = "PermissionExplainDialog"

        fun newInstance(): PermissionExplainDialog {
            return PermissionExplainDialog()
        }
    }

    private lateinit var binding: DlgPermissionExplainBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DlgPermissionExplainBinding.inflate(inflater)
        binding.tvContent.text = msg
        return binding.root
    }

    fun showMsg(fragmentManager: FragmentManager, msg:String) {
        // show only commits a fragment transaction, so onCreateView runs after this method returns
        // and already sees msg, even though msg is set after show.
        show(fragmentManager, TAG)
        this.msg = msg
    }

}
