/*
 * Lists the authorisation applications of one contract and lets the user verify, edit or delete
 * each one. The contract id and number come from the intent and default to empty strings. The list
 * is fetched by contract number in onStart, and again after the edit dialog reports success or a
 * delete goes through. Verifying runs through three pieces: the adapter saves the row's fee and
 * opens the code dialog, the dialog's success hands back a signing URL that goes to Esign.sign,
 * and its pay callbacks open the payment dialog with the saved fee.
 */
package com.sylerex.attract.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylerex.attract.Configuration
import com.sylerex.attract.MyApplication
import com.sylerex.attract.adapter.AuthUserApplyAdapter
import com.sylerex.attract.bean.AuthApplyResponse
import com.sylerex.attract.databinding.ActivityAuthApplyBinding
import com.sylerex.attract.dialog.AddAuthDialog
import com.sylerex.attract.dialog.PayOnlineAuthDialog
import com.sylerex.attract.dialog.VerifyAuthCodeDialog
import com.sylerex.attract.esign.Esign
import com.sylerex.attract.network.AddAuthService
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.util.SharedPreferencesHelper
import java.math.BigDecimal

/**
 * 授权申请: the authorisation applications made for one contract, with verify, edit and delete.
 */
class AuthApplyActivity : BaseActivity() {

    private lateinit var binding: ActivityAuthApplyBinding
    private lateinit var adapter: AuthUserApplyAdapter
    private lateinit var addAuthDialog: AddAuthDialog
    private lateinit var verifyAuthCodeDialog: VerifyAuthCodeDialog
    private lateinit var payOnlineAuthDialog: PayOnlineAuthDialog
    private var contractId = ""
    private var contractNo = ""
    /**
     * The fee of the application being verified, shown if the free online authorisations are
     * used up.
     */
    private var onlineAuthMoney: BigDecimal = BigDecimal.ZERO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contractId = intent.getStringExtra("contractId") ?: ""
        contractNo = intent.getStringExtra("contractNo") ?: ""
        binding = ActivityAuthApplyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutTitle.tvTitle.text = "授权申请"
        binding.layoutTitle.layoutBack.setOnClickListener {
            finish()
        }

        // Created once and reused for every edit; its success reloads the list.
        addAuthDialog = AddAuthDialog.newInstance()
        addAuthDialog.listener = object : AddAuthDialog.Listener {
            override fun success(data: Any?) {
                getAskForList()
            }
        }

        verifyAuthCodeDialog = VerifyAuthCodeDialog.newInstance()
        verifyAuthCodeDialog.listener = object : VerifyAuthCodeDialog.Listener {
            override fun success(data: Any?) {
                // The code is right: the answer is the signing page of this authorisation.
                val url = data as? String
                // isEmpty is true for null as well, so past this check url is a non-empty string
                // and the !! below cannot fail.
                if (TextUtils.isEmpty(url)) {
                    MyApplication.showMsg("获取签约地址为空")
                    return
                }
                // The sign type, contract number and contract id are written to shared preferences
                // before Esign.sign is called, so they are stored by the time signing begins.
                SharedPreferencesHelper.put(this@AuthApplyActivity, "signType", Configuration.SIGN_TYPE_ADD_AUTH_USER)
                SharedPreferencesHelper.put(this@AuthApplyActivity, "contractNo", contractNo)
                SharedPreferencesHelper.put(this@AuthApplyActivity, "contractId", contractId)
                Esign.sign(this@AuthApplyActivity, url!!)
            }

            // Both pay callbacks open the same payment dialog with the fee that the adapter's
            // verify saved just before opening this dialog; a row with a fee of 12.50 leads to
            // 12.50 being passed here.
            override fun payAsk() {
                payOnlineAuthDialog.showPay(supportFragmentManager, contractId, onlineAuthMoney)
            }

            override fun payOnlineAuth() {
                payOnlineAuthDialog.showPay(supportFragmentManager, contractId, onlineAuthMoney)
            }
        }

        payOnlineAuthDialog = PayOnlineAuthDialog.newInstance()

        adapter = AuthUserApplyAdapter(object : AuthUserApplyAdapter.Listener {
            override fun verify(id: String, onlineAuthMoney: BigDecimal) {
                this@AuthApplyActivity.onlineAuthMoney = onlineAuthMoney
                verifyAuthCodeDialog.verify(supportFragmentManager, id, contractId)
            }

            override fun edit(applyResponse: AuthApplyResponse?) {
                // Rows with no response data are ignored, so the edit dialog never opens without
                // an application to edit.
                if (applyResponse != null) {
                    addAuthDialog.edit(supportFragmentManager, applyResponse)
                }
            }

            override fun del(id: String) {
                delApply(id)
            }
        })
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // Reloads after signing or paying elsewhere.
        getAskForList()
    }

    /**
     * Shows progress, asks for the applications of contractNo and replaces the adapter's data; a
     * null answer becomes an empty list, so the screen then shows no rows. A failure only shows a
     * toast and keeps the old rows, and finally_ hides the progress.
     */
    private fun getAskForList() {
        showProgress()
        AppClientManager.bClient.create(AddAuthService::class.java)
            .getAskForList(contractNo)
            .enqueue(object : BCallback<List<AuthApplyResponse>> {
                override fun success(data: List<AuthApplyResponse>?) {
                    adapter.data = data ?: emptyList()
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

                override fun isFinish() = this@AuthApplyActivity.isFinish
            })
    }

    /**
     * Deletes one application by id; on success it shows a toast and reloads the list through
     * getAskForList, while a failure leaves the list as it was.
     */
    private fun delApply(id: String) {
        showProgress()
        AppClientManager.bClient.create(AddAuthService::class.java)
            .delApply(id)
            .enqueue(object : BCallback<Boolean> {
                override fun success(data: Boolean?) {
                    MyApplication.showMsg("删除成功")
                    getAskForList()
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

                override fun isFinish() = this@AuthApplyActivity.isFinish
            })
    }
}
