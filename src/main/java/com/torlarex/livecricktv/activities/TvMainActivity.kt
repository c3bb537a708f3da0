/*
 * Shows the live TV items of one subcategory, passed in the launching intent, in a two-column grid
 * filled from a Retrofit call, with a banner ad and an interstitial ad. init builds the dialog,
 * API client and ads before the adapter and then starts the fetch. Results go into a single
 * mutable list shared with the adapter, which is refilled in place and then notified. The
 * interstitial ad is made once, passed to the adapter, and reloaded both after each showing and on
 * every resume once init has run.
 */
package com.torlarex.livecricktv.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.kaopiz.kprogresshud.KProgressHUD
import com.torlarex.livecricktv.R
import com.torlarex.livecricktv.adapters.TvAdapter
import com.torlarex.livecricktv.api.Api
import com.torlarex.livecricktv.databinding.ActivityTvMainBinding
import com.torlarex.livecricktv.models.Subcategory
import com.torlarex.livecricktv.models.Tv
import com.torlarex.livecricktv.newDialog
import com.torlarex.livecricktv.retrofit
import com.torlarex.livecricktv.setupToolbar
import com.torlarex.livecricktv.showMsg
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TvMainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTvMainBinding
    private lateinit var subcategory: Subcategory
    private lateinit var api: Api
    private lateinit var dialog: KProgressHUD
    private lateinit var interstitialAd: MaxInterstitialAd
    private lateinit var tvItems: MutableList<Tv>
    private lateinit var tvAdapter: TvAdapter
    /**
     * Becomes true only after the interstitial ad exists; with no "SubCat" extra it stays false
     * and onResume skips the reload.
     */
    private var firstTimeLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar("Live TV")
        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        if (firstTimeLoaded) {
            initInterstitialAds()
        }
    }

    private fun init() {
        // Without a "SubCat" extra none of the setup runs and no request is made.
        intent.getParcelableExtra<Subcategory>("SubCat")?.let {
            subcategory = it

            supportActionBar?.title = subcategory.subcategory
            dialog = newDialog()
            api = retrofit().create(Api::class.java)

            // Must come before initInterstitialAds and the adapter, since initAds is where
            // interstitialAd is assigned.
            initAds()
            initInterstitialAds()
            firstTimeLoaded = true

            binding.tvMainRecyclerView.layoutManager = GridLayoutManager(this, 2)
            // Lets the RecyclerView skip resizing itself when the adapter's data changes.
            binding.tvMainRecyclerView.setHasFixedSize(true)
            // The adapter holds this exact list, so getTv clears and refills it rather than
            // assigning a new one.
            tvItems = mutableListOf()
            tvAdapter = TvAdapter(this, interstitialAd, tvItems)
            binding.tvMainRecyclerView.adapter = tvAdapter

            getTv()
        }
    }

    private fun getTv() {
        dialog.show()
        api.getLiveTv(subcategory.id).enqueue(object : Callback<List<Tv>> {
            override fun onResponse(call: Call<List<Tv>>, response: Response<List<Tv>>) {
                dialog.dismiss()

                if (response.isSuccessful) {
                    if (!response.body().isNullOrEmpty()) {
                        tvItems.clear()
                        tvItems.addAll(response.body()!!)
                        tvAdapter.notifyDataSetChanged()
                    } else showMsg("No Tv Found")
                } else showMsg("Failed")

            }

            override fun onFailure(call: Call<List<Tv>>, t: Throwable) {
                dialog.dismiss()
                showMsg("Failed")
            }
        })
    }

    private fun initAds() {
        binding.tvMainBannerAdContainer.loadAd()
        interstitialAd =
            MaxInterstitialAd(
                getString(R.string.max_interstitial_ad_id),
                this
            )
    }

    private fun initInterstitialAds() {
        interstitialAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(maxAd: MaxAd?) {
            }

            override fun onAdLoadFailed(adUnitId: String?, maxError: MaxError?) {
            }

            override fun onAdDisplayed(maxAd: MaxAd?) {
            }

            override fun onAdHidden(maxAd: MaxAd?) {
                // Re-arms the listener and loads a fresh ad so the next showing has one ready.
                initInterstitialAds()
            }

            override fun onAdClicked(maxAd: MaxAd?) {
            }

            override fun onAdDisplayFailed(maxAd: MaxAd?, maxError: MaxError?) {

            }
        })
        interstitialAd.loadAd()
    }
}
