/*
 * Runs a two-mode screen for renting a storage box or renewing an existing box contract, chosen by
 * the operation type passed in the intent. onCreate reads the box info, shows the fields for the
 * chosen mode, then fires independent requests for customer details, the box's lease terms and,
 * for renewals, the overdue days and money. Picking a term in the grid updates the price labels
 * from these shared fields. The confirm button checks that a term, the customer and (for renewals)
 * the overdue data are present before opening the matching order dialog. A customer without an ID
 * card number is sent to the edit-user screen instead, and a successful edit reloads the customer.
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
import com.sylerex.attract.adapter.LeaseTermAdapter
import com.sylerex.attract.bean.CustomerDetail
import com.sylerex.attract.bean.LeaseTermResponseItem
import com.sylerex.attract.bean.OperationBoxInfo
import com.sylerex.attract.bean.OverdueResponse
import com.sylerex.attract.databinding.ActivityCreateBox2Binding
import com.sylerex.attract.dialog.CreateBoxOrderDialog
import com.sylerex.attract.dialog.ReletBoxOrderDialog
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.CreateBoxService
import com.sylerex.attract.util.CommonRequest
import com.sylerex.attract.widget.GridSpacingItemDecoration

class CreateBox2Activity : BaseActivity() {
    private lateinit var binding: ActivityCreateBox2Binding
    private lateinit var mCreateOrderDialog: CreateBoxOrderDialog
    private lateinit var mReletOrderDialog: ReletBoxOrderDialog
    private lateinit var operationBoxInfo: OperationBoxInfo
    /**
     * Null until getOverdue succeeds; renewal pricing and confirm both refuse to go on while it is
     * null.
     */
    private var mOverdueResponse: OverdueResponse? = null
    /**
     * Stays -1 if the intent has no boxOperationType; the screen is then laid out as a renewal,
     * but neither the price update nor confirm does anything.
     */
    private var operationType = -1
    private lateinit var adapter:LeaseTermAdapter
    /**
     * Open-box mode passed to the create-order dialog: 0 for single, 1 for multi, set by the radio
     * group below.
     */
    private var type = 0
    private var mCustomerDetail:CustomerDetail? = null
    /**
     * The contract ignores its Boolean input; the result says whether the edit-user screen
     * reported success.
     */
    private lateinit var launcher: ActivityResultLauncher<Boolean>

    /**
     * Term last tapped in the grid; while it is null, confirm stops with a prompt in both modes.
     */
    private var mTerm:LeaseTermResponseItem? = null
    /**
     * Only the contract-period switch changes this, and that switch is wired in renewal mode only,
     * so a new rental keeps false.
     */
    private var extendAccredit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateBox2Binding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        binding.layoutTitle.layoutBack.setOnClickListener { v -> finish() }

        // The cast throws if the extra is missing or of another type; storageId, boxId, deposit
        // and contractId are later read with !!, so each must be set for the mode that uses it.
        operationBoxInfo = intent.getSerializableExtra("boxOperationInfo") as OperationBoxInfo
        operationType = intent.getIntExtra("boxOperationType", -1)

        // A new rental shows deposit and open-box type; any other value is set up as a renewal,
        // but pricing and confirm act only on TYPE_CREATE_BOX or TYPE_RENEW_BOX.
        if (operationType == Configuration.TYPE_CREATE_BOX) {
            binding.layoutTitle.tvTitle.text = "在线租箱"
            binding.layoutOpenBoxType11.visibility = View.VISIBLE
            binding.layoutDeposit.visibility = View.VISIBLE
            binding.layoutOverdueDay.visibility = View.GONE
            binding.layoutOverdueMoney.visibility = View.GONE
            binding.layoutContractPeriod.visibility = View.GONE

            // Only the current mode's dialog is created, and confirm reaches each dialog only
            // under the same mode check.
            mCreateOrderDialog = CreateBoxOrderDialog.newInstance()
        } else {
            binding.layoutTitle.tvTitle.text = "续租"
            binding.layoutOpenBoxType11.visibility = View.GONE
            binding.layoutDeposit.visibility = View.GONE
            binding.layoutOverdueDay.visibility = View.VISIBLE
            binding.layoutOverdueMoney.visibility = View.VISIBLE
            binding.layoutContractPeriod.visibility = View.VISIBLE

            mReletOrderDialog = ReletBoxOrderDialog.newInstance()

            binding.swithContractPeriod.setOnCheckedChangeListener { buttonView, isChecked ->
                extendAccredit = isChecked
            }
        }

        adapter = LeaseTermAdapter()
        // Two-column grid; the decoration uses the same span count of 2 with 12dp spacing.
        binding.recyclerview.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerview.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                this.resources.getDimension(R.dimen.dp_12).toInt(), false
            )
        )
        binding.recyclerview.adapter = adapter
        adapter.mListener = object : LeaseTermAdapter.Listener{
            override fun select(bean: LeaseTermResponseItem) {
                mTerm = bean
                if (operationType == Configuration.TYPE_CREATE_BOX) {
                    // The deposit is scaled by the term's percentage: deposit 200 with depositPct
                    // 50 gives 200 * 50 / 100.0 = 100.0, shown as ￥100.0.
                    binding.tvCashPledge.text = "￥${operationBoxInfo.deposit!! * mTerm!!.depositPct / 100.0}"
                    binding.tvRentPrice.text = "￥${mTerm!!.feeRent}"
                    // The total is the scaled deposit plus the term's rent; with the numbers above
                    // and feeRent 30 it becomes 130.0.
                    val allPrice = operationBoxInfo.deposit!! * mTerm!!.depositPct / 100.0 + mTerm!!.feeRent
                    binding.tvTotalPrice.text = allPrice.toString()
                    binding.tvTotalPriceUnit.text = "￥"
                } else if (operationType == Configuration.TYPE_RENEW_BOX) {
                    binding.tvRentPrice.text = "￥${mTerm!!.feeRent}"
                    // A term picked before getOverdue has stored a response gets the confirm
                    // button's message instead of a total.
                    if (mOverdueResponse == null) {
                        MyApplication.showMsg("获取逾期时间与金额失败")
                        return
                    }
                    // The renewal total is the overdue money plus the new term's rent, so 15
                    // overdue and 30 rent add up to 45.
                    val allPrice = mOverdueResponse!!.overdueMoney + mTerm!!.feeRent
                    binding.tvTotalPrice.text = allPrice.toString()
                    binding.tvTotalPriceUnit.text = "￥"
                }
            }
        }

        binding.rgType.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_single-> type = 0
                R.id.rb_multi -> type = 1
            }
        }

        // The contract starts EditUserActivity asking for a result and reads its isEditUserSuccess
        // extra, treating a missing result intent as false.
        launcher = registerForActivityResult(object : ActivityResultContract<Boolean, Boolean>() {
            override fun createIntent(context: Context, input: Boolean): Intent {
                return Intent(this@CreateBox2Activity, EditUserActivity::class.java)
                    .putExtra("isNeedResult", true)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                return intent?.getBooleanExtra("isEditUserSuccess", false) ?: false
            }
        }) { result ->
            if (result) {
                // Reload so that mCustomerDetail picks up the newly entered ID card number before
                // the next confirm.
                getUserInfo()
            }
        }

        // Each branch checks its preconditions in order and stops at the first missing one with a
        // message, so each tap reports one problem.
        binding.btnConfirm.setOnClickListener { v ->
            if (operationType == Configuration.TYPE_CREATE_BOX) { // 在线租箱
                if (mTerm == null) {
                    MyApplication.showMsg("请选择租期")
                    return@setOnClickListener
                }
                if (type < 0) {
                    MyApplication.showMsg("请选择开箱方式")
                    return@setOnClickListener
                }

                // Copied into a local so the non-null smart cast holds for the rest of the branch.
                val customerDetail = mCustomerDetail
                if (customerDetail == null) {
                    MyApplication.showMsg("获取用户信息失败，请重试")
                    return@setOnClickListener
                }
                // Confirm requires an ID card number on the customer; without one the edit-user
                // screen opens instead of the order.
                if (TextUtils.isEmpty(customerDetail.customerIdcard)) {
                    launcher.launch(true)
                } else {
                    // 创建租箱订单
                    val info =
                        CreateBoxOrderDialog.CreateBoxOrderInfo(
                            customerDetail,
                            operationBoxInfo.storageId,
                            operationBoxInfo.storageName,
                            operationBoxInfo.boxId,
                            operationBoxInfo.boxName,
                            operationBoxInfo.deposit!! * mTerm!!.depositPct / 100,
                            mTerm?.id,
                            mTerm?.tremDesc,
                            mTerm?.feeRent,
                            type
                        )

                    // The dialog gets the customer, the storage and box ids and names, the deposit
                    // scaled by depositPct, the chosen term's id, description and rent, and the
                    // open-box type.
                    mCreateOrderDialog.showOrder(supportFragmentManager, info)
                }
            } else if(operationType == Configuration.TYPE_RENEW_BOX){
                // Renewal checks the overdue data first, so a failed getOverdue is reported even
                // when no term has been chosen.
                if (mOverdueResponse == null) {
                    MyApplication.showMsg("获取逾期时间与金额失败")
                    return@setOnClickListener
                }
                if (mTerm == null) {
                    MyApplication.showMsg("请选择租期")
                    return@setOnClickListener
                }

                val customerDetail = mCustomerDetail
                if (customerDetail == null) {
                    MyApplication.showMsg("获取用户信息失败，请重试")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(customerDetail.customerIdcard)) {
                    launcher.launch(true)
                } else {
                    val info = ReletBoxOrderDialog.ReletBoxOrderInfo(
                        customerDetail,
                        operationBoxInfo.contractId,
                        mOverdueResponse?.overdueDay,
                        mOverdueResponse?.overdueMoney,
                        operationBoxInfo.storageName,
                        operationBoxInfo.boxName,
                        mTerm?.tremDesc,
                        mTerm?.feeRent,
                        mTerm?.months,
                        extendAccredit
                    )
                    // The renewal order carries the contract id, the overdue days and money, the
                    // term's description, rent and months, and the extend-contract switch state.
                    mReletOrderDialog.showOrder(supportFragmentManager, info)
                }
            }
        }

        // These requests run at the same time with no order between them; the handlers above
        // already guard against data that has not yet arrived.
        getUserInfo()
        // The box id is passed as the size parameter of the lease-term request.
        getLeaseTermList(operationBoxInfo.storageId!!,operationBoxInfo.boxId!!)
        if (operationType == Configuration.TYPE_RENEW_BOX) {
            getOverdue()
        }
    }

    /**
     * Loads the current customer; called at startup and again after a successful profile edit.
     */
    private fun getUserInfo() {
        CommonRequest.getUserDetail(object : BCallback<CustomerDetail> {
            // Lets the callback check whether the activity has finished.
            override fun isFinish(): Boolean {
                return this@CreateBox2Activity.isFinish
            }

            override fun success(data: CustomerDetail?) {
                // A response without an id is ignored, leaving any earlier mCustomerDetail in
                // place; if none was stored, confirm keeps asking the user to retry.
                if (!TextUtils.isEmpty(data?.id)) {
                    mCustomerDetail = data
                    // The edit-user banner and its button show only while the ID card is blank;
                    // the button starts the same edit flow as confirm.
                    if (TextUtils.isEmpty(data?.customerIdcard)) {
                        binding.layoutEditUser.visibility = View.VISIBLE
                        binding.btnEditUser.setOnClickListener { launcher.launch(true) }
                    } else {
                        binding.layoutEditUser.visibility = View.GONE
                    }
                }
            }

            override fun fail(code: Int?, msg: String?) {
                // Failures and exceptions only pass the server message or the throwable's text to
                // MyApplication.showMsg; stored state is left unchanged.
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
     * Fetches the lease terms offered for this storage and box and fills the grid with them.
     */
    private fun getLeaseTermList(storageId:String, sizeId:String) {
        AppClientManager.bClient.create(CreateBoxService::class.java).getLeaseTermList(storageId,sizeId)
            .enqueue(object : BCallback<List<LeaseTermResponseItem>> {
                override fun isFinish(): Boolean {
                    return this@CreateBox2Activity.isFinish
                }

                override fun success(data: List<LeaseTermResponseItem>?) {
                    // A null body clears the grid instead of keeping the old items.
                    adapter.data = data?: emptyList()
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
     * Renewal only: loads the days overdue and the money owed on the contract, so contractId must
     * be non-null.
     */
    private fun getOverdue() {
        AppClientManager.bClient.create(CreateBoxService::class.java)
            .getOverdue(operationBoxInfo.contractId!!)
            .enqueue(object : BCallback<OverdueResponse> {
                override fun isFinish(): Boolean {
                    return this@CreateBox2Activity.isFinish
                }

                override fun success(data: OverdueResponse?) {
                    // Stored even when null; renewal pricing and confirm then keep showing the
                    // failure message.
                    mOverdueResponse = data
                    binding.tvOverdueDay.text = "${mOverdueResponse?.overdueDay}天"
                    binding.tvOverdueMoney.text = "${mOverdueResponse?.overdueMoney}元"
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
}
