/*
 * Checks a server for a newer app build, decides whether to prompt the user, then downloads,
 * verifies and installs the package. checkUpgrade saves the server reply in upgradeInfo and posts
 * SHOW_UPGRADE_DIALOG through mainEvent. skipVersion and upgrade both read upgradeInfo, so they
 * act on whatever reply checkUpgrade last stored. upgrade reuses a cached file when its MD5
 * matches; otherwise it downloads into the external cache directory, posting progress to
 * downLoadProgress and the result as dialog events, and hands a verified file to installApk.
 */
package com.sylerex.attract.viewmodel

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylerex.attract.MyApplication
import com.sylerex.attract.R
import com.sylerex.attract.bean.MainEvent
import com.sylerex.attract.bean.UpgradeInfo
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.MainService
import com.sylerex.attract.util.DownloadFileUtil
import com.sylerex.attract.util.MD5
import com.sylerex.attract.util.SharedPreferencesHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {

    companion object {
        const val TAG = "MainViewModel"
    }

    private val _mainEvent = MutableLiveData<MainEvent>()

    val mainEvent: LiveData<MainEvent> = _mainEvent

    private val _downLoadProgress = MutableLiveData(0)

    val downLoadProgress: LiveData<Int> = _downLoadProgress

    var upgradeInfo: UpgradeInfo? = null

    /**
     * Null when the external cache directory is unavailable; it is both where a cached download is
     * looked up and where new downloads are written.
     */
    private val path = MyApplication.context.externalCacheDir?.absolutePath

    private val fileName = "zgb.apk"

    /**
     * Falls back to 0 if the package lookup fails, so any server version above 0 then counts as
     * newer.
     */
    private fun getVersionCode(): Int {
        val packageManager = MyApplication.context.packageManager
        var versionCode = 0
        try {
            val packageInfo = packageManager.getPackageInfo(MyApplication.context.packageName, 0)
            versionCode = packageInfo!!.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    /**
     * With isInitiative true, the dialog appears even for a skipped version or a missing url, and
     * the "latest version", failure and error messages are shown; other checks stay silent in
     * those cases.
     */
    fun checkUpgrade(isInitiative: Boolean = false) {
        val call = AppClientManager.bClient.create(MainService::class.java)
            .getUpgradeInfo("android", "qq")
        call.enqueue(object : BCallback<UpgradeInfo> {
            override fun finally_() {
            }

            override fun isFinish(): Boolean {
                return false
            }

            override fun success(data: UpgradeInfo?) {
                // A missing version becomes 0, which never beats the installed code. Example:
                // server "12" against installed 11 prompts the user, but "11" does not.
                val version = (data?.version?.toInt() ?: 0)
                if (version > getVersionCode()) {
                    //获取用户上次拒绝了哪个版本
                    val skipVersion =
                        SharedPreferencesHelper.getSharedPreference(
                            MyApplication.context,
                            "skipVersion",
                            0
                        )
                    //主动触发，或者不是上次拒绝的版本且有下载链接时弹窗提示
                    if (isInitiative || ((skipVersion !is Int || version != skipVersion) && !TextUtils.isEmpty(data?.url))) {
                        // Stored before the event is posted, so the dialog's later skipVersion or
                        // upgrade call sees this reply.
                        upgradeInfo = data
                        _mainEvent.postValue(MainEvent.SHOW_UPGRADE_DIALOG)
                    }
                } else if (isInitiative) {
                    MyApplication.showMsg(MyApplication.context.getString(R.string.latest_version))
                }
            }

            override fun fail(code: Int?, msg: String?) {
                if (isInitiative) {
                    MyApplication.showMsg(msg)
                }
            }

            override fun error(t: Throwable) {
                if (isInitiative) {
                    MyApplication.showMsg(t.toString())
                }
            }

        })
    }

    fun skipVersion() {
        // Remembers the declined version; checkUpgrade then stays quiet on non-user checks until a
        // different version arrives.
        val skipVersion = upgradeInfo?.version?.toInt()
        SharedPreferencesHelper.put(MyApplication.context, "skipVersion", skipVersion)
    }

    fun upgrade() {
        //先判定已经下载完成了吗
        viewModelScope.launch(Dispatchers.IO) {
            val file = File("${path}/${fileName}")
            var md5: String
            // An earlier download is installed directly if its MD5 matches the server's, with both
            // uppercased so letter case does not matter.
            if (file.exists()) {
                md5 = MD5.getFileMD5String(file).uppercase()
                if (md5 == upgradeInfo?.md5?.uppercase()) {
                    installApk(file.absolutePath)
                    return@launch
                }
            }

            //直接下载
            if (file.exists()) {
                // A stale or mismatched file is removed before downloading again.
                file.delete()
            }

            _mainEvent.postValue(MainEvent.DIALOG_BEGIN_DOWNLOAD)
            DownloadFileUtil.download(upgradeInfo?.url, path, fileName, object :
                DownloadFileUtil.Listener {
                override fun onDownloadSuccess(file: File?) {

                    // The fresh download is checked against the same MD5; a mismatch shows the
                    // danger message and reports failure instead of installing.
                    md5 = MD5.getFileMD5String(file).uppercase()

                    if (md5 == upgradeInfo?.md5?.uppercase()) {
                        installApk(file!!.absolutePath)
                        _mainEvent.postValue(MainEvent.DIALOG_DOWNLOAD_SUCCESS)
                    } else {
                        MyApplication.showMsg(MyApplication.context.getString(R.string.danger_apk))
                        _mainEvent.postValue(MainEvent.DIALOG_DOWNLOAD_FAILED)
                    }
                }

                override fun onDownloadFailed(e: java.lang.Exception?) {
                    _mainEvent.postValue(MainEvent.DIALOG_DOWNLOAD_FAILED)
                }

                override fun onDownloading(progress: Int) {
                    // postValue can be called from any thread, unlike setValue.
                    _downLoadProgress.postValue(progress)
                }
            })
        }
    }


    private fun installApk(path: String) {
        //apk文件的本地路径
        val file = File(path)
        try {
            //打开Intent
            val intent = Intent(Intent.ACTION_VIEW)
            // Needed because the activity is started from the application context, not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)//临时授权读
            //判断版本是否在7.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val applicationId =
                    MyApplication.context.applicationContext.packageName
                val authority = "${applicationId}.provider"//Manifest中provider中的authorities
                val packageUri = FileProvider.getUriForFile(
                    MyApplication.context,
                    authority,
                    file
                )
                intent.setDataAndType(packageUri, "application/vnd.android.package-archive")
            } else {
                intent.setDataAndType(
                    Uri.fromFile(file),
                    "application/vnd.android.package-archive"
                )
            }
            MyApplication.context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
