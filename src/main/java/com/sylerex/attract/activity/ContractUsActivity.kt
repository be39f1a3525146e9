/*
 * Displays a static contact page: it inflates the binding, sets the title text and makes the back
 * area finish the activity. Nothing is loaded or refreshed.
 */
package com.sylerex.attract.activity

import android.os.Bundle
import com.sylerex.attract.databinding.ActivityContractUsBinding

class ContractUsActivity : BaseActivity() {
    private lateinit var binding: ActivityContractUsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContractUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutTitle.tvTitle.setText("联系我们")
        binding.layoutTitle.layoutBack.setOnClickListener {
            finish()
        }


    }
}
