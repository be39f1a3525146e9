/*
 * Shows the outcome of a contract signing and offers a way back to the screen for that contract.
 * The success flag comes from the launching intent, while the sign type, contract number and
 * contract id are read from shared preferences, so they must be stored before this screen opens.
 * The sign type and outcome decide the result text, the icon and where the function button leads.
 * The home button always opens MainActivity.
 */
package com.sylerex.attract.activity

import android.content.Intent
import android.os.Bundle
import com.sylerex.attract.Configuration
import com.sylerex.attract.R
import com.sylerex.attract.databinding.ActivitySignResultBinding
import com.sylerex.attract.util.SharedPreferencesHelper

class SignResultActivity : BaseActivity() {
    private lateinit var binding: ActivitySignResultBinding

    private var isSignSuccess = false
    /**
     * Stays at -1 when no "signType" preference has been stored.
     */
    private var mSignType = -1 // 签约类型 1：租箱，2：授权，3、4：锁价
    /**
     * Empty when no preference is stored; passed on as an extra to the authorization list screen
     * and the contract detail screen.
     */
    private var mContractNo = ""
    /**
     * Empty when no preference is stored; only the authorization list screen receives it.
     */
    private var mContractId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the extra is missing, the result is treated as a failure.
        isSignSuccess = intent.getBooleanExtra("isSignSuccess", false)
        // The stored "signType" value must be an Int, or this cast throws; the two string reads
        // below likewise need String values.
        mSignType = SharedPreferencesHelper.getSharedPreference(this, "signType", -1) as Int
        mContractNo = SharedPreferencesHelper.getSharedPreference(this, "contractNo", "") as String
        mContractId = SharedPreferencesHelper.getSharedPreference(this, "contractId", "") as String


        binding.layoutTitle.tvTitle.text = "签约结果"
        binding.layoutTitle.layoutBack.setOnClickListener {
            finish()
        }
        binding.btnHome.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
        }

        // There is one branch per sign type and outcome. The two gold-lock types share the
        // lock-price branches. Any other value, including the default -1, leaves the result text, icon and
        // function button unset.
        if (mSignType == Configuration.SIGN_TYPE_CREATE_BOX && isSignSuccess) {
            // 租箱签约成功
            binding.tvResult.text = "租箱签约成功"
            // Success branches use icon_sign_success, and every failure branch uses
            // icon_pay_failed.
            binding.ivIcon.setBackgroundResource(R.drawable.icon_sign_success)
            binding.btnFunc.setText("返回合同列表")
            // After either outcome, box-rental signing returns to the contract list without
            // extras.
            binding.btnFunc.setOnClickListener {
                startActivity(Intent(this, ContractManaActivity::class.java))
            }
        } else if (mSignType == Configuration.SIGN_TYPE_CREATE_BOX && !isSignSuccess) {
            // 租箱签约失败
            binding.tvResult.text = "租箱签约失败"
            binding.ivIcon.setBackgroundResource(R.drawable.icon_pay_failed)
            binding.btnFunc.setText("返回合同列表")
            binding.btnFunc.setOnClickListener {
                startActivity(Intent(this, ContractManaActivity::class.java))
            }
        } else if (mSignType == Configuration.SIGN_TYPE_ADD_AUTH_USER && isSignSuccess) {
            // 授权签约成功
            binding.tvResult.text = "授权签约成功"
            binding.ivIcon.setBackgroundResource(R.drawable.icon_sign_success)
            binding.btnFunc.setText("返回授权人列表")
            binding.btnFunc.setOnClickListener {
                // The authorization list receives both the contract number and the contract id
                // read from preferences.
                startActivity(Intent(this, AuthListActivity::class.java)
                    .putExtra("contractNo", mContractNo)
                    .putExtra("contractId", mContractId))
            }
        } else if (mSignType == Configuration.SIGN_TYPE_ADD_AUTH_USER && !isSignSuccess) {
            // 授权签约失败
            binding.tvResult.text = "授权签约失败"
            binding.ivIcon.setBackgroundResource(R.drawable.icon_pay_failed)
            binding.btnFunc.setText("返回授权人列表")
            binding.btnFunc.setOnClickListener {
                startActivity(Intent(this, AuthListActivity::class.java)
                    .putExtra("contractNo", mContractNo)
                    .putExtra("contractId", mContractId))
            }
        } else if ((mSignType == Configuration.SIGN_TYPE_GOLD_LOCK_GOLD || mSignType == Configuration.SIGN_TYPE_GOLD_LOCK_BANK) && isSignSuccess) {
            // 锁价签约成功
            binding.tvResult.text = "黄金锁价签约成功"
            binding.ivIcon.setBackgroundResource(R.drawable.icon_sign_success)
            binding.btnFunc.setText("返回合同详情")
            binding.btnFunc.setOnClickListener {
                // The gold type maps to "黄金" and the bank type to "银行"; this becomes the
                // contractType extra for the detail screen. The empty fallback cannot be reached inside this branch.
                val contractType = if (mSignType == Configuration.SIGN_TYPE_GOLD_LOCK_GOLD) "黄金" else if (mSignType == Configuration.SIGN_TYPE_GOLD_LOCK_BANK) "银行" else "" // 合同类型 黄金/银行，锁价这里传的是黄金/银行
                // The contract detail screen receives the contract number and the type label, but
                // not the contract id.
                startActivity(Intent(this, ContractDetailActivity::class.java)
                    .putExtra("contractNo", mContractNo)
                    .putExtra("contractType", contractType))
            }
        } else if ((mSignType == Configuration.SIGN_TYPE_GOLD_LOCK_GOLD || mSignType == Configuration.SIGN_TYPE_GOLD_LOCK_BANK) && !isSignSuccess) {
            // 锁价签约失败
            binding.tvResult.text = "黄金锁价签约失败"
            binding.ivIcon.setBackgroundResource(R.drawable.icon_pay_failed)
            binding.btnFunc.setText("返回合同详情")
            binding.btnFunc.setOnClickListener {
                // Uses the same gold/bank mapping as the success branch.
                val contractType = if (mSignType == Configuration.SIGN_TYPE_GOLD_LOCK_GOLD) "黄金" else if (mSignType == Configuration.SIGN_TYPE_GOLD_LOCK_BANK) "银行" else ""
                startActivity(Intent(this, ContractDetailActivity::class.java)
                    .putExtra("contractNo", mContractNo)
                    .putExtra("contractType", contractType))
            }
        }
    }
}
