/*
 * Fetches the contract list from the contract service and shows only the unpaid safe-box
 * contracts, opening a detail screen for whichever row is tapped. onCreate builds the title bar,
 * the adapter and its click listener and reads the "isGold" extra. onStart shows the progress
 * indicator and sends the request each time the screen becomes visible, so the list is refreshed
 * on returning from a detail page. The callback filters the response, switches between the list
 * and the empty-state view, reports failures through MyApplication.showMsg, and hides the progress
 * indicator in finally_.
 */
package com.sylerex.attract.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylerex.attract.MyApplication
import com.sylerex.attract.adapter.ContractListAdapter
import com.sylerex.attract.bean.ContractItemResponse
import com.sylerex.attract.databinding.ActivityUnpaidContractBinding
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.ContractManaService

class UnpaidContractActivity : BaseActivity() {
    private lateinit var binding: ActivityUnpaidContractBinding

    private lateinit var adapter: ContractListAdapter

    private var isOnlyGold=false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnpaidContractBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutTitle.tvTitle.text = "未支付合同"
        binding.layoutTitle.layoutBack.setOnClickListener { finish() }

        adapter = ContractListAdapter()
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = adapter
        adapter.listener = object : ContractListAdapter.Listener {
            override fun onClick(bean: ContractItemResponse) {
                // Safe-box contracts open BoxContractDetailActivity and all other types open
                // ContractDetailActivity; both receive the contract's id, type and number as
                // extras.
                startActivity(
                    Intent(this@UnpaidContractActivity, if (bean.type == "保管箱") BoxContractDetailActivity::class.java else ContractDetailActivity::class.java)
                        .putExtra("contractId", bean.id)
                        .putExtra("contractType", bean.type)
                        .putExtra("contractNo", bean.no)
                )
            }
        }

        // Falls back to false when the launching intent carries no "isGold" extra.
        isOnlyGold=intent.getBooleanExtra("isGold",false)
    }

    /**
     * Loading here rather than in onCreate repeats the request every time the activity returns to
     * the foreground.
     */
    override fun onStart() {
        super.onStart()
        showProgress()
        getContractList()
    }

    private fun getContractList() {
        AppClientManager.bClient.create(ContractManaService::class.java)
            .getContractList()
            .enqueue(object : BCallback<List<ContractItemResponse>> {
                // A null response falls through to the else branch and shows the empty-state view.
                override fun success(data: List<ContractItemResponse>?) {
                    // The empty-state view shows unless the response has an unpaid safe-box
                    // contract.
                    if (data != null && data.any { it.type == "保管箱" && !it.pay }) {
                        binding.recyclerview.visibility=View.VISIBLE
                        binding.layoutNo.visibility=View.GONE
                        // Only unpaid safe-box contracts are listed
                        val newData= mutableListOf<ContractItemResponse>()
                        for (bean in data) {
                            if (bean.type == "保管箱" && !bean.pay) newData.add(bean)
                        }
                        // The filtered list is handed to the adapter; on the empty path the
                        // adapter is not updated, and the recycler view is only hidden.
                        adapter.update(newData)
                    }else{
                        binding.recyclerview.visibility=View.GONE
                        binding.layoutNo.visibility=View.VISIBLE
                    }
                }

                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                // Hides the progress indicator that onStart showed before the request.
                override fun finally_() {
                    hideProgress()
                }

                // Passes this activity's isFinish state through to the callback.
                override fun isFinish(): Boolean {
                    return this@UnpaidContractActivity.isFinish
                }
            })
    }

}
