package com.sylerex.attract.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.sylerex.attract.databinding.ActivityNetworkErrorBinding
import com.sylerex.attract.util.NetWorkUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shown while the network is down; it checks every second and closes itself once the network is
 * back.
 */
class NetworkErrorActivity : BaseActivity() {
    companion object {
        // Written from MainActivity's IO coroutine and from the main thread.
        @Volatile
        private var isShowing = false

        fun isShow(): Boolean = isShowing

        /**
         * Marks the screen as shown at once, so the caller's next check does not start it again,
         * then starts it on the main thread.
         */
        fun showNetError(context: Context) {
            isShowing = true
            val intent = Intent(context, NetworkErrorActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            Handler(Looper.getMainLooper()).post {
                context.startActivity(intent)
            }
        }
    }

    private lateinit var binding: ActivityNetworkErrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here as well, for starts that do not go through showNetError.
        isShowing = true
        binding = ActivityNetworkErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvDesc.text = "网络连接失败，请检查网络设置"

        // lifecycleScope cancels this loop when the screen is destroyed, so the polling ends with
        // it.
        lifecycleScope.launch {
            while (true) {
                // The first check comes one second after opening, not at once.
                delay(1000)
                if (NetWorkUtils.isNetworkConnected(this@NetworkErrorActivity)) {
                    finish()
                    break
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A recreation (for example on rotation) keeps the screen, so only a real finish clears
        // the flag.
        if (isFinishing) {
            isShowing = false
        }
    }
}
