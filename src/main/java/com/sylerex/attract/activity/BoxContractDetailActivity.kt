/*
 * Shows the details of one storage-box contract and offers the actions that fit its current state.
 * Each time the screen starts it requests the contract detail by contract number and the
 * contract's log list by contract id, then fills in the customer, box, term and money fields from
 * the replies. The detail reply also sets the buttons. Renew and hide/close are shown by default.
 * Then, in order of priority, `btnFun` becomes pay, sign, authorize or hidden. The confirm dialog
 * shared by hide and close reads `isUnpaid` to choose which delete request to send.
 */
package com.sylerex.attract.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylerex.attract.Configuration
import com.sylerex.attract.MyApplication
import com.sylerex.attract.adapter.BoxLogListAdapter
import com.sylerex.attract.bean.BoxContractDetail
import com.sylerex.attract.bean.BoxContractLogItemResponse
import com.sylerex.attract.bean.CustomerDetail
import com.sylerex.attract.bean.OperationBoxInfo
import com.sylerex.attract.databinding.ActivityBoxContractDetailBinding
import com.sylerex.attract.dialog.ConfirmDialog
import com.sylerex.attract.dialog.CreateBoxOrderDialog
import com.sylerex.attract.dialog.ReletBoxOrderDialog
import com.sylerex.attract.esign.Esign
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.ContractManaService
import com.sylerex.attract.util.CommonRequest
import com.sylerex.attract.util.SharedPreferencesHelper
import kotlin.text.Regex

class BoxContractDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityBoxContractDetailBinding
    /**
     * Comes from the launching intent. It is used for the log request and is saved to preferences
     * before signing, while the detail request uses `contractNo`.
     */
    private lateinit var contractId: String
    private lateinit var deleteDialog: ConfirmDialog
    /**
     * Holds the latest detail reply and stays null until the first success. The renew click
     * handler reads it when the button is clicked, not when the handler is set.
     */
    private var mBoxDetail: BoxContractDetail? = null
    /**
     * Built lazily on first use and then reused for every later pay click, like
     * `reletOrderDialog`.
     */
    private val createOrderDialog by lazy { CreateBoxOrderDialog.newInstance() }
    private lateinit var contractNo: String
    private val reletOrderDialog by lazy { ReletBoxOrderDialog.newInstance() }
    /**
     * Built lazily on first access, which happens inside a click listener on the main thread, so
     * `myLooper()` returns the main looper there.
     */
    private val mHandler: Handler by lazy { Handler(Looper.myLooper()!!) }
    /**
     * Set by each detail reply: reset to false, then set to true only for an unpaid contract whose
     * first log has source 1 or 6. It decides which delete endpoint the confirm dialog calls.
     */
    private var isUnpaid = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBoxContractDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutTitle.tvTitle.text = "合同详情"
        binding.layoutTitle.layoutBack.setOnClickListener { finish() }

        // Both extras are required. A missing extra makes `!!` throw while the activity is being
        // created.
        contractNo = intent.getStringExtra("contractNo")!!
        contractId = intent.getStringExtra("contractId")!!

        deleteDialog = ConfirmDialog.newInstance()
        // Receives the id that was passed to `showConfirm`, which is the detail's `id`, not the
        // intent's `contractId`. An empty or null id only shows a message.
        deleteDialog.listener = object : ConfirmDialog.Listener {
            override fun confirm(contractId: String?) {
                if (TextUtils.isEmpty(contractId)) {
                    MyApplication.showMsg("合同号为null")
                    return
                }
                // Read when the user confirms, so it reflects the most recent detail reply, not
                // the state when the dialog was built.
                if (isUnpaid) {
                    deleteUnpaid(contractId!!)
                    return
                }
                delete(contractId!!)
            }
        }
    }

    /**
     * The requests run in `onStart` rather than `onCreate`, so coming back from the renew, pay,
     * sign or authorize screens reloads the contract and its logs.
     */
    override fun onStart() {
        super.onStart()
        getBoxContractDetail(contractNo)
        getLog(contractId)
    }

    /**
     * Hides the contract on the server. On success the screen closes; on failure the server
     * message or the exception text is shown.
     */
    private fun delete(contractId: String) {
        val service =
            AppClientManager.bClient
                .create(ContractManaService::class.java)

        service.deleteBoxContract(contractId)
            .enqueue(object : BCallback<Any> {
                override fun isFinish(): Boolean {
                    return this@BoxContractDetailActivity.isFinish
                }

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
                }
            })
    }

    /**
     * Same flow as `delete`, but it calls the endpoint for unpaid contracts. It is chosen only
     * when `isUnpaid` is true.
     */
    private fun deleteUnpaid(contractId: String) {
        val service =
            AppClientManager.bClient
                .create(ContractManaService::class.java)

        service.deleteUnpaid(contractId)
            .enqueue(object : BCallback<Any> {
                override fun isFinish(): Boolean {
                    return this@BoxContractDetailActivity.isFinish
                }

                override fun success(data: Any?) {
                    MyApplication.showMsg("关闭成功")
                    finish()
                }

                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                override fun finally_() {
                }
            })
    }

    /**
     * Shows progress before the request and hides it in `finally_`, so the spinner clears on
     * success, fail and error alike.
     */
    private fun getBoxContractDetail(contractNo: String) {
        showProgress()

        AppClientManager.bClient
            .create(ContractManaService::class.java)
            .getContractBoxDetail(contractNo)
            .enqueue(object : BCallback<BoxContractDetail> {
                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun finally_() {
                    hideProgress()
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                // The button setup below runs in order. Defaults are set first, then the unpaid,
                // unsigned and authorization branches each may take `btnFun`, and the first two
                // return early, so earlier branches win.
                override fun success(data: BoxContractDetail?) {
                    mBoxDetail = data

                    binding.layoutBox.visibility = View.VISIBLE
                    binding.tvTypeName.text = "保管箱"

                    binding.tvName.text = "姓名：${data?.customerName}"
                    // The phone and id numbers are masked before display; a null or empty value
                    // shows as an empty string after the label.
                    binding.tvPhone.text = "手机号：${hideMiddleDigits(data?.customerPhone)}"
                    binding.tvIdNum.text = "身份证号：${hideBirthday(data?.customerCardId)}"
                    binding.tvEmail.text = "邮箱：${data?.customerEmail}"
                    binding.tvAddress.text = "地址：${data?.customerAddress}"

                    val openDoorMethod: String
                    // Only the string "0" counts as single-person opening and hides the flag row.
                    // Any other value, null included, shows the flag row and the multi-person
                    // label.
                    if (data?.openDoorMethod == "0") {
                        binding.tvBoxFlag.visibility = View.GONE
                        binding.viewBoxFlagLine.visibility = View.GONE
                        openDoorMethod = "单人单开"
                    } else {
                        binding.tvBoxFlag.visibility = View.VISIBLE
                        binding.viewBoxFlagLine.visibility = View.VISIBLE
                        openDoorMethod = "多人多开"
                    }

                    // Statuses 0, 1, 2, 6, 7 and 99 get the green normal label. Every other value,
                    // including a null reply, gets the orange terminated label.
                    when (data?.statusDoc) {
                        0, 1, 2, 6, 7, 99 -> {
                            binding.tvContactStatus.text = "正常"
                            binding.tvContactStatus.setBackgroundColor(Color.parseColor("#FF43CF7C"))
                        }

                        else -> {
                            binding.tvContactStatus.text = "终止"
                            binding.tvContactStatus.setBackgroundColor(Color.parseColor("#FFF59A23"))
                        }
                    }
                    binding.tvContractNo.text = "合同编号：${data?.contractNo}"
                    binding.tvStorageName.text = "库区：${data?.storageName}"
                    binding.tvBoxType.text = "箱子型号：${data?.cofferSizeVO?.name}"
                    binding.tvBoxNo.text = "箱子号：${data?.boxNo}"
                    binding.tvBeginTime.text = "开始时间：${data?.dateFrom}"
                    binding.tvEndTime.text = "结束时间：${data?.dateTo}"
                    binding.tvSignTime.text = "签署时间：${data?.dateSign}"
                    binding.tvGiveMonth.text = "赠送月份：${data?.giveMonth}月"
                    binding.tvOpenType.text = "合同类型：${openDoorMethod}"
                    // Only "0" shows no; any other value, null included, shows yes.
                    binding.tvHoldKey.text = "代保管钥匙：${if (data?.isReservedKey == "0") "否" else "是"}"

                    binding.tvRent.text = "租金金额：${data?.moneyRent}元"
                    binding.tvPledge.text = "押金金额：${data?.moneyDeposit}元"

                    // These are the defaults. The unpaid branch may hide renew again and relabel
                    // delete.
                    binding.btnRenew.visibility = View.VISIBLE
                    binding.btnRenew.setOnClickListener {
                        val intent = Intent(this@BoxContractDetailActivity, CreateBox2Activity::class.java)
                        intent.putExtra("boxOperationType", Configuration.TYPE_RENEW_BOX)
                        // The box info is built from `mBoxDetail` when the user clicks, so it uses
                        // whichever detail reply arrived last.
                        intent.putExtra(
                            "boxOperationInfo",
                            OperationBoxInfo(
                                mBoxDetail?.storageId,
                                mBoxDetail?.storageName,
                                mBoxDetail?.cofferSizeVO?.name,
                                mBoxDetail?.cofferSizeVO?.id,
                                mBoxDetail?.cofferSizeVO?.deposit,
                                mBoxDetail?.id
                            )
                        )
                        startActivity(intent)
                    }

                    binding.btnDelete.visibility = View.VISIBLE
                    binding.btnDelete.text = "隐藏"
                    // Reset on every reply so a contract that has since been paid stops using the
                    // unpaid delete endpoint.
                    isUnpaid = false
                    binding.btnDelete.setOnClickListener {
                        deleteDialog.showConfirm(
                            supportFragmentManager,
                            data?.id
                        )
                    }

                    // 未支付
                    if (data?.pay == false) {
                        // Entered only when the list is non-null and non-empty. An unpaid contract
                        // with no logs falls through to the sign and authorization checks.
                        data.contractLogs?.let {
                            if (!it.isNullOrEmpty()) {
                                binding.btnRenew.visibility = View.GONE
                                binding.btnFun.visibility = View.VISIBLE
                                binding.btnFun.text = "去支付"

                                // The first log decides. Sources 1 and 6 switch the delete button
                                // to "close" and the unpaid endpoint. Other sources keep "hide".
                                val contractSource = it[0]?.contractSource
                                if (contractSource == 1 || contractSource == 6) {
                                    binding.btnDelete.text = "关闭"
                                    isUnpaid = true
                                }

                                // At click time the first log's source picks the dialog. 1 or 6
                                // opens the new-order pay dialog, 2 or 7 opens the relet pay
                                // dialog, and anything else only shows a message. Both dialogs
                                // need non-null `id` and `contractNo`.
                                binding.btnFun.setOnClickListener {
                                    data.contractLogs?.get(0)?.contractSource.let {
                                        if (it == 1 || it == 6) {
                                            // `openType` is parsed from the log's string with
                                            // `toInt()`, which throws `NumberFormatException` for
                                            // a non-numeric value and yields null only when the
                                            // field is null.
                                            createOrderDialog.showPayAgain(
                                                supportFragmentManager,
                                                CreateBoxOrderDialog.CreateBoxOrderInfo(
                                                    customerDetail = CustomerDetail(
                                                        customerAddress = data.customerAddress,
                                                        null,
                                                        customerGender = data.customerGender,
                                                        null,
                                                        null,
                                                        customerName = data.customerName,
                                                        customerPhone = data.customerPhone,
                                                        null
                                                    ),
                                                    storageId = data.contractLogs?.get(0)?.storageId,
                                                    storageName = data.contractLogs?.get(0)?.storageName,
                                                    boxId = data.contractLogs?.get(0)?.cofferSizeVO?.id,
                                                    boxName = data.contractLogs?.get(0)?.cofferSizeVO?.name,
                                                    deposit = data.contractLogs?.get(0)?.moneyDeposit,
                                                    null,
                                                    tremDesc = data.contractLogs?.get(0)?.leaseDesc,
                                                    feeRent = data.contractLogs?.get(0)?.moneyRent,
                                                    openType = data.contractLogs?.get(0)?.openDoorMethod?.toInt()
                                                ),
                                                data.id!!,
                                                data.contractNo!!
                                            )
                                        } else if (it == 2 || it == 7) {
                                            reletOrderDialog.showPayAgain(
                                                supportFragmentManager,
                                                ReletBoxOrderDialog.ReletBoxOrderInfo(
                                                    customerDetail = CustomerDetail(
                                                        customerAddress = data.customerAddress,
                                                        null,
                                                        customerGender = data.customerGender,
                                                        null,
                                                        null,
                                                        customerName = data.customerName,
                                                        customerPhone = data.customerPhone,
                                                        null
                                                    ),
                                                    contractId = data.contractLogs?.get(0)?.id,
                                                    overdueDay = data.contractLogs?.get(0)?.daysForm,
                                                    overdueMoney = data.contractLogs?.get(0)?.overdueMoney,
                                                    storageName = data.contractLogs?.get(0)?.storageName,
                                                    boxName = data.contractLogs?.get(0)?.cofferSizeVO?.name,
                                                    tremDesc = data.contractLogs?.get(0)?.leaseDesc,
                                                    feeRent = data.contractLogs?.get(0)?.moneyRent,
                                                    months = data.contractLogs?.get(0)?.rentMonth
                                                ),
                                                data.id!!,
                                                data.contractNo!!
                                            )
                                        } else {
                                            MyApplication.showMsg("暂不支持支付")
                                        }
                                    }
                                }
                                // Returning here leaves `btnFun` as the pay button and skips the
                                // sign and authorization setup.
                                return
                            }
                        }
                    }

                    // 已支付但未签合同
                    when (data?.statusDoc) {
                        // The sign button appears only when all of these hold: status 0 or 1,
                        // payment done, source 6, and no e-sign URL yet. Otherwise control falls
                        // through to authorization.
                        0, 1 -> {
                            if (data?.pay == true && data.contractSource == 6 &&
                                TextUtils.isEmpty(data?.esignContractUrl)
                            ) {
                                binding.btnFun.visibility = View.VISIBLE
                                binding.btnFun.text = "签合同"
                                binding.btnFun.setOnClickListener {
                                    // This checks the activity's `contractNo` from the intent, not
                                    // `data.contractNo`.
                                    if (TextUtils.isEmpty(contractNo)) {
                                        MyApplication.showMsg("缺少合同号")
                                        return@setOnClickListener
                                    }

                                    MyApplication.showMsg("3s后跳转到e签保签合同")
                                    // Signing starts 2000 ms after the click. Each click posts
                                    // another delayed call.
                                    mHandler.postDelayed({
                                        eSign(contractNo)
                                    }, 2000)
                                }
                                // Skips the authorization branch so the sign button is kept.
                                return
                            }
                        }
                    }

                    // 合同授权
                    if (data?.empower == true) {
                        // Reached only when neither earlier branch returned. A true `empower`
                        // shows the authorize button; false or null hides `btnFun`.
                        binding.btnFun.visibility = View.VISIBLE
                        binding.btnFun.text = "授权"
                        binding.btnFun.setOnClickListener {
                            val intent = Intent(this@BoxContractDetailActivity, AuthListActivity::class.java)
                            intent.putExtra("contractId", data.id)
                            intent.putExtra("contractNo", data.contractNo)
                            startActivity(intent)
                        }
                    } else {
                        binding.btnFun.visibility = View.GONE
                    }
                }

                override fun isFinish(): Boolean {
                    return this@BoxContractDetailActivity.isFinish
                }
            })
    }

    /**
     * Loads the contract's log entries. A null or empty reply changes nothing, so the log section
     * keeps the visibility it already has.
     */
    private fun getLog(contractId: String) {
        AppClientManager.bClient
            .create(ContractManaService::class.java)
            .getContractLog(contractId)
            .enqueue(object : BCallback<List<BoxContractLogItemResponse>> {
                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun isFinish(): Boolean {
                    return this@BoxContractDetailActivity.isFinish
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                override fun success(data: List<BoxContractLogItemResponse>?) {
                    if (!data.isNullOrEmpty()) {
                        binding.layoutBoxLog.visibility = View.VISIBLE
                        // Turns off the RecyclerView's own vertical scrolling for the log list.
                        binding.recyclerviewLog.layoutManager = object : LinearLayoutManager(this@BoxContractDetailActivity) {
                            override fun canScrollVertically(): Boolean {
                                return false
                            }
                        }
                        // A new adapter is created on each successful reply, so reloading in
                        // `onStart` replaces the list rather than appending to it.
                        val adapter = BoxLogListAdapter()
                        binding.recyclerviewLog.adapter = adapter
                        adapter.data = data
                    }
                }

                override fun finally_() {
                }
            })
    }

    /**
     * Works in two steps: `CommonRequest.eSign` fetches a signing URL for the contract number, and
     * a non-empty URL is passed to `getLicense`.
     */
    private fun eSign(contractNo: String) {
        CommonRequest.eSign(contractNo, object : BCallback<String> {
            override fun isFinish(): Boolean {
                return this@BoxContractDetailActivity.isFinish
            }

            override fun success(data: String?) {
                // An empty or null URL stops the flow with a message, so the signing SDK is never
                // opened without a URL.
                if (TextUtils.isEmpty(data)) {
                    MyApplication.showMsg("获取e签保url为空")
                    return
                }
                getLicense(contractNo, data!!)
            }

            override fun fail(code: Int?, msg: String?) {
                MyApplication.showMsg(msg)
            }

            override fun error(t: Throwable) {
                MyApplication.showMsg(t.toString())
            }

            override fun finally_() {
            }
        })
    }

    /**
     * Saves the sign type, contract number and contract id to shared preferences before handing
     * the URL to `Esign.sign`, so these values are stored before the signing flow opens.
     */
    private fun getLicense(contractNo: String, url: String) {
        SharedPreferencesHelper.put(this@BoxContractDetailActivity, "signType", Configuration.SIGN_TYPE_CREATE_BOX)
        SharedPreferencesHelper.put(this@BoxContractDetailActivity, "contractNo", contractNo)
        SharedPreferencesHelper.put(this@BoxContractDetailActivity, "contractId", contractId)
        Esign.sign(this@BoxContractDetailActivity, url)
    }

    /**
     * Keeps the first 3 and last 4 of an 11-digit run, for example "13800001111" becomes
     * "138****1111". `replace` masks every such run, and a string with no 11-digit run is returned
     * unchanged.
     */
    private fun hideMiddleDigits(phoneNumber: String?): String {
        if (phoneNumber.isNullOrEmpty()) {
            return ""
        }
        val regex = Regex("(\\d{3})\\d{4}(\\d{4})")
        return regex.replace(phoneNumber, "$1****$2")
    }

    /**
     * Keeps the first 6 digits and the last 4 word characters and masks the 8 between, for example
     * "12345619900101123X" becomes "123456********123X". A value with no such 18-character run is
     * returned unchanged.
     */
    private fun hideBirthday(idNumber: String?): String {
        if (idNumber.isNullOrEmpty()) {
            return ""
        }
        val regex = Regex("(\\d{6})\\d{8}(\\w{4})")
        return regex.replace(idNumber, "$1********$2")
    }
}
