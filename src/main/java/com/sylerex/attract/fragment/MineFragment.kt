/*
 * Builds the personal tab: it wires row clicks, then redraws the header and box summary from the
 * saved "token" preference whenever the view is created, started or shown again. A non-empty token
 * counts as logged in. In that case initView starts two network calls: getCustomer fills the name
 * and phone, and getBoxList splits contracts into paid and unpaid box lists for two RecyclerViews.
 * Rows that need a login send the user to LoginActivity, passing the target activity's class name
 * as the "activityName" extra. One ConfirmDialog serves both logout and account deletion; each
 * click sets its msg before showing it, and confirming calls MyApplication.reLogin().
 */
package com.sylerex.attract.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylerex.attract.MyApplication
import com.sylerex.attract.R
import com.sylerex.attract.activity.ContractManaActivity
import com.sylerex.attract.activity.ContractUsActivity
import com.sylerex.attract.activity.CreateBoxActivity
import com.sylerex.attract.activity.EditUserActivity
import com.sylerex.attract.activity.MainActivity
import com.sylerex.attract.activity.NewsListActivity
import com.sylerex.attract.activity.LoginActivity
import com.sylerex.attract.activity.PrivacyPolicyWebActivity
import com.sylerex.attract.activity.UnpaidContractActivity
import com.sylerex.attract.adapter.MyBoxListAdapter
import com.sylerex.attract.adapter.UnpaidListAdapter
import com.sylerex.attract.bean.BoxContractDetail
import com.sylerex.attract.bean.ContractItemResponse
import com.sylerex.attract.bean.CustomerDetail
import com.sylerex.attract.bean.EventMsg
import com.sylerex.attract.databinding.FragmentMineBinding
import com.sylerex.attract.dialog.CheckUnpaidDialog
import com.sylerex.attract.dialog.ConfirmDialog
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.HomeService
import com.sylerex.attract.network.MineService
import com.sylerex.attract.util.SharedPreferencesHelper
import org.greenrobot.eventbus.EventBus

/**
 * The fragment keeps no user or contract state of its own. Every refresh rereads the token and
 * rebuilds the visibility, texts, click listeners and adapters.
 */
class MineFragment : BaseFragment() {

    private lateinit var binding: FragmentMineBinding
    /**
     * Assigned in onCreateView after the click listeners are set. Those listeners only read it
     * when tapped, by which time the lateinit is initialized.
     */
    private lateinit var confirmDialog: ConfirmDialog

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no container, so the root is not
        // attached here and is returned for the framework to attach.
        binding = FragmentMineBinding.inflate(layoutInflater)

