/*
 * The entry screen: it starts the AppLovin SDK with the MAX provider, loads a banner and one
 * interstitial, and routes the three buttons. Live TV shows the interstitial when ready and opens
 * CategoryActivity with type 1 once the ad closes or fails to show. Sports Live opens type 2
 * directly, and Rate Us opens the store page.
 */
package com.torlarex.livecricktv.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.torlarex.livecricktv.R
import com.torlarex.livecricktv.databinding.ActivityMainBinding
import com.torlarex.livecricktv.openUrl

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var interstitialAd: MaxInterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        // The mediation provider is set before initializeSdk.
        AppLovinSdk.getInstance(this).mediationProvider = "max"
        // The completion callback is empty, so ad loading below does not wait for initialization
        // to finish.
        AppLovinSdk.getInstance(this).initializeSdk { }
        initAds()
        initInterstitialAds()

        binding.mainLiveTvBtn.setOnClickListener {
            // When an ad is ready, navigation waits for onAdHidden or onAdDisplayFailed; otherwise
            // the screen opens directly.
            if (interstitialAd.isReady) {
                interstitialAd.showAd()
            } else {
                Intent(this, CategoryActivity::class.java).also {
                    it.putExtra("Type", 1)
                    startActivity(it)
                }
            }
        }

        // Opens the sports categories directly, with no interstitial.
        binding.mainSportsLiveBtn.setOnClickListener {
            Intent(this, CategoryActivity::class.java).also {
                it.putExtra("Type", 2)
                startActivity(it)
            }
        }

        binding.mainRateUsBtn.setOnClickListener {
            // Builds the store link from this app's own package name and opens it in a Custom Tab.
            openUrl("https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    private fun initAds() {
        binding.mainBannerAdView.loadAd()
    }

    private fun initInterstitialAds() {
        interstitialAd = MaxInterstitialAd(getString(R.string.max_interstitial_ad_id), this)
        // Only onAdHidden and onAdDisplayFailed act; the other callbacks are left empty.
        interstitialAd.setListener(object : MaxAdListener {

            override fun onAdLoaded(ad: MaxAd?) {

            }

            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {

            }

            override fun onAdDisplayed(ad: MaxAd?) {

            }

            override fun onAdHidden(ad: MaxAd?) {
                // Uses type 1, matching the Live TV button that showed the ad.
                Intent(this@MainActivity, CategoryActivity::class.java).also {
                    it.putExtra("Type", 1)
                    startActivity(it)
                }
            }

            override fun onAdClicked(ad: MaxAd?) {

            }

            // Opens the list all the same when the ready ad fails to show.
            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                // Sends display failures down the same path as a closed ad.
                onAdHidden(ad)
            }
        })
        // The interstitial is loaded only here, once per activity creation.
        interstitialAd.loadAd()
    }
}
