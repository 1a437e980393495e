/*
 * Splash screen that reads an ad switch, may load ad placements and show one opening ad, then
 * opens MainActivity and finishes. onCreate stores the switch in App.adSwitch and calls startAd
 * after three seconds, or at once on failure. startAd either loads placements on the IO dispatcher
 * and hands off to showAd on the main thread, or navigates after one second. showAd races the ad
 * load against a three-second timeout through one shared flag, so only the first of the two acts.
 * All delayed work is posted to one main-looper handler that onDestroy clears.
 */
package com.ixlenex.netfast.ui.page

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.common.ads.ad.Ad
import com.common.ads.ad.AdCallback
import com.common.ads.ad.AdException
import com.common.ads.ad.BaseOpenAd
import com.ixlenex.netfast.App
import com.ixlenex.netfast.MainActivity
import com.ixlenex.netfast.databinding.ActSplashBinding
import com.ixlenex.netfast.network.NetService

import app.base.ui.BaseActivity

class SplashActivity : BaseActivity() {

    val TAG = "splashactivity123123"

    private lateinit var binding: ActSplashBinding

    private val handler = Handler(Looper.getMainLooper())

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActSplashBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val bean = NetService.apiAd.loadAdSwitch(
                    "YOUR_APP_ID",
                    "google",
                    "com.ixlenex.netfast",
                    "1.0.1"
                )
                // A null result sends startAd down its non-ad branch, since it compares
                // App.adSwitch?.ad with 1.
                App.adSwitch = bean.result
                Log.d(TAG, "onCreate: ${App.adSwitch}")
                handler.postDelayed(
                    {
                        startAd()
                    },
                    3000
                )
            } catch (e: Exception) {
                // Leaving the splash cancels the call; that is no failure to go on from.
                if (e is CancellationException) throw e
                // On any other failure startAd runs at once with App.adSwitch left as it was,
                // skipping the three-second wait.
                Log.d(TAG, "onCreate: ${e.message}")
                startAd()
            }

        }

    }

    override fun fullScreen(): Boolean = true

    companion object {
        private const val PERMISSION_REQUEST_CODE = 0
    }

    private fun checkPermission() {
        val permissions = arrayOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Requests both permissions if either is denied; only when both are granted does startAd
        // run directly, otherwise onRequestPermissionsResult continues.
        if (permissions.any { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_DENIED }) {
            ActivityCompat.requestPermissions(
                this,
                permissions,
                PERMISSION_REQUEST_CODE
            )
        } else {
            startAd()
        }
    }

    /**
     * Assigned only in showAd once a factory matches, so onDestroy checks isInitialized before
     * touching it.
     */
    lateinit var openAd: BaseOpenAd


    private fun showAd() {
        // Navigation goes through startActivity(0), a zero-delay handler post, so onDestroy can
        // still cancel it.
        val goToMain = Runnable {
            startActivity(0)
        }
        // Shared by onAdLoaded and the posted timeout; whichever calls consumeFlag first reads
        // true, the other reads false.
        val flag = Ref.BooleanRef()
        flag.element = true
        val consumeFlag = ConsumeFlagAction(flag)
        val position = Ad.selectAd(Ad.openAds)
        if (position==null) {
            goToMain.run()
            return
        }

        // The key joins adv and ad_type with a dash, e.g. adv "google" with ad_type 3 gives
        // "google-3" and the Google interstitial factory; any other pair yields null.
        val ad = mapOf(
            "google-1" to OpenAdFactory.ggOpenAdFactory,
            "google-3" to OpenAdFactory.ggInterAdFactory,
            "FB-3" to OpenAdFactory.fbInterAdFactory
        )["${position.adv}-${position.ad_type}"]?.invoke(this@SplashActivity, position.pos_id)
        if (ad==null) {
            goToMain.run()
            return
        }
        openAd = ad
        openAd.setAdListener(object : AdCallback {
            override fun onAdClosed() {
                Log.d("splashAd", "onAdClosed: ")
                goToMain.run()
            }

            // Only logs; the three-second timeout posted below is what moves on to MainActivity
            // when loading fails.
            override fun onAdFailedToLoad(error: AdException?) {
                Log.d("splashAd", "onAdFailedToLoad: ")
            }

            override fun onAdLoaded() {
                Log.d("splashAd", "onAdLoaded: ")
                // Shows only if the timeout has not consumed the flag yet; after showing,
                // MainActivity opens from onAdClosed.
                if(consumeFlag.invoke()) {
                    openAd.show(this@SplashActivity)
                }
            }
        })


        openAd.loadAd()



        // If the ad loads at 1.2 s, onAdLoaded takes the flag and this run at 3 s finds false and
        // does nothing; if nothing has loaded by 3 s, it takes the flag and opens MainActivity,
        // and a later load is not shown.
        handler.postDelayed(ConditionalRunnable(consumeFlag, goToMain), 3000)

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME -> {
                // Back gets the default handling, while Home is reported as consumed by returning
                // true.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return super.onKeyDown(keyCode, event)
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Continues to the ad flow whatever the request code or grant results are.
        startAd()
    }

    /**
     * Overload taking a delay; the inner call with an Intent resolves to Activity.startActivity,
     * not back to this method.
     */
    private fun startActivity(delay: Long) {
        handler.postDelayed({
            startActivity(
                Intent(
                    this@SplashActivity,
                    MainActivity::class.java
                )
            )
            finish()
        }, delay)
    }

    // Leaving before the delayed navigation fires cancels it, so MainActivity does not open later.
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        if (::openAd.isInitialized) openAd.setAdListener(null)
        super.onDestroy()
    }

    private fun startAd() {
        // A null switch or any ad value other than 1 skips ads and opens MainActivity after one
        // second.
        if (App.adSwitch?.ad == 1) {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val bean = NetService.apiAd.loadAdHolder("YOUR_APP_ID")
                    Log.d(TAG, "startAd: $bean")
                    Ad.deal(bean.result.pos)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs after the try/catch whether or not the placement fetch succeeded, so showAd
                // always runs, and on the main thread.
                withContext(Dispatchers.Main) {
                    showAd()
                }
            }
        } else {
            startActivity(1000)
        }
    }
}