        binding.layoutUserInfo.setOnClickListener {
            // The token is read at click time rather than captured, so logging in or out after the
            // view was built is respected.
            val token = SharedPreferencesHelper.getSharedPreference(context, "token", "") as String
            if (TextUtils.isEmpty(token)) {
                val intent = Intent(activity, LoginActivity::class.java)
                // Passes the destination's class name rather than an Intent, so LoginActivity
                // receives only the name of the screen the user wanted.
                intent.putExtra("activityName", EditUserActivity::class.java.name)
                startActivity(intent)
                return@setOnClickListener
            }
            startActivity(Intent(context, EditUserActivity::class.java))
        }
        binding.layoutContract.setOnClickListener {
            val token = SharedPreferencesHelper.getSharedPreference(context, "token", "") as String
            if (TextUtils.isEmpty(token)) {
                val intent = Intent(context, LoginActivity::class.java)
                intent.putExtra("activityName", ContractManaActivity::class.java.name)
                startActivity(intent)
                return@setOnClickListener
            }
            startActivity(Intent(context, ContractManaActivity::class.java))
        }
        binding.layoutNews.setOnClickListener { startActivity(Intent(context, NewsListActivity::class.java)) }
        binding.layoutContractUs.setOnClickListener { startActivity(Intent(context, ContractUsActivity::class.java)) }
        // Does not open a screen itself; it only posts an EventMsg with code 1 on the default
        // EventBus.
        binding.layoutAboutUs.setOnClickListener { EventBus.getDefault().post(EventMsg<Any>(1)) }
        binding.layoutLogout.setOnClickListener{
            // The shared dialog's message is overwritten on each click, so it always shows the
            // text of the row that was tapped last.
            confirmDialog.msg = "确定退出登录吗？"
            confirmDialog.showConfirm(childFragmentManager, "")
        }
        binding.layoutDeleteAccount.setOnClickListener{
            confirmDialog.msg = "确定注销账户吗？"
            confirmDialog.showConfirm(childFragmentManager, "")
        }
        binding.layoutCheckUpdate.setOnClickListener {
            // The cast assumes the host is MainActivity; any other host would throw a
            // ClassCastException on this click.
            val mainActivity = (this.requireActivity() as MainActivity)
            mainActivity.mainViewModel.checkUpgrade(true)
        }
        binding.layoutUserAgreement.setOnClickListener {
            val intent = Intent(context, PrivacyPolicyWebActivity::class.java)
            intent.putExtra(PrivacyPolicyWebActivity.TYPE, PrivacyPolicyWebActivity.TYPE_USER_AGREEMENT)
            startActivity(intent)
        }
        binding.layoutPrivacyPolicy.setOnClickListener {
            val intent = Intent(context, PrivacyPolicyWebActivity::class.java)
            intent.putExtra(PrivacyPolicyWebActivity.TYPE, PrivacyPolicyWebActivity.TYPE_PRIVACY_POLICY)
            startActivity(intent)
        }
        binding.tvBeian.setOnClickListener {
            val url = "https://beian.miit.gov.cn"
            openURLInBrowser(requireContext(), url)
        }
        // Called before confirmDialog is created; this order is fine because initView never
        // touches the dialog.
        initView()
        confirmDialog = ConfirmDialog.newInstance()
        confirmDialog.msg = "确定退出登录吗？"
        confirmDialog.listener = object : ConfirmDialog.Listener {
            // Both the logout and delete-account rows end here, so confirming either one runs the
            // same MyApplication.reLogin() call.
            override fun confirm(contractId: String?) {
                MyApplication.reLogin()
            }
        }
        return binding.root
    }

    /**
     * Refreshes on every start, for example when returning from LoginActivity or EditUserActivity,
     * so the header reflects the current token.
     */
    override fun onStart() {
        super.onStart()
        Log.i(TAG, "onStart")
        initView()
    }

    /**
     * Showing or hiding a fragment through a transaction does not restart it, so this refreshes
     * the view when it becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.i(TAG, "onHiddenChanged:$hidden")
        if(!hidden) {
            initView()
        }
    }

    /**
     * Sets up only the login-dependent parts. The unpaid block is hidden first, and getBoxList
     * makes it visible again only when unpaid boxes come back.
     */
    private fun initView() {
        binding.layoutUnpaidInfo.visibility = View.GONE
        val token = SharedPreferencesHelper.getSharedPreference(context, "token", "") as String
        val isLogin = !TextUtils.isEmpty(token)
        if (isLogin) {
            binding.layoutLogout.visibility = View.VISIBLE
            binding.layoutDeleteAccount.visibility = View.VISIBLE
            binding.tvPhone.visibility = View.VISIBLE

            // Listeners are replaced on each call, so a tap always follows the branch taken by the
            // latest refresh.
            binding.layoutBoxInfo.setOnClickListener { startActivity(Intent(context, ContractManaActivity::class.java)) }
            binding.ivPortrait.setOnClickListener { startActivity(Intent(context, EditUserActivity::class.java)) }
            binding.tvName.setOnClickListener { startActivity(Intent(context, EditUserActivity::class.java)) }

            // The two requests are independent, and each callback updates only its own views.
            getCustomer()
            getBoxList()

        } else {
            // Resets the views a logged-in refresh may have changed, so switching from logged in
            // to logged out leaves no stale name, phone or box list.
            binding.tvName.visibility = View.VISIBLE
            binding.tvName.text = "未登录"
            binding.tvPhone.visibility = View.GONE
            binding.tvUserInfoTip.visibility = View.GONE
            binding.tvMineInfo.visibility = View.VISIBLE
            binding.tvMineInfo.text = "登录查看已有保管箱"
            binding.tvMineFunc.visibility = View.GONE
            binding.viewLine.visibility = View.GONE
            binding.recyclerview.visibility = View.GONE
            binding.layoutLogout.visibility = View.GONE
            binding.layoutDeleteAccount.visibility = View.GONE

            // getBoxList may have set layoutBoxInfo to GONE during an earlier logged-in state.
            binding.layoutBoxInfo.visibility = View.VISIBLE
            binding.layoutBoxInfo.setOnClickListener { startActivity(Intent(context, LoginActivity::class.java)) }
            binding.ivPortrait.setOnClickListener { startActivity(Intent(context, LoginActivity::class.java)) }
            binding.tvName.setOnClickListener { startActivity(Intent(context, LoginActivity::class.java)) }
        }
    }

    /**
     * Fills the header from the customer detail. A null data object leaves the name and phone
     * empty.
     */
    private fun getCustomer() {
        AppClientManager.bClient.create(MineService::class.java).getDetail()
            .enqueue(object : BCallback<CustomerDetail> {
                override fun success(data: CustomerDetail?) {
                    binding.tvName.text = data?.customerName
                    // Masks the characters at indexes 3 to 6. For example, "13812345678" becomes
                    // "138****5678". replaceRange needs at least seven characters here.
                    binding.tvPhone.text = data?.customerPhone?.replaceRange(3, 7, "****")
                    // The tip appears when the ID card field is null or empty, and is hidden
                    // otherwise.
                    if (TextUtils.isEmpty(data?.customerIdcard)) {
                        binding.tvUserInfoTip.visibility = View.VISIBLE
                    } else {
                        binding.tvUserInfoTip.visibility = View.GONE
                    }
                }
                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }
                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }
                override fun isFinish(): Boolean {
                    // Gives the callback the fragment's isFinish flag.
                    return this@MineFragment.isFinish
                }
                override fun finally_() {}
            })
    }

    /**
     * Only contracts whose type equals "保管箱" are kept. They are split by the pay flag, and all
     * other types are dropped.
     */
    private fun getBoxList() {
        AppClientManager.bClient.create(MineService::class.java).getContractList()
            .enqueue(object : BCallback<List<ContractItemResponse>> {
                override fun success(data: List<ContractItemResponse>?) {
                    // 已支付保管箱
                    val dataPaid = mutableListOf<ContractItemResponse>()
                    // 未支付保管箱
                    val dataUnpaid = mutableListOf<ContractItemResponse>()
                    // A null or empty list leaves both lists empty, which leads to the rent-a-box
                    // prompt.
                    if (!data.isNullOrEmpty()) {
                        data.forEach {
                            if (it.type == "保管箱" && it.pay) {
                                dataPaid.add(it)
                            } else if (it.type == "保管箱" && !it.pay) {
                                dataUnpaid.add(it)
                            }
                        }
                    }
                    // 保管箱信息展示
                    binding.layoutBoxInfo.visibility = View.VISIBLE
                    // Three layouts follow. If there are no paid boxes but some unpaid ones, the
                    // box block is hidden. If there are none of either, the user is prompted to
                    // rent. Otherwise the paid count and list are shown.
                    if (dataPaid.isEmpty()) {
                        if (dataUnpaid.size > 0) {
                            binding.layoutBoxInfo.visibility = View.GONE
                        } else {
                            binding.viewLine.visibility = View.GONE
                            binding.recyclerview.visibility = View.GONE
                            binding.tvMineInfo.visibility = View.VISIBLE
                            binding.tvMineInfo.text = "暂未拥有保管箱"
                            binding.tvMineFunc.visibility = View.VISIBLE
                            binding.tvMineFunc.text = "立即租箱"
                            binding.tvMineFunc.setOnClickListener {
                                activity?.startActivity(Intent(context, CreateBoxActivity::class.java))
                            }
                        }
                    } else {
                        binding.tvMineInfo.visibility = View.VISIBLE
                        // For example, two paid and one unpaid box show "已拥有保管箱2个" here and
                        // "待支付订单1个" below.
                        binding.tvMineInfo.text = "已拥有保管箱"+dataPaid.size+"个"
                        binding.tvMineFunc.visibility = View.VISIBLE
                        binding.tvMineFunc.text = "继续租箱"
                        binding.tvMineFunc.setOnClickListener {
                            activity?.startActivity(Intent(context, CreateBoxActivity::class.java))
                        }
                        binding.viewLine.visibility = View.VISIBLE
                        binding.recyclerview.visibility = View.VISIBLE
                        // A new adapter is created on each successful response, and tapping any
                        // item opens ContractManaActivity.
                        val adapter = MyBoxListAdapter { startActivity(Intent(context, ContractManaActivity::class.java)) }
                        binding.recyclerview.adapter = adapter
                        binding.recyclerview.layoutManager = LinearLayoutManager(activity)
                        adapter.data = dataPaid
                    }
                    // 待支付订单信息展示
                    if (dataUnpaid.isEmpty()) {
                        binding.layoutUnpaidInfo.visibility = View.GONE
                    } else {
                        // With no paid boxes the box block is GONE, so the unpaid block is pushed
                        // down by a top margin instead.
                        if (dataPaid.isEmpty()) {
                            (binding.layoutUnpaidInfo.layoutParams as RelativeLayout.LayoutParams).run {
                                // getDimension returns pixels as a float, and toInt truncates it.
                                // For example, 32dp at density 2.75 gives 88.
                                topMargin = resources.getDimension(R.dimen.dp_32).toInt()
                                // Setting the modified params again makes the view lay itself out
                                // with the new margin.
                                binding.layoutUnpaidInfo.layoutParams = this
                                Log.i("margin top info", "$topMargin-----${resources.displayMetrics.density}----${resources.getDimension(R.dimen.dp_32)}")
                            }
                        }
                        binding.layoutUnpaidInfo.visibility = View.VISIBLE
                        binding.tvUnpaid.text = "待支付订单"+dataUnpaid.size+"个"
                        binding.layoutUnpaidInfo.setOnClickListener {
                            startActivity(Intent(activity, UnpaidContractActivity::class.java))
                        }
                        binding.tvGotoPay.setOnClickListener {
                            startActivity(Intent(activity, UnpaidContractActivity::class.java))
                        }
                        val adapter = UnpaidListAdapter { startActivity(Intent(activity, UnpaidContractActivity::class.java)) }
                        binding.rvUnpaid.adapter = adapter
                        binding.rvUnpaid.layoutManager = LinearLayoutManager(activity)
                        adapter.data = dataUnpaid
                    }
                }
                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }
                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }
                override fun isFinish(): Boolean {
                    return this@MineFragment.isFinish
                }
                override fun finally_() {}
            })
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW. If no app can handle it, Android throws
     * ActivityNotFoundException.
     */
    fun openURLInBrowser(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        ContextCompat.startActivity(context, intent, null)
    }

    /**
     * A non-null unpaid contract is shown in CheckUnpaidDialog on the parent fragment manager. A
     * null result opens CreateBoxActivity instead.
     */
    private fun getUnPaidInfo() {
        AppClientManager.bClient.create(HomeService::class.java).getUnpaidInfo()
            .enqueue(object : BCallback<BoxContractDetail> {
                override fun success(data: BoxContractDetail?) {
                    if (data != null) {
                        CheckUnpaidDialog.show(parentFragmentManager, data)
                    } else {
                        // 跳转租箱页
                        startActivity(Intent(context, CreateBoxActivity::class.java))
                    }
                }
                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }
                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }
                override fun isFinish(): Boolean {
                    return this@MineFragment.isFinish
                }
                override fun finally_() {}
            })
    }

    companion object {
        /**
         * Tag used for the lifecycle log lines in onStart and onHiddenChanged.
         */
        const val TAG = "MineFragment"
    }
}
