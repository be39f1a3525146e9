/*
 * Wraps one private preference file, choosing the typed read or write from the runtime type of the
 * value. Callers cast a read result to the default's type. Values of unlisted types are stored as
 * their toString text, and null removes the key.
 */
package com.sylerex.attract.util

import android.content.Context
import android.content.SharedPreferences
import com.sylerex.attract.MyApplication

/**
 * One preference file for the whole app. A null context falls back to the application.
 */
object SharedPreferencesHelper {
    private const val FILE_NAME = "share_data"

    private fun sp(context: Context?): SharedPreferences =
        (context ?: MyApplication.context).getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    // 读取：返回值类型与默认值类型相同
    fun getSharedPreference(context: Context?, key: String, defaultObject: Any): Any {
        val sp = sp(context)
        // A default of another type, such as a Double, is returned unchanged without reading the
        // file.
        return when (defaultObject) {
            is String -> sp.getString(key, defaultObject) ?: defaultObject
            is Int -> sp.getInt(key, defaultObject)
            is Boolean -> sp.getBoolean(key, defaultObject)
            is Float -> sp.getFloat(key, defaultObject)
            is Long -> sp.getLong(key, defaultObject)
            else -> defaultObject
        }
    }

    // 保存：按值的类型存储，null 则删除该键
    fun put(context: Context?, key: String, value: Any?) {
        val editor = sp(context).edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes to disk asynchronously, but reads made afterwards already see the new
        // value.
        editor.apply()
    }
}
