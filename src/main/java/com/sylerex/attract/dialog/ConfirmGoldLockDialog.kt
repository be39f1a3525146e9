/*
 * Asks the user to confirm a gold lock on one contract. The caller passes a contract number
 * through confirm, the view shows a gold price fetched when it opens, and the confirm button sends
 * the lock request for that number. The contract number sits in a field that confirm sets before
 * show, and the saved-state bundle carries it across recreation. A successful lock closes the
 * dialog and passes the server's string to the listener, while a failure or error only shows a
 * message and leaves the dialog open for another try.
 */
package com.sylerex.attract.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.sylerex.attract.MyApplication
import com.sylerex.attract.databinding.DialogConfirmGoldLockBinding
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.ContractManaService

class ConfirmGoldLockDialog : BaseDialogFragment() {

    private lateinit var binding: DialogConfirmGoldLockBinding
    private var contractNo:String? = null
    /**
     * The caller sets this as a plain field, and the saved state does not carry it, so it must be
     * set again after recreation.
     */
    var listener:Listener? = null

    companion object{
        fun newInstance(): ConfirmGoldLockDialog{
            return ConfirmGoldLockDialog()
        }
    }

    interface Listener{
        /**
         * Receives the string returned by the lock request, which may be null.
         */
        fun success(url:String?)
    }

    // The contract number is kept in the saved state, so a recreated dialog can still lock.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { contractNo = it.getString("contractNo") }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("contractNo", contractNo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogConfirmGoldLockBinding.inflate(layoutInflater)

        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener { goldLock() }

        // Colors the characters at indices 2 to 4 of the layout's intro text, since end index 5 is
        // exclusive, so the intro must be at least five characters long for setSpan to accept the
        // range.
        val intro = binding.tvIntro.text
        val style = SpannableString(intro)
        val red = Color.parseColor("#FFB50000")
        val redColorStyle = ForegroundColorSpan(red)
        style.setSpan(redColorStyle,2,5,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvIntro.text = style

        // The price is requested on every view creation, so it is fetched again whenever the view
        // is rebuilt.
        getPrice()

        return binding.root
    }

    fun confirm(fragmentManager: FragmentManager,contractNo:String){
        // A second call while the dialog is showing keeps the first contract number, because the
        // return comes before the assignment.
        if(isShowing) return
        this.contractNo = contractNo
        show(fragmentManager,javaClass.simpleName)
    }

    private fun getPrice(){
        AppClientManager.bClient.create(ContractManaService::class.java)
            .getGoldPrice()
            .enqueue(object : BCallback<Double>{
                override fun success(data: Double?) {
                    binding.tvPrice.setText("${data}元/克")
                }

                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                override fun finally_() {
                }

                override fun isFinish(): Boolean {
                    return false
                }
            })
    }

    private fun goldLock(){
        AppClientManager.bClient.create(ContractManaService::class.java)
            .goldLock(contractNo!!)
            .enqueue(object : BCallback<String>{
                override fun success(data: String?) {
                    // Dismissal comes before notifying, so the listener acts after the dialog has
                    // started closing.
                    dismiss()
                    listener?.success(data)
                }

                override fun fail(code: Int?, msg: String?) {
                    MyApplication.showMsg(msg)
                }

                override fun error(t: Throwable) {
                    MyApplication.showMsg(t.toString())
                }

                override fun finally_() {
                }

                override fun isFinish(): Boolean {
                    return false
                }
            })
    }

}
