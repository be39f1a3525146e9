/*
 * Shows the authorizations attached to one contract and lets the user apply for new ones or cancel
 * existing ones. onCreate reads the contract id and number from the intent, builds the three
 * dialogs and wires the adapter's cancel callback to either the password dialog or the plain
 * confirm dialog. The list is loaded on every onStart, and each request shows the shared progress
 * dialog and hides it in finally_. A cancel goes through verifyDeleteAuthPwd first when the item
 * requires a password, then doCancelAuthRequest, whose success reloads the list through
 * getAuthList.
 */
package com.sylerex.attract.activity

import android.content.Intent
import android.os.Bundle
import com.sylerex.attract.MyApplication
import com.sylerex.attract.adapter.AuthUserListAdapter
import com.sylerex.attract.bean.AuthUserResponse
import com.sylerex.attract.bean.VerifyDeleteAuthPwdParam
import com.sylerex.attract.databinding.ActivityAuthListBinding
import com.sylerex.attract.dialog.AddAuthDialog
import com.sylerex.attract.dialog.ConfirmDialog
import com.sylerex.attract.dialog.DeleteAuthPwdDialog
import com.sylerex.attract.network.AddAuthService
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 授权列表
 */
class AuthListActivity: BaseActivity() {

    private lateinit var binding: ActivityAuthListBinding
    private lateinit var addAuthDialog: AddAuthDialog
    private lateinit var confirmDialog: ConfirmDialog
    private lateinit var adapter: AuthUserListAdapter
    private lateinit var contractId: String
    private lateinit var contractNo: String
    private lateinit var deleteAuthPwdDialog: DeleteAuthPwdDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast to String throws if the extra is absent, so any caller starting this activity
        // must supply both "contractId" and "contractNo".
        contractId = this.intent.getStringExtra("contractId") as String
        contractNo = this.intent.getStringExtra("contractNo") as String
        binding = ActivityAuthListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutTitle.tvTitle.text = "授权列表"
        binding.layoutTitle.layoutBack.setOnClickListener{
            finish()
        }

        addAuthDialog = AddAuthDialog.newInstance()
        addAuthDialog.listener = object : AddAuthDialog.Listener{
            override fun success(result: Any?) {
                // The cast assumes the dialog reports a Boolean; a null or non-Boolean result
                // would throw here rather than being ignored.
                if(result as Boolean){
                    MyApplication.showMsg("申请成功，线上授权请联系您的专属客户经理获取验证码")
                }
            }
        }
        binding.btnApply.setOnClickListener { addAuthDialog.picker(supportFragmentManager, contractNo) }

        binding.btnGotoApply.setOnClickListener {
            val intent = Intent(this, AuthApplyActivity::class.java)
            intent.putExtra("contractId", contractId)
            intent.putExtra("contractNo", contractNo)
            startActivity(intent)
        }

        // The callback uses deleteAuthPwdDialog and confirmDialog, which are assigned only further
        // down; this works because the callback runs on a user tap, after onCreate has finished.
        adapter = AuthUserListAdapter(object : AuthUserListAdapter.Listener{
            override fun cancelAuth(bean: AuthUserResponse) {
                // Comparing with true means a null requirePwd is handled like false, so such items
                // go to the plain confirm dialog.
                if(bean.requirePwd==true){
                    deleteAuthPwdDialog.showDialog(supportFragmentManager, bean)
                }else{
                    confirmDialog.showConfirm(supportFragmentManager, bean.id)
                }
            }
        })
        binding.recyclerview.adapter = adapter
        binding.recyclerview.layoutManager = LinearLayoutManager(this)

        confirmDialog = ConfirmDialog.newInstance()
        confirmDialog.msg = "确定取消授权吗？"
        confirmDialog.listener = object : ConfirmDialog.Listener{
            override fun confirm(id: String?) {
                // The id comes back from showConfirm(…, bean.id), so the !! throws only when that
                // item's id was null.
                doCancelAuthRequest(id!!)
            }
        }

        deleteAuthPwdDialog = DeleteAuthPwdDialog.newInstance()
        deleteAuthPwdDialog.listener = object : DeleteAuthPwdDialog.Listener{
            override fun confirm(bean: AuthUserResponse, pwd: String) {
                verifyDeleteAuthPwd(bean, pwd)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Loading here rather than in onCreate makes the list refresh whenever the activity
        // becomes visible again, for example after returning from AuthApplyActivity.
        getAuthList(contractId)
    }

    private fun getAuthList(contractId: String){
        showProgress()
        AppClientManager.bClient.create(AddAuthService::class.java)
            .getAuthList(contractId)
            .enqueue(object : BCallback<List<AuthUserResponse>>{
                override fun success(data: List<AuthUserResponse>?) {
                    // A null payload empties the list instead of keeping the previous rows.
                    adapter.data = data?: emptyList()
                }

                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                override fun finally_() {
                    hideProgress()
                }

                // Reports the flag BaseActivity sets in onDestroy, letting the callback know the
                // activity is gone.
                override fun isFinish() = this@AuthListActivity.isFinish

            })
    }

    private fun verifyDeleteAuthPwd(bean: AuthUserResponse, pwd: String){
        showProgress()
        AppClientManager.bClient.create(AddAuthService::class.java)
            .verifyDeleteAuthPwd(VerifyDeleteAuthPwdParam(contractId,bean.customerId,pwd))
            .enqueue(object : BCallback<Boolean>{
                override fun success(data: Boolean?) {
                    // The returned Boolean is not inspected; reaching success is enough to go on
                    // and cancel the same item by bean.id.
                    doCancelAuthRequest(bean.id)
                }

                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                override fun finally_() {
                    hideProgress()
                }

                override fun isFinish() = this@AuthListActivity.isFinish

            })
    }

    private fun doCancelAuthRequest(id: String){
        showProgress()
        AppClientManager.bClient.create(AddAuthService::class.java)
            .cancelAccredit(id)
            .enqueue(object : BCallback<Boolean>{
                override fun success(data: Boolean?) {
                    // Reloading the same contract's list after a successful cancel makes the
                    // cancelled entry drop out of the adapter.
                    getAuthList(contractId)
                }

                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                override fun finally_() {
                    hideProgress()
                }

                override fun isFinish() = this@AuthListActivity.isFinish

            })
    }

}
