/*
 * Lets the signed-in customer view and edit their profile. It loads the record through
 * CommonRequest.getUserDetail, fills the form, and uses the loaded record's id when saving through
 * EditUserService. mGender holds the chosen gender code and is updated only by the radio group
 * listener, including when a loaded record checks a button. After a successful save, the screen
 * either finishes with a result flag or reloads the record, depending on the isNeedResult extra.
 */
package com.sylerex.attract.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.sylerex.attract.MyApplication
import com.sylerex.attract.R
import com.sylerex.attract.bean.CustomerDetail
import com.sylerex.attract.bean.UserInfoParam
import com.sylerex.attract.databinding.ActivityEditUserBinding
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.EditUserService
import com.sylerex.attract.util.CommonRequest

/**
 * @Dscription 编辑用户信息
 */
class EditUserActivity : BaseActivity() {

    private lateinit var binding: ActivityEditUserBinding
    /**
     * Last record returned by getDetail, or null until a load succeeds; save refuses to submit
     * while its id is empty.
     */
    private var data: CustomerDetail? = null
    /**
     * Read once in onCreate from the starting intent; when true, a successful save closes the
     * screen instead of reloading.
     */
    private var isNeedResult = false//是否需要告知结果
    private val TAG = "EditUserActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutTitle.tvTitle.text = "个人信息"
        binding.layoutTitle.layoutBack.setOnClickListener { finish() }
        binding.btnSave.setOnClickListener { save() }

        // Maps the checked button to the gender code sent by save: male "0", female "1", secret
        // "2".
        binding.rgGender.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_male -> mGender = "0"
                R.id.rb_female -> mGender = "1"
                R.id.rb_secret -> mGender = "2"
            }
        }

        isNeedResult = intent.getBooleanExtra("isNeedResult", false)
        getDetail()
    }

    /**
     * Defaults to "0" (male) until the radio group reports a check.
     */
    private var mGender = "0"

    /**
     * @Describe 获取用户信息
     */
    private fun getDetail() {
        showProgress()
        CommonRequest.getUserDetail(object : BCallback<CustomerDetail> {
            override fun success(data: CustomerDetail?) {
                this@EditUserActivity.data = data
                binding.tvPhone.setText(data?.customerPhone)
                binding.etName.setText(data?.customerName)
                binding.etIdNum.setText(data?.customerIdcard)
                binding.etEmail.setText(data?.customerEmail)
                binding.etAddress.setText(data?.customerAddress)
                // Checking a button here also fires the rgGender listener, so mGender follows the
                // loaded value; any code other than "0" or "1", including null, selects secret and
                // so sends "2".
                when (data?.customerGender) {
                    "0" -> {
                        binding.rbMale.isChecked = true
                    }
                    "1" -> {
                        binding.rbFemale.isChecked = true
                    }
                    else -> {
                        binding.rbSecret.isChecked = true
                    }
                }
                // Elvis binds tighter than the comparison, so a null ID number counts as length 0.
                // An 18-character ID number hides Save; an empty or six-character one keeps it
                // visible.
                if (data?.customerIdcard?.length ?: 0 > 6)
                    binding.btnSave.visibility = View.GONE
                else
                    binding.btnSave.visibility = View.VISIBLE

            }

            override fun fail(code: Int?, msg: String?) {
                MyApplication.showMsg(msg)
            }

            override fun error(t: Throwable) {
                MyApplication.showMsg(t.toString())
            }

            override fun finally_() {
                hideProgress()
            }

            // Hands the activity's isFinish flag to the callback, so it can tell the screen is
            // closing.
            override fun isFinish(): Boolean {
                return this@EditUserActivity.isFinish
            }
        })
    }


    /**
     * @Describe 保存
     */
    private fun save() {
        // Null when the detail load has not succeeded, which the first check below turns into an
        // error message.
        val id = data?.id
        val name = binding.etName.text.toString()
        val genderType = mGender
        val idNum = binding.etIdNum.text.toString()
        val email = binding.etEmail.text.toString()
        val address = binding.etAddress.text.toString()

        // Checks run in order (record id, name, ID number), and the first failure shows its
        // message and stops. Email and address may be empty.
        if (TextUtils.isEmpty(id)) {
            MyApplication.showMsg("获取信息失败，无法提交")
            return
        }

        if (TextUtils.isEmpty(name)) {
            MyApplication.showMsg("请填写姓名")
            return
        }

        if (TextUtils.isEmpty(idNum)) {
            MyApplication.showMsg("请填写身份证号")
            return
        }

        showProgress()
        AppClientManager.bClient.create(EditUserService::class.java)
            .updateCustomer(
                UserInfoParam(
                    id, name, "1", idNum, genderType, email, address
                )
            ).enqueue(object : BCallback<Any> {
                override fun success(data: Any?) {
                    MyApplication.showMsg("修改成功")
                    if (isNeedResult){
                        // Reports success to the caller through the isEditUserSuccess extra; the
                        // result code itself is RESULT_CANCELED.
                        setResult(RESULT_CANCELED, Intent().putExtra("isEditUserSuccess", true))
                        finish()
                    }
                    else
                        getDetail()
                }

                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                override fun finally_() {
                    hideProgress()
                }

                override fun isFinish(): Boolean {
                    return this@EditUserActivity.isFinish
                }
            })
    }

}
