/*
 * A dialog that collects a person's name, ID number and either a start and end date or a
 * contract-period flag, then submits them as an authorization request for one contract. Callers
 * open it through picker to add a person or through edit to change an existing application. Both
 * methods set contractNo before showing, and edit also sets apply, which onCreateView uses to
 * prefill the fields and which supplies the id on submit. On success the listener gets the result
 * and the dialog closes, while failures only show a message and leave it open.
 */
package com.sylerex.attract.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.sylerex.attract.MyApplication
import com.sylerex.attract.bean.AuthApplyResponse
import com.sylerex.attract.bean.AuthUserParam
import com.sylerex.attract.databinding.DialogAddAuthBinding
import com.sylerex.attract.network.AddAuthService
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback

class AddAuthDialog : BaseDialogFragment() {
    companion object {
        fun newInstance() = AddAuthDialog()
    }

    /**
     * Set by picker or edit before the dialog is shown, or restored in onCreate; submitting is
     * refused while it is empty.
     */
    private lateinit var contractNo: String
    /**
     * When true the request is sent with null begin and end; the switch listener keeps it in step
     * with the switch.
     */
    private var contractPeriod = false
    var apply: AuthApplyResponse? = null //编辑的申请
    var listener: Listener? = null
    /**
     * A new picker is created in each onCreateView and shared by both date fields.
     */
    private lateinit var datePickerDialog: DatePickerFragment
    lateinit var binding: DialogAddAuthBinding

    // The contract number and the application being edited are kept in the saved state, so a
    // recreated dialog still adds to, or edits, the same one.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString("contractNo")?.let { contractNo = it }
        savedInstanceState?.getString("apply")?.let { apply = Gson().fromJson(it, AuthApplyResponse::class.java) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("contractNo", contractNo)
        outState.putString("apply", apply?.let { Gson().toJson(it) })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAddAuthBinding.inflate(inflater)
        binding.layoutBack.setOnClickListener {
            dismiss()
        }
        datePickerDialog = DatePickerFragment.newInstance()
        binding.tvBeginTime.setOnClickListener {
            // The listener is replaced before each show, so a date picked after tapping the begin
            // field is written only to that field.
            datePickerDialog.listener = object : DatePickerFragment.Listener {
                override fun onDateSet(time: String) {
                    binding.tvBeginTime.setTextColor(Color.parseColor("#FF595959"))
                    binding.tvBeginTime.text = time
                }
            }
            datePickerDialog.show(childFragmentManager)
        }
        binding.tvEndTime.setOnClickListener {
            datePickerDialog.listener = object : DatePickerFragment.Listener {
                override fun onDateSet(time: String) {
                    binding.tvEndTime.setTextColor(Color.parseColor("#FF595959"))
                    binding.tvEndTime.text = time
                }
            }
            datePickerDialog.show(childFragmentManager)
        }
        binding.btnAddUser.setOnClickListener {
            val name = binding.etName.text.toString()
            val idNum = binding.etIdNum.text.toString()
            // These stay null when contractPeriod is true, so no dates are sent.
            var begin: String? = null
            var end: String? = null
            if (!contractPeriod) {
                begin = binding.tvBeginTime.text.toString()
                end = binding.tvEndTime.text.toString()
                // A date counts as unset when the text is empty or still equals the prompt string,
                // which is also the message shown.
                if (TextUtils.isEmpty(begin) || begin == "请选择开始时间") {
                    MyApplication.showMsg("请选择开始时间")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(end) || end == "请选择结束时间") {
                    MyApplication.showMsg("请选择结束时间")
                    return@setOnClickListener
                }
            }
            // Checks run in order: dates, contract number, name, then ID number. The first failure
            // shows its message and ends the tap, so at most one message appears.
            if (TextUtils.isEmpty(contractNo)) {
                MyApplication.showMsg("无合同号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(name)) {
                MyApplication.showMsg("请输入姓名")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(idNum)) {
                MyApplication.showMsg("请输入身份证号")
                return@setOnClickListener
            }
            val param = AuthUserParam(
                contractNo = contractNo,
                name = name,
                begin = begin,
                idCard = idNum,
                contractPeriod = contractPeriod,
                end = end,
            )
            // When editing, the request takes the existing application's id and its contract
            // number in place of the stored one.
            if (apply != null) {
                param.id = apply?.id
                param.contractNo = apply?.contractNo!!
            }
            addAuth(param)
        }
        // Registered before the prefill below, so setting isChecked there fires it and hides or
        // shows the date rows to match.
        binding.swithContractPeriod.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                //按合同期限授权，不需起止时间
                contractPeriod = true
                binding.layoutBeginTime.visibility = View.GONE
                binding.layoutEndTime.visibility = View.GONE
            } else {
                //指定起止时间
                contractPeriod = false
                binding.layoutBeginTime.visibility = View.VISIBLE
                binding.layoutEndTime.visibility = View.VISIBLE
            }
        }
        if (apply != null) {
            val request = apply!!
            binding.etName.setText(request.name)
            binding.etIdNum.setText(request.idCard)
            // Changing the checked state calls the listener above, which sets contractPeriod from
            // the saved application.
            binding.swithContractPeriod.isChecked = request.contractPeriod
            // The saved dates are only filled in when the application uses explicit begin and end
            // dates.
            if (!request.contractPeriod) {
                binding.tvBeginTime.text = request.begin
                binding.tvEndTime.text = request.end
            }
            binding.btnAddUser.text = "提交"
        }
        return binding.root
    }

    /**
     * contractNo is stored before the showing check, so a call while the dialog is already open
     * still changes the number used by the next submit.
     */
    fun picker(fragmentManager: FragmentManager, contractNo: String) {
        this.contractNo = contractNo
        if (isShowing()) {
            return
        }
        show(fragmentManager, javaClass.simpleName)
    }

    /**
     * As with picker, apply and contractNo are replaced even when the dialog is already showing.
     */
    fun edit(fragmentManager: FragmentManager, apply: AuthApplyResponse) {
        this.apply = apply
        this.contractNo = apply.contractNo
        if (isShowing()) {
            return
        }
        show(fragmentManager, javaClass.simpleName)
    }

    private fun addAuth(param: AuthUserParam) {
        // The call is queued asynchronously, and the dialog is dismissed only from the success
        // callback.
        AppClientManager.bClient.create(AddAuthService::class.java)
            .addAuth(param)
            .enqueue(object : BCallback<Boolean> {
                override fun isFinish(): Boolean {
                    return false
                }

                override fun success(data: Boolean?) {
                    listener?.success(data)
                    dismiss()
                }

                // Both failure paths show a message and leave the form open, so the user can
                // submit again.
                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                override fun finally_() {

                }
            })
    }

    interface Listener {
        fun success(data: Any?)
    }
}
