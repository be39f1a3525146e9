/*
 * Lists the user's contracts and opens a detail screen for the one tapped. The list is fetched
 * through bClient in every onStart, so it is loaded again each time the screen becomes visible,
 * for example on return from a detail screen. The isGold extra is read once in onCreate and
 * narrows the list to two contract types. A null or empty response shows the empty layout instead
 * of the list.
 */
package com.sylerex.attract.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylerex.attract.MyApplication
import com.sylerex.attract.adapter.ContractListAdapter
import com.sylerex.attract.bean.ContractItemResponse
import com.sylerex.attract.databinding.ActivityContractManaBinding
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.ContractManaService

class ContractManaActivity : BaseActivity() {
    private lateinit var binding: ActivityContractManaBinding
    private lateinit var adapter: ContractListAdapter
    private var isOnlyGold = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContractManaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutTitle.tvTitle.setText("合同管理")
        binding.layoutTitle.layoutBack.setOnClickListener {
            finish()
        }
        adapter = ContractListAdapter()
        binding.recyclerview.setLayoutManager(
            LinearLayoutManager(
                this
            )
        )
        binding.recyclerview.setAdapter(adapter)
        // A contract whose type equals the first fixed string opens BoxContractDetailActivity, and
        // all others open ContractDetailActivity. Both receive the same three extras: id, type and
        // number.
        adapter.listener = object : ContractListAdapter.Listener {
            override fun onClick(bean: ContractItemResponse) {
                if (bean.type=="保管箱"){
                    startActivity(
                        Intent(
                            this@ContractManaActivity,
                            BoxContractDetailActivity::class.java
                        ).putExtra("contractId",bean.id)
                            .putExtra("contractType",bean.type)
                            .putExtra("contractNo",bean.no)
                    )
                }else{
                    startActivity(
                        Intent(
                            this@ContractManaActivity,
                            ContractDetailActivity::class.java
                        ).putExtra("contractId",bean.id)
                            .putExtra("contractType",bean.type)
                            .putExtra("contractNo",bean.no)
                    )
                }


            }
        }
        // The flag is read once here, and onStart runs after onCreate, so it is set before the
        // first request is made.
        isOnlyGold = intent.getBooleanExtra("isGold",false)
    }
    override fun onStart() {
        super.onStart()
        // Progress is shown here instead of inside getContractList, and the callback's finally_
        // hides it.
        showProgress()
        getContractList()
    }
    private fun getContractList() {

        val service = AppClientManager.bClient.create(ContractManaService::class.java)
        service.getContractList().enqueue(object : BCallback<List<ContractItemResponse>> {
            override fun success(data: List<ContractItemResponse>?) {
                // The empty check runs on the unfiltered data. With isOnlyGold set, a non-empty
                // response in which no item matches keeps the list visible with zero rows. When
                // the response is empty, the adapter is not updated, so earlier rows stay in it
                // while the list is hidden.
                if (!data.isNullOrEmpty()) {
                    binding.recyclerview.visibility = View.VISIBLE
                    binding.layoutNo.visibility = View.GONE
                    if(isOnlyGold){
                        // Keeps items whose type equals either of the two fixed strings. For
                        // example, three contracts of which one matches give a one-row list.
                        var filter = data.filter { bean ->bean.type == "黄金"||bean.type=="银行"}
                        adapter.update(filter)
                    }else{
                        adapter.update(data)

                    }
                } else {
                    binding.recyclerview.visibility = View.GONE
                    binding.layoutNo.visibility = View.VISIBLE
                }

            }

            override fun fail(code: Int?, msg: String?) {
                MyApplication.showMsg(msg)
            }

            // Exceptions are shown to the user as the throwable's string form.
            override fun error(t: Throwable) {
                MyApplication.showMsg(t.toString())
            }

            override fun finally_() {
                hideProgress()
            }

            override fun isFinish(): Boolean {
                return this@ContractManaActivity.isFinish
            }
        })

    }

}
