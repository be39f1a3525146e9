/*
 * Shows box types in a two-column grid with a picture banner for the selected type above it.
 * onCreate wires the title bar, the buttons and the grid adapter, then requests the box list
 * through aClient. When the list is not empty, the first item is marked selected and its images
 * fill the banner. Each later selection reported through the adapter's listener rebuilds the
 * banner with that type's pictures, and the lifecycle methods start, stop and release the banner's
 * auto-play.
 */
package com.sylerex.attract.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.youth.banner.indicator.CircleIndicator
import com.sylerex.attract.MyApplication
import com.sylerex.attract.R
import com.sylerex.attract.adapter.BoxPicAdapter
import com.sylerex.attract.adapter.BoxTypeListAdapter
import com.sylerex.attract.bean.BoxInfoResponse
import com.sylerex.attract.databinding.ActivityBoxIntroBinding
import com.sylerex.attract.network.ACallback
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BoxIntroService
import com.sylerex.attract.util.WxUtil
import com.sylerex.attract.widget.GridSpacingItemDecoration

class BoxIntroActivity : BaseActivity() {
    private lateinit var binding: ActivityBoxIntroBinding
    private lateinit var boxTypeAdapter: BoxTypeListAdapter
    private lateinit var boxPicAdapter: BoxPicAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBoxIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutTitle.tvTitle.text = "箱型介绍"
        binding.layoutTitle.layoutBack.setOnClickListener {
            finish()
        }

        // Opens the creation screen on top of this one without finishing this activity, so going
        // back returns here.
        binding.btnOpenBox.setOnClickListener {
            startActivity(Intent(this,CreateBoxActivity::class.java))
        }
        boxTypeAdapter = BoxTypeListAdapter()
        // The grid sits inside a scrolling page, so it must not scroll by itself
        binding.recyclerview.layoutManager = object:GridLayoutManager(this,2){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Spacing for the two columns comes from the dp_17 dimension, truncated to a whole pixel
        // count; the false flag is passed through to the decoration unchanged.
        binding.recyclerview.addItemDecoration(GridSpacingItemDecoration(2, resources.getDimension(
            R.dimen.dp_17
        ).toInt(),false))
        binding.recyclerview.adapter = boxTypeAdapter

        // The listener hands over the chosen type's picture list, which may be null, and every
        // call builds the banner again from that list.
        boxTypeAdapter.listener = object:BoxTypeListAdapter.Listener{
            override fun select(picList: List<String>?) {
                initBanner(picList)
            }
        }
        binding.tvService.setOnClickListener {
            WxUtil.onlineService()
        }
        getBoxInfo()
    }

    /**
     * The banner stops on stop, starts again on start and is released on destroy so its auto-play
     * does not run while the page is hidden or gone.
     */
    override fun onStart() {
        super.onStart()
        binding.banner.start()
    }
    override fun onStop() {
        super.onStop()
        binding.banner.stop()
    }
    override fun onDestroy() {
        super.onDestroy()
        binding.banner.destroy()
    }

    /**
     * A new adapter is built for each call, and the indicator and its colours are applied again
     * before auto-play starts. The method runs once for the first item after loading and again for
     * each later selection, so boxPicAdapter holds the adapter of the most recent list.
     */
    private fun initBanner(picList: List<String>?) {
        boxPicAdapter = BoxPicAdapter(picList)
        binding.banner.setAdapter(boxPicAdapter)
        binding.banner.setIndicator(CircleIndicator(this))
        binding.banner.setIndicatorSelectedColor(Color.parseColor("#FF9E1F24"))
        binding.banner.setIndicatorNormalColor(Color.parseColor("#FFFFFFFF"))
        binding.banner.start()

    }

    /**
     * The progress indicator is shown before the request is queued, and finally_ hides it again;
     * isFinish passes this activity's finish state to the callback.
     */
    private fun getBoxInfo(){
        showProgress()
        val service = AppClientManager.aClient.create(BoxIntroService::class.java)
        service.getBoxInfo().enqueue(object  :ACallback<BoxInfoResponse> {
            override fun success(data: BoxInfoResponse?) {
                // A null response or null list, like an empty one, skips selection and only clears
                // the grid.
                if ((data?.box_info?.size ?: 0) > 0){
                    // Setting index 0 as selected before update means the list given to the grid
                    // carries the first type as chosen, which matches the banner filled on the
                    // next line.
                    data?.box_info?.get(0)?.isSelect = true
                    initBanner(data?.box_info?.get(0)?.imgs)
                }
                boxTypeAdapter.update(data?.box_info)
            }
            // Failures reported by the server show their message to the user.
            override fun fail(code: Int, msg: String?) {
                MyApplication.showMsg(msg)
            }

            override fun error(t: Throwable) {

            }

            override fun finally_() {
                hideProgress()
            }
            override fun isFinish(): Boolean {
                return this@BoxIntroActivity.isFinish
            }
        })
    }
}
