/*
 * A loading dialog that neither the back key nor an outside touch can cancel, so only hide removes
 * it. Both show and hide are guarded by isShowing. hide uses dismissAllowingStateLoss, so it can
 * close the dialog even after the host has saved its state.
 */
package com.sylerex.attract.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.sylerex.attract.R
import com.sylerex.attract.databinding.DialogLoadingBinding

class LoadingDialog : BaseDialogFragment(){
    private lateinit var binding: DialogLoadingBinding
    private val TAG = "LoadingDialog"
    companion object{
        fun newInstance() = LoadingDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here in onCreate, before onCreateDialog builds the dialog that
        // uses it.
        setStyle(STYLE_NORMAL, R.style.AppDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing container with attachToRoot false lets the layout use its parent's parameters
        // without being attached twice.
        binding = DialogLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun show(fragmentManager: FragmentManager) {
        if (isShowing) return
       show(fragmentManager, TAG)
    }

    fun hide() {
        if (!isShowing) return
        dismissAllowingStateLoss()
    }
}
