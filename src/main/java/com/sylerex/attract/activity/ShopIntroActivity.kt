/*
 * Lists the shops returned by the shop-list request in a horizontal strip and shows the selected
 * shop's name, address, photos and map image. onCreate sets up the shop and photo lists, routes
 * adapter taps to selectShop, and then calls getShopList. When the request succeeds, it stores the
 * shops in shopListInfo, marks the first one selected and fills in its details. selectShop records
 * currentShopIndex, and the location button reads it to start navigation to that shop.
 */
package com.sylerex.attract.activity

import android.content.ActivityNotFoundException
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylerex.attract.GlideApp
import com.sylerex.attract.MyApplication
import com.sylerex.attract.adapter.ShopListAdapter
import com.sylerex.attract.adapter.ShopPicListAdapter
import com.sylerex.attract.bean.ShopListResponse
import com.sylerex.attract.databinding.ActivityShopIntroBinding
import com.sylerex.attract.network.ACallback
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.ShopIntroService
import com.sylerex.attract.util.MapUtil

class ShopIntroActivity : BaseActivity() {
    private lateinit var binding: ActivityShopIntroBinding
    private lateinit var shopListAdapter: ShopListAdapter
    /**
     * Holds the shops in the same order as the adapter rows, so an adapter position is also an
     * index into this list.
     */
    private lateinit var shopListInfo: List<ShopListResponse.Kuqu>
    /**
     * Starts at 0 and changes only in selectShop, so the location button always targets the shop
     * whose details are on screen.
     */
    private var currentShopIndex = 0 // 当前选中的门店

    private lateinit var shopPicListAdapter: ShopPicListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShopIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutTitle.tvTitle.text = "门店介绍"
        binding.layoutTitle.layoutBack.setOnClickListener {
            finish()
        }

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recyclerview.layoutManager = linearLayoutManager
        shopListAdapter = ShopListAdapter()
        binding.recyclerview.adapter = shopListAdapter
        // The adapter reports a tapped row's position, which is passed straight to selectShop as
        // an index into shopListInfo.
        shopListAdapter.listener = object : ShopListAdapter.Listener {
            override fun select(position: Int) {
                selectShop(position)
            }
        }

        val linearLayoutManagerPic = LinearLayoutManager(this)
        linearLayoutManagerPic.orientation = LinearLayoutManager.HORIZONTAL
        binding.recyclerviewPic.layoutManager = linearLayoutManagerPic
        shopPicListAdapter = ShopPicListAdapter()
        binding.recyclerviewPic.adapter = shopPicListAdapter

        binding.layoutLocation.setOnClickListener {
            try {
                // shopListInfo is only set once the shop list request succeeds, so a tap before
                // that, or on an empty list, is reported as a jump failure.
                val shop = shopListInfo[currentShopIndex]
                val startLon = shop.markerPoint.lng
                val startLat = shop.markerPoint.lat
                // Keeps the text after the full-width colon, so "地址：A路1号" gives "A路1号"; with no
                // colon, indexOf returns -1, the start becomes 0, and the whole text is used.
                val startAddress = shop.desc.substring(shop.desc.indexOf("：")+1)
                // An ActivityNotFoundException from this launch is shown as the missing-map-app
                // message, and any other exception is shown as the generic failure message.
                MapUtil.goNavigation(this,  startLon, startLat, startAddress)
            } catch (e: ActivityNotFoundException) {
                MyApplication.showMsg("手机内未安装高德地图")
            } catch (e: Exception) {
                MyApplication.showMsg("跳转失败")
            }
        }

        getShopList()
    }

    // 获取门店列表
    private fun getShopList() {
        showProgress()
        AppClientManager.aClient.create(ShopIntroService::class.java).getShopList().enqueue(object : ACallback<ShopListResponse>{
            override fun success(data: ShopListResponse?) {
                // A null response body becomes an empty list, so the loop below adds nothing,
                // selectShop is not called and the adapter is given an empty list.
                shopListInfo = data?.kuqu ?: emptyList()
                val shopList = mutableListOf<ShopListAdapter.ShopBean>()
                for (i in shopListInfo.indices) {
                    // Only index 0 is flagged as selected, and its details are filled in before
                    // the adapter receives the list.
                    val isSelected = i == 0
                    shopList.add(ShopListAdapter.ShopBean(isSelected, shopListInfo[i].tit))
                    if (i == 0) {
                        selectShop(i)
                    }
                }
                shopListAdapter.update(shopList)
            }

            override fun fail(code: Int, msg: String?) {
                MyApplication.showMsg(msg)
            }

            override fun error(t: Throwable) {
                MyApplication.showMsg(t.toString())
            }

            override fun isFinish(): Boolean {
                return this@ShopIntroActivity.isFinish;
            }

            // Hides the progress indicator that was shown when the request started.
            override fun finally_() {
                hideProgress()
            }
        })
    }

    // 选中当前门店
    private fun selectShop(position: Int) {
        // Set first so the location button uses this shop even if a later line in this method
        // throws.
        currentShopIndex = position
        val shop = shopListInfo[position]
        binding.tvName.text = shop.tit
        // Cleared first so the previous shop's address does not stay on screen when this shop has
        // no usable address.
        binding.tvAddress.text = ""
        if (shop.desc != null) {
            // For "门店地址：A路", "：" is at index 4, so the address starts at 5; with no colon the
            // value is 0; if the colon is the last character, the value equals the length.
            val indexSymbol = shop.desc.indexOf("：") + 1
            // The address is shown only when there is text after the colon; otherwise it stays
            // empty.
            if (indexSymbol > 0 && indexSymbol < shop.desc.length) {
                binding.tvAddress.text = shop.desc.substring(indexSymbol)
            }
        }
        // Replaces the photo strip with this shop's images.
        shopPicListAdapter.update(shop.images)
        // Loads the shop's kuImgWap image into the map view, center-cropped, using the application
        // context rather than the activity.
        GlideApp.with(applicationContext).load(shopListInfo[position].kuImgWap).defaultPic().centerCrop()
            .into(binding.map)
    }
}
