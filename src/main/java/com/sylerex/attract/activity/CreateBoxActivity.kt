/*
 * Runs the online box-rental screen. It loads the storage areas, shows the box types of the
 * selected area in a two-column grid, and hands the chosen box to CreateBox2Activity. On start it
 * requests the user detail and the storage list. The first storage's boxes load on their own;
 * choosing another storage through StorageListActivity reloads the grid and clears the selected
 * box. The click handlers all read the shared fields mStorageList, mStorageIndex and mCurrentBox,
 * and when the user detail has no ID card an edit prompt leads to EditUserActivity.
 */
package com.sylerex.attract.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.recyclerview.widget.GridLayoutManager
import com.sylerex.attract.Configuration
import com.sylerex.attract.MyApplication
import com.sylerex.attract.R
import com.sylerex.attract.adapter.BoxListAdapter
import com.sylerex.attract.bean.BoxResponseItem
import com.sylerex.attract.bean.CustomerDetail
import com.sylerex.attract.bean.OperationBoxInfo
import com.sylerex.attract.bean.StorageResponseItem
import com.sylerex.attract.databinding.ActivityCreateBoxBinding
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.CreateBoxService
import com.sylerex.attract.util.CommonRequest
import com.sylerex.attract.widget.GridSpacingItemDecoration
import java.io.Serializable

