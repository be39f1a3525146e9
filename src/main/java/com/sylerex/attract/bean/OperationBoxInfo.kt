/*
 * Bundles nullable storage, box, deposit and contract fields; being Serializable, Java
 * serialization can carry it whole.
 */
package com.sylerex.attract.bean

import java.io.Serializable

data class OperationBoxInfo(

    var storageId:String?,
    var storageName:String?,
    var boxName:String?,
    var boxId:String?,
    var deposit:Double?,
    val contractId:String?
):Serializable
