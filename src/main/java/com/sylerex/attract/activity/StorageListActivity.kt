/*
 * Shows the storage areas passed in the launching intent, highlights the one whose position
 * matches the incoming index, and returns the tapped position to the caller. onCreate sets up the
 * title bar, the adapter and its listener, then reads the "storageList" and "storageIndex" extras.
 * The adapter callback puts the chosen position into the result under "storageIndex" and closes
 * the screen.
 */
package com.sylerex.attract.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylerex.attract.adapter.StorageListAdapter
import com.sylerex.attract.bean.StorageResponseItem
import com.sylerex.attract.databinding.ActivityStorageListBinding

class StorageListActivity : BaseActivity() {
    private lateinit var binding: ActivityStorageListBinding

    private lateinit var adapter: StorageListAdapter

    /**
     * Holds the selected position; it starts as 0 and is overwritten first by the incoming extra
     * and then by any tapped row.
     */
    private var index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStorageListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutTitle.tvTitle.text = "选择库区"
        binding.layoutTitle.layoutBack.setOnClickListener { finish() }

        adapter = StorageListAdapter()
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = adapter
        adapter.mListener = object : StorageListAdapter.Listener {
            override fun select(position: Int) {
                index = position
                setResult(RESULT_CANCELED, Intent().putExtra("storageIndex", index))
                finish()
            }

        }

        // If the extra is absent, the list is null, the adapter is left empty and no row is
        // marked.
        val list = intent.getSerializableExtra("storageList") as MutableList<StorageResponseItem>?
        index = intent.getIntExtra("storageIndex", 0)
        if (!list.isNullOrEmpty()) {
            // Mark the currently chosen storage area
            for (i in 0 until list.size) {
                // Every row's flag is rewritten, so only one row ends up selected: with index 2
                // and four items, only item 2 is true, and an out-of-range index marks none.
                list[i].isSelect = i == index
            }
            adapter.data = list
        }
    }

}
