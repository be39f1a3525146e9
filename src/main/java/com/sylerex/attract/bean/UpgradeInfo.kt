package com.sylerex.attract.bean

/**
 * forceUpgrade is var, so it alone can be changed after construction.
 */
data class UpgradeInfo(
    val channel: String,
    val createTime: String,
    /**APP升级 是否强制升级*/
    var forceUpgrade: Boolean,
    val id: String,
    /**终端 platform*/
    val platform: String,
    /**下载地址*/
    val url: String,
    /**发布的版本号*/
    val version: String,
    val md5:String
)
