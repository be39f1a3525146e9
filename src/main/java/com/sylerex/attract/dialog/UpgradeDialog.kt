/*
 * Shows an app-upgrade prompt whose state lives in the activity-scoped MainViewModel, so it and
 * MainActivity share upgrade info, download progress and events. It first lays out the prompt from
 * upgradeInfo, then switches between prompt and progress layouts as download events arrive. A
 * forced upgrade turns the cancel button into an app exit. An optional one skips the version
 * instead. Confirm starts the upgrade only with write-storage permission, otherwise MainActivity
 * is asked to request it. The dialog cannot be cancelled by touching outside or pressing back.
 */
package com.sylerex.attract.dialog

import android.Manifest
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.sylerex.attract.MyApplication
import com.sylerex.attract.R
import com.sylerex.attract.activity.MainActivity
import com.sylerex.attract.bean.MainEvent
import com.sylerex.attract.databinding.DialogUpgradeBinding
import com.sylerex.attract.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pub.devrel.easypermissions.EasyPermissions

class UpgradeDialog : BaseDialogFragment() {
    private lateinit var binding: DialogUpgradeBinding

    companion object {
        const val TAG = "UpgradeDialog"
        /**
         * The constant TAG is the fragment tag, so the shown instance can be found by it in the
         * manager.
         */
        fun show(fragmentManager: FragmentManager) {
            UpgradeDialog().show(fragmentManager, TAG)
        }
    }

    /**
     * Koin's sharedViewModel resolves the host activity's instance, so upgrade() and skipVersion()
     * act on the same state MainActivity observes.
     */
    private val mainViewModel by sharedViewModel<MainViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogUpgradeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The value is used both as a percent label and as bar progress, e.g. 42 shows "42%" and
        // sets the bar to 42.
        mainViewModel.downLoadProgress.observe(this) {
            binding.tvDownloadProgress.text = "$it%"
            binding.progressbar.progress = it
        }
        // Only the three dialog events change the layout; any other MainEvent is ignored here.
        mainViewModel.mainEvent.observe(this) {
            when (it) {
                // While downloading, both buttons are hidden, so the user can only wait for a
                // success or failure event.
                MainEvent.DIALOG_BEGIN_DOWNLOAD -> {
                    binding.btnCancel.visibility = View.GONE
                    binding.btnConfirm.visibility = View.GONE
                    binding.progressbar.visibility = View.VISIBLE
                    binding.tvDownloadProgress.visibility = View.VISIBLE
                    binding.tvDesc.visibility = View.VISIBLE
                    binding.tvDesc.text = getString(R.string.download_desc)
                }
                MainEvent.DIALOG_DOWNLOAD_SUCCESS -> {
                    binding.btnCancel.visibility = View.VISIBLE
                    binding.btnConfirm.visibility = View.VISIBLE
                    binding.progressbar.visibility = View.GONE
                    binding.tvDownloadProgress.visibility = View.GONE
                    // After the download ends, a forced upgrade keeps its warning text visible,
                    // while an optional one hides the description.
                    if (mainViewModel.upgradeInfo?.forceUpgrade == true) {
                        binding.tvDesc.text = getString(R.string.force_upgrade_desc)
                    } else {
                        binding.tvDesc.visibility = View.GONE
                    }
                }
                MainEvent.DIALOG_DOWNLOAD_FAILED -> {
                    binding.btnCancel.visibility = View.VISIBLE
                    binding.btnConfirm.visibility = View.VISIBLE
                    binding.progressbar.visibility = View.GONE
                    binding.tvDownloadProgress.visibility = View.GONE
                    if (mainViewModel.upgradeInfo?.forceUpgrade == true) {
                        binding.tvDesc.text = getString(R.string.force_upgrade_desc)
                    } else {
                        binding.tvDesc.visibility = View.GONE
                    }
                }
                else -> {}
            }
        }

        // A null upgradeInfo is treated as an optional upgrade, because the safe call yields null
        // and that does not equal true.
        if (mainViewModel.upgradeInfo?.forceUpgrade == true) {
            binding.btnCancel.text = getString(R.string.exit)
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.text = getString(R.string.force_upgrade_desc)
            binding.btnCancel.setOnClickListener {
                dismiss()
                MyApplication.exit()
            }
        } else {
            binding.tvDesc.visibility = View.GONE
            binding.btnCancel.text = getString(R.string.dialog_cancel)
            binding.btnCancel.setOnClickListener {
                dismiss()
                // Skipping happens only on the optional path, after the dialog is gone.
                mainViewModel.skipVersion()
            }
        }
        binding.btnConfirm.setOnClickListener {
            if (EasyPermissions.hasPermissions(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // The download starts only when the permission is already granted; otherwise
                // nothing starts until MainActivity handles REQUEST_UPGRADE_PERMISSION.
                mainViewModel.upgrade()
            } else {
                (requireActivity() as MainActivity).requestPermission(MainActivity.REQUEST_UPGRADE_PERMISSION)
            }
        }
        // Together with the back-key listener below, the two buttons are the only way to close the
        // dialog.
        requireDialog().setCancelable(false)
        requireDialog().setCanceledOnTouchOutside(false)
        // Swallow the back key so the dialog cannot be closed with it
        requireDialog().setOnKeyListener { dialog, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }
}
