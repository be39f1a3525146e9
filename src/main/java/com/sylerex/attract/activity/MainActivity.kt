/*
 * Hosts two tab fragments in one container and handles the app-level work around them. Checking a
 * tab calls showFragment. That hides the fragment named by mCurrentTag, then either adds the
 * chosen one on first use, built by reflection from the holder list that initFragments fills, or
 * shows the instance that already exists. EventBus registration lasts from onCreate to onDestroy,
 * so event() can switch tabs or open the sign result screen. Permission requests go through
 * EasyPermissions: requestPermission shows an explain dialog, and the result callbacks dismiss it
 * and then start the upgrade or offer the app settings screen.
 */
package com.sylerex.attract.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.umeng.analytics.MobclickAgent
import com.sylerex.attract.MyApplication
import com.sylerex.attract.R
import com.sylerex.attract.bean.EventMsg
import com.sylerex.attract.bean.FragmentHolder
import com.sylerex.attract.bean.MainEvent
import com.sylerex.attract.databinding.ActivityMainBinding
import com.sylerex.attract.dialog.PermissionExplainDialog
import com.sylerex.attract.dialog.UpgradeDialog
import com.sylerex.attract.fragment.HomeFragment
import com.sylerex.attract.fragment.MineFragment
import com.sylerex.attract.util.NetWorkUtils
import com.sylerex.attract.util.WxUtil
import com.sylerex.attract.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class MainActivity : BaseActivity(), EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks {
    private lateinit var binding: ActivityMainBinding
    /**
     * Tag of the fragment last shown by showFragment; it is null until the first tab is checked,
     * and while null isFragmentShown hides nothing.
     */
    private var mCurrentTag: String? = null
    /**
     * Time in milliseconds of the last back press that only showed the exit hint; it starts at 0,
     * so the first press always shows the hint.
     */
    private var lastTime: Long = 0
    /**
     * Filled by initFragments before the tab listener can fire; a holder's index in this list is
     * the position passed to showFragment.
     */
    private lateinit var mFragmentHolderList: MutableList<FragmentHolder>
    /**
     * Created on first use and then reused, so the permission callbacks check isShowing on the
     * same instance that requestPermission showed.
     */
    private val permissionExplainDialog: PermissionExplainDialog by lazy {
        PermissionExplainDialog.newInstance()
    }
    val mainViewModel: MainViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before rbHome is checked below, because that check fires showFragment(0), which
        // reads mFragmentHolderList.
        initFragments()
        binding.rgTab.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_home -> {
                    showFragment(0)
                    // An event of type 0 is posted on every change to the home tab, including
                    // changes made from code.
                    EventBus.getDefault().post(EventMsg<Any>(0))
                }
                R.id.rb_mine -> showFragment(1)
            }
        }
        // Checking home here fires the listener, so the home fragment is added while the activity
        // is created.
        binding.rbHome.isChecked = true
        mainViewModel.mainEvent.observe(this) {
            when (it) {
                MainEvent.SHOW_UPGRADE_DIALOG -> {
                    //显示app跟新dialog
                    UpgradeDialog.show(supportFragmentManager)
                }
                else -> {}
            }
        }
        //app启动时立刻检查一次更新
        mainViewModel.checkUpgrade()

        binding.layoutOnlineService.setOnClickListener {
            WxUtil.onlineService()
        }

        //起一个定时检查网络的协程
        lifecycleScope.launch(Dispatchers.IO) {
            while (true) {
                // Polls once per second for as long as lifecycleScope is active; the isShow check
                // keeps a second error screen from opening while one is already displayed.
                if (!NetworkErrorActivity.isShow() && !NetWorkUtils.isNetworkConnected(this@MainActivity))
                    NetworkErrorActivity.showNetError(this@MainActivity,)
                delay(1000)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent delivered to the running instance sends the user back to the home tab
        // through the same listener path.
        binding.rbHome.isChecked = true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        MobclickAgent.onKillProcess(this)
    }

    override fun onBackPressed() {
        //如果点击的两次间隔超过1.5秒
        if (System.currentTimeMillis() - lastTime > 1500.0) {
            lastTime = System.currentTimeMillis()
            EventBus.getDefault().post(EventMsg<Any>(3))
            MyApplication.showMsg("再按一次退出")
        } else {
            MyApplication.exit()
        }
    }

    private fun showFragment(position: Int) {
        val newTag = mFragmentHolderList[position].tag
        val transaction = supportFragmentManager.beginTransaction()
        // isFragmentShown also queues the hide of the current fragment on this transaction, so the
        // hide and the add or show are committed together.
        if (isFragmentShown(transaction, newTag)) {
            return
        }
        // Looking up by tag reuses the instance the fragment manager already holds, so a tab's
        // fragment is only created when the manager has none with that tag.
        var fragment = supportFragmentManager.findFragmentByTag(newTag)
        if (fragment == null) {
            fragment = getFragmentInstance(newTag)
            // getFragmentInstance returns null when reflection fails, and the !! then throws.
            transaction.add(R.id.container, fragment!!, newTag)
        } else {
            transaction.show(fragment)
        }
        transaction.commit()
        mCurrentTag = newTag
    }

    private fun initFragments() {
        mFragmentHolderList = ArrayList()
        val fragmentArray = arrayOf<Class<*>>(
            HomeFragment::class.java,
            MineFragment::class.java
        )
        for (i in fragmentArray.indices) {
            // The class's simple name, for example HomeFragment, becomes the fragment tag; the
            // third argument is the holder's own index, 0 and then 1.
            val holder = FragmentHolder(fragmentArray[i].simpleName, fragmentArray[i], mFragmentHolderList.size)
            mFragmentHolderList.add(holder)
        }
    }

    private fun isFragmentShown(transaction: FragmentTransaction, newTag: String): Boolean {
        if (TextUtils.isEmpty(mCurrentTag)) {
            return false
        }
        val oldFragment = supportFragmentManager.findFragmentByTag(mCurrentTag)
        // Only a visible fragment is hidden, so the transaction carries no hide for one that is
        // already hidden.
        if (oldFragment != null && !oldFragment.isHidden) {
            transaction.hide(oldFragment)
        }
        return false
    }

    private fun getFragmentInstance(tag: String): Fragment? {
        var fragment: Fragment? = null
        for (holder in mFragmentHolderList) {
            if (TextUtils.equals(tag, holder.tag)) {
                try {
                    // This requires a public no-argument constructor; any of the three caught
                    // exceptions leaves fragment null, and the loop stops at the first matching
                    // tag either way.
                    fragment = Class.forName(holder.fragmentClass.name).newInstance() as Fragment
                } catch (e: InstantiationException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                }
                break
            }
        }
        return fragment
    }

    /**
     * Receives posts on the default EventBus while the activity is registered; no thread mode is
     * given, so it runs on the posting thread.
     */
    @Subscribe
    fun event(msg: EventMsg<*>) {
        when (msg.type) {
            1 -> {
                // Type 1 checks the home tab, which also posts type 0 through the listener if home
                // was not already checked, and then posts type 2.
                binding.rbHome.isChecked = true
                EventBus.getDefault().post(EventMsg<Any>(2))
            }
            4 -> {
                val intent = Intent(this,SignResultActivity::class.java)
                // The data of a type 4 message must be a Boolean, or this cast throws.
                intent.putExtra("isSignSuccess",msg.data as Boolean)
                startActivity(intent)
            }
        }
    }

    /**
     * 申请相关权限
     */
    fun requestPermission(request: Int) {
        // Shows the explain dialog with the same text that is passed as the rationale, then lets
        // EasyPermissions ask; other request codes do nothing.
        when (request) {
            REQUEST_PHONE_STATE -> {
                permissionExplainDialog.showMsg(supportFragmentManager, "需要申请获取手机状态权限")
                EasyPermissions.requestPermissions(
                    this,
                    "需要申请获取手机状态权限",
                    REQUEST_PHONE_STATE,
                    Manifest.permission.READ_PHONE_STATE
                )
            }
            REQUEST_UPGRADE_PERMISSION -> {
                permissionExplainDialog.showMsg(supportFragmentManager, "app升级功能需要申请存储读写权限")
                EasyPermissions.requestPermissions(
                    this, "app升级功能需要申请存储读写权限", REQUEST_UPGRADE_PERMISSION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    companion object {
        const val REQUEST_PHONE_STATE: Int = 0
        const val REQUEST_UPGRADE_PERMISSION: Int = 1
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions call onPermissionsGranted,
        // onPermissionsDenied and the annotated allGranted method on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if(permissionExplainDialog.isShowing){
            permissionExplainDialog.dismiss()
        }
        when (requestCode) {
            // Of the two requests, only the storage request leads anywhere when granted: it starts
            // the upgrade through the view model.
            REQUEST_UPGRADE_PERMISSION->mainViewModel.upgrade()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if(permissionExplainDialog.isShowing){
            permissionExplainDialog.dismiss()
        }
        Log.i("Permissions", "用户授权失败")
        // The settings dialog appears only if at least one permission was denied with "don't ask
        // again"; a plain denial just closes the explain dialog and logs.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .let {
                    when (requestCode) {
                        REQUEST_PHONE_STATE -> {
                            it.setTitle("需要访问手机状态权限")
                            it.setRationale("没有获取手机状态权限，此应用程序可能无法正常工作。请打开“应用程序设置”界面修改应用程序权限。")
                        }
                        REQUEST_UPGRADE_PERMISSION -> {
                            it.setTitle("需要读写手机存储权限")
                            it.setRationale("无读写手机存储权限，无法升级。请打开“应用程序设置”界面修改应用程序权限。")
                        }
                        else -> {
                            it.setTitle("")
                            it.setRationale("")
                        }
                    }
                }
                .build()
                .show()
        }
    }

    override fun onRationaleAccepted(requestCode: Int) {
        Log.i("Permissions", "用户看到我们的提示选择了继续申请权限")
    }

    override fun onRationaleDenied(requestCode: Int) {
        Log.i("Permissions", "用户看到我们的提示依然选择了残忍拒绝")
    }

    /**
     * Runs once every permission of the REQUEST_PHONE_STATE request has been granted.
     */
    @AfterPermissionGranted(REQUEST_PHONE_STATE)
    fun allGranted() {
        Log.i("Permissions", "请求的权限全部被允许时调用调用此方法")
    }
}
