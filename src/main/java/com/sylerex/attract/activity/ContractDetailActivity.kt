/*
 * Shows one contract, chosen by the contractType and contractNo intent extras, and lets the user
 * hide it or, for "黄金" and "银行" contracts, lock its price and go on to e-signing. onCreate reads
 * the extras and wires the dialogs; onStart requests the detail through ContractManaService, and
 * the success callback fills the shared customer fields plus either the gold layout or the jewelry
 * layout. One ConfirmDialog serves both hide requests: its listener is switched to goldListener or
 * pearlsListener just before each show, and a successful hide closes the activity. The lock path
 * runs GoldLockDialog, then ConfirmGoldLockDialog, whose signing URL reaches eSign, which writes
 * SharedPreferences entries and then calls Esign.sign.
 */
package com.sylerex.attract.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.sylerex.attract.Configuration
import com.sylerex.attract.MyApplication
import com.sylerex.attract.R
import com.sylerex.attract.bean.GoldContractDetail
import com.sylerex.attract.bean.PearlsContractDetail
import com.sylerex.attract.databinding.ActivityContractDetailBinding
import com.sylerex.attract.dialog.ConfirmDialog
import com.sylerex.attract.dialog.ConfirmGoldLockDialog
import com.sylerex.attract.dialog.GoldLockDialog
import com.sylerex.attract.esign.Esign
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.ContractManaService
import com.sylerex.attract.util.SharedPreferencesHelper

class ContractDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityContractDetailBinding
    /**
     * Set from an intent extra in onCreate; the lock dialog and onStart read it, so it must be
     * assigned before the first onStart.
     */
    private lateinit var contractNo: String
    /**
     * "黄金" and "银行" take the gold path and "珠宝" the jewelry path; any other value builds no lock
     * dialogs and loads no detail.
     */
    private lateinit var contractType: String
    /**
     * Shared by both contract kinds, so whoever shows it must first assign the matching listener.
     */
    private lateinit var deleteDialog: ConfirmDialog
    private lateinit var goldListener: ConfirmDialog.Listener
    private lateinit var pearlsListener: ConfirmDialog.Listener
    /**
     * Assigned only for "黄金" and "银行" contracts; only the gold detail path, which those types
     * alone take, touches it or goldLockDialog.
     */
    private lateinit var confirmGoldLockDialog: ConfirmGoldLockDialog
    private lateinit var goldLockDialog: GoldLockDialog
    /**
     * Bound to the looper of the thread that constructs the activity; the !! throws if that thread
     * has none.
     */
    private val mHandler: Handler = Handler(Looper.myLooper()!!)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContractDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutTitle.tvTitle.text = "合同详情"
        binding.layoutTitle.layoutBack.setOnClickListener { finish() }
        // The !! throws if the extra is missing, so both extras are required to open this screen.
        contractType = intent.getStringExtra("contractType")!!
        contractNo = intent.getStringExtra("contractNo")!!

        when (contractType) {
            "黄金", "银行" -> {
                confirmGoldLockDialog = ConfirmGoldLockDialog.newInstance()
                confirmGoldLockDialog.listener = object : ConfirmGoldLockDialog.Listener {
                    // Last step of the lock flow: an empty URL or contract number stops here with
                    // a message, otherwise signing starts.
                    override fun success(url: String?) {
                        if (TextUtils.isEmpty(url)) {
                            MyApplication.showMsg("缺少签约url")
                            return;
                        }
                        if (TextUtils.isEmpty(contractNo)) {
                            MyApplication.showMsg("缺少合同号")
                            return;
                        }
                        MyApplication.showMsg("3s后跳转到e签保签合同")
                        eSign(contractNo, url!!)
                    }
                }

                goldLockDialog = GoldLockDialog.newInstance()
                goldLockDialog.listener = object : GoldLockDialog.Listener {
                    override fun confirm() {
                        // Passes the contract number from the intent, not the no field of the
                        // loaded detail.
                        confirmGoldLockDialog.confirm(supportFragmentManager, contractNo)
                    }
                }
            }

            "珠宝" -> {

            }
        }

        deleteDialog = ConfirmDialog.newInstance()
        // Both listeners reject a null or empty id with a message before calling their delete
        // request.
        goldListener = object : ConfirmDialog.Listener {
            override fun confirm(contractId: String?) {
                if (TextUtils.isEmpty(contractId)) {
                    MyApplication.showMsg("合同号为null")
                    return;
                }

                deleteGold(contractId!!)
            }
        }
        pearlsListener = object : ConfirmDialog.Listener {
            override fun confirm(contractId: String?) {
                if (TextUtils.isEmpty(contractId)) {
                    MyApplication.showMsg("合同号为null")
                    return;
                }

                deletePearls(contractId!!)
            }
        }
    }

    /**
     * onStart runs every time the activity becomes visible again, so the detail is requested
     * afresh each time, for example after returning from signing.
     */
    override fun onStart() {
        super.onStart()

        when (contractType) {
            "黄金", "银行" -> {
                getGoldContractDetail(contractType, contractNo)
            }

            "珠宝" -> {
                getJeweContractDetail(contractType, contractNo)
            }
        }
    }

    /**
     * Loads a gold or bank contract; each successful response rebinds all fields and button
     * listeners, replacing those from any earlier load.
     */
    private fun getGoldContractDetail(type: String, contractNo: String) {
        showProgress()
        AppClientManager.bClient.create(ContractManaService::class.java)
            .getContractGoldDetail(contractNo).enqueue(object : BCallback<GoldContractDetail> {
                override fun success(data: GoldContractDetail?) {
                    binding.apply {
                        // Of the three type layouts, only layoutGold is left visible.
                        layoutBox.visibility = View.GONE
                        layoutGold.visibility = View.VISIBLE
                        layoutJ.visibility = View.GONE

                        tvTypeName.text = type

                        tvName.text = "姓名：${data?.customerName}"
                        tvPhone.text = "手机号：${hideMiddleDigits(data?.customerPhone)}"
                        tvIdNum.text = "身份证号：${hideBirthday(data?.customerIdcard)}"
                        tvEmail.text = "邮箱：${data?.customerEmail}"
                        tvAddress.text = "地址：${data?.customerAddress}"
                        // Statuses 0, 1 and 6 show as normal. Any other value, including a null
                        // record or status, shows as terminated; a null record shows nothing more.
                        if (listOf(0, 1, 6).contains(data?.status)) {
                            tvContactStatus.text = "正常"
                            tvContactStatus.setBackgroundColor(Color.parseColor("#FF43CF7C"))
                        } else {
                            tvContactStatus.text = "终止"
                            tvContactStatus.setBackgroundColor(Color.parseColor("#FFF59A23"))
                        }
                        // A null record stops here, after the shared fields have shown "null"
                        // through their string templates and the status has shown as terminated.
                        if (data == null) return@apply
                        tvContractNoG.text = "合同编号：${data.no}"
                        tvStorageNameG.text = "库区：${data.storageName}"
                        // Order weight sums all three weights: buy 10, give 2 and extend 3 show as
                        // 15克.
                        tvWeightOrderG.text =
                            "订单克重：${data.buyWeight + data.giveWeight + data.extendWeight}克"
                        tvPriceSignG.text = "签约价格：${data.price}元/克"
                        tvWeightBuyG.text = "购买克重：${data.buyWeight}克"
                        tvWeightGiveG.text = "赠送克重：${data.giveWeight}克"
                        tvWeightExtendG.text = "续存克重：${data.extendWeight}克"
                        tvBeginTimeG.text = "开始时间：${data.beginTime}"
                        tvEndTimeG.text = "结束时间：${data.endTime}"
                        // The amount leaves out the gift weight: price 400 with buy 10 and extend
                        // 3 gives 400 × 13 = 5200元.
                        tvOrderPriceG.text =
                            "订单金额：${data.price * (data.buyWeight + data.extendWeight)}元"

                        // When isLock is 1 the lock price and time are shown and btnFun1 alone
                        // offers hiding; otherwise btnFun1 starts locking and btnFun2 hides.
                        if (data.isLock == 1) {
                            binding.tvLockPriceG.visibility = View.VISIBLE
                            binding.tvLockPriceG.text = "锁定价格：${data.lockPrice}元/克"
                            binding.tvLockTimeG.visibility = View.VISIBLE
                            binding.tvLockTimeG.text = "锁价时间：${data.lockTime}"

                            binding.btnFun2.visibility = View.GONE
                            binding.btnFun1.visibility = View.VISIBLE
                            binding.btnFun1.text = "隐藏"
                            binding.btnFun1.setTextColor(Color.parseColor("#FF3D3D3D"))
                            binding.btnFun1.setBackgroundResource(R.drawable.shape_btn_stroke_dark)
                            // The click handler captures this response's data, so the hide request
                            // uses data.id from the latest load.
                            binding.btnFun1.setOnClickListener {
                                deleteDialog.listener = goldListener
                                deleteDialog.showConfirm(supportFragmentManager, data.id)
                            }
                        } else {
                            binding.tvLockPriceG.visibility = View.GONE
                            binding.tvLockTimeG.visibility = View.GONE

                            binding.btnFun1.visibility = View.VISIBLE
                            binding.btnFun2.visibility = View.VISIBLE
                            binding.btnFun1.text = "锁价"
                            binding.btnFun1.setBackgroundResource(R.drawable.shape_btn_stroke_lignt)
                            binding.btnFun1.setOnClickListener {
                                // GoldLockDialog gets the contract number and the same total
                                // weight shown as the order weight; its confirm leads on to
                                // ConfirmGoldLockDialog.
                                goldLockDialog.show(
                                    supportFragmentManager,
                                    data.no,
                                    data.buyWeight + data.giveWeight + data.extendWeight
                                )
                            }
                            binding.btnFun2.text = "隐藏"
                            binding.btnFun2.setBackgroundResource(R.drawable.shape_btn_stroke_dark)
                            binding.btnFun2.setOnClickListener {
                                deleteDialog.listener = goldListener
                                deleteDialog.showConfirm(supportFragmentManager, data.id)
                            }
                        }
                    }
                }

                // A failure or error only shows a message and leaves the earlier screen content in
                // place.
                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                // Pairs with the showProgress() call that started this request.
                override fun finally_() {
                    hideProgress()
                }

                // Hands the activity's isFinish flag to BCallback.
                override fun isFinish(): Boolean {
                    return this@ContractDetailActivity.isFinish
                }
            })
    }

    /**
     * Loads a jewelry contract; unlike the gold path there is no early return on a null record, so
     * every field is set and absent values show as "null".
     */
    private fun getJeweContractDetail(type: String, contractNo: String) {
        showProgress()
        AppClientManager.bClient.create(ContractManaService::class.java)
            .getContractPearlsDetail(contractNo).enqueue(object : BCallback<PearlsContractDetail> {
                override fun success(data: PearlsContractDetail?) {
                    binding.apply {
                        layoutBox.visibility = View.GONE
                        layoutGold.visibility = View.GONE
                        // Of the three type layouts, only layoutJ is left visible.
                        layoutJ.visibility = View.VISIBLE

                        tvTypeName.text = type

                        tvName.text = "姓名：${data?.customerName}"
                        tvPhone.text = "手机号：${hideMiddleDigits(data?.customerPhone)}"
                        tvIdNum.text = "身份证号：${hideBirthday(data?.customerCardId)}"
                        tvEmail.text = "邮箱：${data?.customerEmail}"
                        tvAddress.text = "地址：${data?.customerAddress}"
                        // States 0, 1 and 4 show as normal; any other value, including a null
                        // record or state, shows as terminated.
                        if (listOf(0, 1, 4).contains(data?.state)) {
                            tvContactStatus.text = "正常"
                            tvContactStatus.setBackgroundColor(Color.parseColor("#FF43CF7C"))
                        } else {
                            tvContactStatus.text = "终止"
                            tvContactStatus.setBackgroundColor(Color.parseColor("#FFF59A23"))
                        }

                        tvContractNoJ.text = "合同编号：${data?.no}"
                        tvStorageNameJ.text = "库区：${data?.storageName}"
                        tvBeginTimeJ.text = "开始时间：${data?.startTime}"
                        tvJName.text = "珠宝名称：${data?.pearlsName}"
                        tvEndTimeJ.text = "结束时间：${data?.endTime}"
                        tvTotalPriceJ.text = "订单金额：${data?.price}元"

                        // The hide button is shown even for a null record; the dialog then gets a
                        // null id, which pearlsListener rejects before any request.
                        binding.btnDelete.visibility = View.VISIBLE
                        binding.btnDelete.setOnClickListener {
                            deleteDialog.listener = pearlsListener
                            deleteDialog.showConfirm(supportFragmentManager, data?.id)
                        }
                    }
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

                override fun isFinish(): Boolean {
                    return this@ContractDetailActivity.isFinish
                }
            })
    }

    /**
     * Sends the jewelry hide request; on success it shows a message and closes the activity, so
     * onStart does not reload the hidden contract here.
     */
    private fun deletePearls(contractId: String) {
        showProgress()
        AppClientManager.bClient.create(ContractManaService::class.java)
            .deletePearlsContract(contractId).enqueue(object : BCallback<Any> {
                override fun success(data: Any?) {
                    MyApplication.showMsg("隐藏成功")
                    finish()
                }

                // On failure the activity stays open with its current content and the user may try
                // again.
                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                override fun finally_() {
                    hideProgress()
                }

                override fun isFinish(): Boolean {
                    return this@ContractDetailActivity.isFinish
                }
            })
    }

    /**
     * Same flow as deletePearls, but against the gold contract endpoint; bank contracts use it
     * too, since they share goldListener.
     */
    private fun deleteGold(contractId: String) {
        showProgress()
        AppClientManager.bClient.create(ContractManaService::class.java)
            .deleteGoldContract(contractId).enqueue(object : BCallback<Any> {
                override fun success(data: Any?) {
                    MyApplication.showMsg("隐藏成功")
                    finish()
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

                override fun isFinish(): Boolean {
                    return this@ContractDetailActivity.isFinish
                }
            })
    }

    /**
     * Only "黄金" and "银行" write a signType; any other type leaves whatever value was stored before.
     */
    private fun eSign(contractNo: String, url: String) {
        if (contractType == "黄金") {
            SharedPreferencesHelper.put(
                this,
                "signType",
                Configuration.SIGN_TYPE_GOLD_LOCK_GOLD
            )
        } else if (contractType == "银行") {
            SharedPreferencesHelper.put(
                this,
                "signType",
                Configuration.SIGN_TYPE_GOLD_LOCK_BANK
            )
        }
        // The contract number and sign type are stored before Esign.sign is called, so they are
        // already saved when signing begins.
        SharedPreferencesHelper.put(
            this,
            "contractNo",
            contractNo
        )
        // Overwrites any contractId left from an earlier signing, so only this contract number
        // stays stored.
        SharedPreferencesHelper.put(
            this,
            "contractId",
            ""
        )

        Esign.sign(this, url)
    }

    /**
     * Masks digits four to seven of the first run of eleven digits: "12345678901" becomes
     * "123****8901"; a null or empty input gives an empty string, and fewer than eleven digits
     * stay unchanged.
     */
    private fun hideMiddleDigits(phoneNumber: String?): String {
        if (phoneNumber == null || phoneNumber.isEmpty()) return ""
        // 使用正则表达式匹配前面的3位数字和后面的4位数字，中间的4位数字用'*'替换
        return phoneNumber.replace(
            "(\\d{3})\\d{4}(\\d{4})".toRegex(),
            "$1****$2"
        )
    }

    /**
     * Needs six digits, eight digits, then four word characters in a row: "123456789012345678"
     * becomes "123456********5678", while a fifteen-digit number has no match and is returned as
     * is.
     */
    private fun hideBirthday(idNumber: String?): String {
        if (idNumber == null || idNumber.isEmpty()) return ""
        // 使用正则表达式匹配前面的6位数字和后面的4位字符，中间的8位数字用'*'替换
        return idNumber.replace(
            "(\\d{6})\\d{8}(\\w{4})".toRegex(),
            "$1********$2"
        )
    }

}