class CreateBoxActivity : BaseActivity() {
    private lateinit var binding: ActivityCreateBoxBinding
    private lateinit var boxListAdapter: BoxListAdapter
    /**
     * Kept as a field because the edit button that getUserInfo wires up launches it after onCreate
     * has returned.
     */
    private lateinit var launcherEditUser: ActivityResultLauncher<Boolean>
    /**
     * Null until getStorageList succeeds; the storage picker and the next button both read it.
     */
    private var mStorageList: List<StorageResponseItem>? = null
    /**
     * Position in mStorageList of the storage whose boxes are shown; 0 matches the first storage
     * that getStorageList loads.
     */
    private var mStorageIndex = 0
    /**
     * The grid selection; while it is null the next button only shows a prompt instead of opening
     * the next screen.
     */
    private var mCurrentBox: BoxResponseItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateBoxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutTitle.tvTitle.text = "在线租箱"
        binding.layoutTitle.layoutBack.setOnClickListener { finish() }
        boxListAdapter = BoxListAdapter()
        // 两列网格，禁止列表自身纵向滚动
        binding.recyclerview.layoutManager = object : GridLayoutManager(this, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val padding = resources.getDimension(R.dimen.dp_12).toInt()
        binding.recyclerview.addItemDecoration(GridSpacingItemDecoration(2, padding, false))
        binding.recyclerview.adapter = boxListAdapter
        boxListAdapter.mListener = object : BoxListAdapter.Listener {
            override fun select(bean: BoxResponseItem) {
                mCurrentBox = bean
            }
        }
        // createIntent ignores its input and reads mStorageList and mStorageIndex directly, so the
        // picker opens with the current choice marked.
        val storageListLauncher = registerForActivityResult(
            object : ActivityResultContract<List<StorageResponseItem>, Int>() {
                override fun createIntent(context: Context, input: List<StorageResponseItem>): Intent {
                    val intent = Intent(this@CreateBoxActivity, StorageListActivity::class.java)
                    intent.putExtra("storageList", mStorageList as Serializable)
                    intent.putExtra("storageIndex", mStorageIndex)
                    return intent
                }

                override fun parseResult(resultCode: Int, intent: Intent?): Int {
                    val serializable = intent?.getSerializableExtra("storageIndex")
                    // A missing intent, a missing extra or a non-Int value all become -1. For
                    // example, backing out with no result data gives -1, which the callback below
                    // ignores.
                    return serializable as? Int ?: -1
                }
            }) { ret ->
            if (ret > -1) {
                mStorageIndex = ret
                val storageResponseItem = mStorageList?.get(ret)
                if (storageResponseItem != null) {
                    binding.tvStorageName.text = "${storageResponseItem.shortName}库区"
                    // Cleared so that a box from the previous storage is not sent along with the
                    // new storage id.
                    mCurrentBox = null
                    getBoxList(storageResponseItem.id)
                }
            }
        }
        // A list that is still null, because the request failed or has not returned, and an empty
        // list both give the same message.
        binding.layoutStorage.setOnClickListener {
            mStorageList?.let {
                if (it.size > 0) {
                    //之前已经获取到了数据
                    storageListLauncher.launch(it)
                } else {
                    MyApplication.showMsg("无库区信息")
                }
            } ?: MyApplication.showMsg("无库区信息")
        }
        binding.btnNext.setOnClickListener {
            mCurrentBox?.let {
                val intent = Intent(this@CreateBoxActivity, CreateBox2Activity::class.java)
                // Storage id and name come from mStorageIndex, the same storage whose boxes the
                // user picked from.
                val info = OperationBoxInfo(
                    storageId = mStorageList?.get(mStorageIndex)?.id,
                    storageName = mStorageList?.get(mStorageIndex)?.name, boxName = it.name,
                    boxId = it.id, deposit = it.deposit, null)
                intent.putExtra("boxOperationInfo", info)
                intent.putExtra("boxOperationType", Configuration.TYPE_CREATE_BOX)
                startActivity(intent)
            } ?: MyApplication.showMsg("请选择箱型")
        }
        // Registered here in onCreate, since result launchers must be registered before the
        // activity starts; getUserInfo only calls launch on it.
        launcherEditUser = registerForActivityResult(
            object : ActivityResultContract<Boolean, Boolean>() {
                override fun createIntent(context: Context, input: Boolean): Intent {
                    return Intent(this@CreateBoxActivity, EditUserActivity::class.java).putExtra(
                        "isNeedResult", true
                    )
                }

                override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                    // With no intent or no extra the result is false, so user info is not
                    // requested again.
                    return intent?.getBooleanExtra("isEditUserSuccess", false) ?: false
                }
            }) { ret ->
            if (ret) {
                getUserInfo()
            }
        }
        getUserInfo()
        getStorageList()
    }

    private fun getStorageList() {
        AppClientManager.bClient.create(CreateBoxService::class.java).getStorageList()
            .enqueue(object : BCallback<List<StorageResponseItem>> {
                // mStorageList is stored even when empty. With null or empty data, the storage
                // name and the grid stay unchanged.
                override fun success(data: List<StorageResponseItem>?) {
                    mStorageList = data
                    data?.firstOrNull()?.let {
                        binding.tvStorageName.text = "${it.shortName}库区"
                        getBoxList(it.id)
                    }
                }

                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                override fun isFinish(): Boolean {
                    return this@CreateBoxActivity.isFinish
                }

                override fun finally_() {
                }
            })
    }

    /**
     * Each response replaces the whole adapter contents through update, whichever storage id it
     * was requested for.
     */
    private fun getBoxList(storageId: String) {
        AppClientManager.bClient.create(CreateBoxService::class.java).getBoxList(storageId)
            .enqueue(object : BCallback<List<BoxResponseItem>> {
                override fun success(data: List<BoxResponseItem>?) {
                    boxListAdapter.update(data)
                }

                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                override fun isFinish(): Boolean {
                    return this@CreateBoxActivity.isFinish
                }

                override fun finally_() {
                }
            })
    }

    /**
     * Runs once at start and again after a successful edit, so the prompt hides once an ID card is
     * on record.
     */
    private fun getUserInfo() {
        CommonRequest.getUserDetail(object : BCallback<CustomerDetail> {
            override fun success(data: CustomerDetail?) {
                val idCard = data?.customerIdcard
                // TextUtils.isEmpty is true for both null and "", so a null detail or a missing ID
                // card also shows the prompt. The click listener is set again on each such
                // response.
                if (TextUtils.isEmpty(idCard)) {
                    binding.layoutEditUser.visibility = View.VISIBLE
                    binding.btnEditUser.setOnClickListener {
                        launcherEditUser.launch(true)
                    }
                } else {
                    binding.layoutEditUser.visibility = View.GONE
                }
            }

            override fun fail(code: Int?, msg: String?) {
                MyApplication.showMsg(msg)
            }

            override fun error(t: Throwable) {
                MyApplication.showMsg(t.toString())
            }

            override fun isFinish(): Boolean {
                return this@CreateBoxActivity.isFinish
            }

            override fun finally_() {
            }
        })
    }
}
