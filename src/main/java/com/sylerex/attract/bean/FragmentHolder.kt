/*
 * Bundles a tag, a class object and a tabIndex into one mutable data value.
 */
package com.sylerex.attract.bean

data class FragmentHolder(var tag:String, var fragmentClass:Class<*>, var tabIndex:Int)
