/*
 * Shows the sports of one category, passed in the launching intent, as a two-column grid filled
 * from a Retrofit call, with a banner ad and an interstitial ad. onCreate runs init, which builds
 * the dialog, API client and ads before the adapter, then starts the fetch. The fetched items go
 * into one mutable list that the adapter also holds, so the callback edits it in place and
 * notifies the adapter. The interstitial ad is created once and handed to the adapter; its
 * listener reloads it after each showing, and onResume reloads it again once init has run.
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
import com.torlarex.livecricktv.adapters.SportsAdapter
import com.torlarex.livecricktv.api.Api
import com.torlarex.livecricktv.databinding.ActivitySportsMainBinding
import com.torlarex.livecricktv.models.Category
import com.torlarex.livecricktv.models.Sports
import com.torlarex.livecricktv.newDialog
import com.torlarex.livecricktv.retrofit
import com.torlarex.livecricktv.setupToolbar
import com.torlarex.livecricktv.showMsg
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SportsMainActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySportsMainBinding
    private lateinit var api: Api
    private lateinit var category: Category
    private lateinit var dialog: KProgressHUD
    private lateinit var sportsAdapter: SportsAdapter
    private lateinit var sportsItem: MutableList<Sports>
    private lateinit var interstitialAd: MaxInterstitialAd
    /**
     * Set only after init has created the interstitial ad; without a "Cat" extra it stays false,
     * so onResume never touches the unassigned ad.
     */
    private var firstTimeLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySportsMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar("Live Sports")
        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // init sets this flag during onCreate, so this branch also runs on the first resume, right
        // after init's own load call.
        if (firstTimeLoaded) {
            initInterstitialAds()
        }
    }

    private fun init() {
        // With no "Cat" extra nothing below runs: the lateinit fields stay unassigned and the grid
        // stays empty.
        intent.getParcelableExtra<Category>("Cat")?.let {
            category = it

            supportActionBar?.title = category.category

            dialog = newDialog()
            api = retrofit().create(Api::class.java)

            // initAds must run first because it creates interstitialAd, which both
            // initInterstitialAds and the adapter use.
            initAds()
            initInterstitialAds()
            firstTimeLoaded = true

            binding.sportsMainRecyclerView.layoutManager = GridLayoutManager(this, 2)

            // The adapter keeps this same list instance, so getSports fills it in place instead of
            // replacing it.
            sportsItem = mutableListOf()
            sportsAdapter = SportsAdapter(this, interstitialAd, sportsItem)

            binding.sportsMainRecyclerView.adapter = sportsAdapter

            getSports()
        }
    }

    private fun getSports() {
        dialog.show()
        api.getSports(category.id).enqueue(object : Callback<List<Sports>> {
            override fun onResponse(call: Call<List<Sports>>, response: Response<List<Sports>>) {
                dialog.dismiss()

                if (response.isSuccessful) {
                    // A null or empty body shows a message and leaves any earlier items in place.
                    if (!response.body().isNullOrEmpty()) {
                        sportsItem.clear()
                        sportsItem.addAll(response.body()!!)
                        sportsAdapter.notifyDataSetChanged()
                    } else showMsg(
                        "No Sports Found"
                    )
                } else showMsg("Failed")

            }

            override fun onFailure(call: Call<List<Sports>>, t: Throwable) {
                dialog.dismiss()
                showMsg("Failed")
            }
        })
    }

    private fun initAds() {
        binding.sportsMainBannerAdContainer.loadAd()
        interstitialAd = MaxInterstitialAd(getString(R.string.max_interstitial_ad_id), this)
    }

    private fun initInterstitialAds() {
        interstitialAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(maxAd: MaxAd?) {
            }

            override fun onAdLoadFailed(adUnitId: String?, maxError: MaxError?) {
            }

            override fun onAdDisplayed(maxAd: MaxAd?) {
            }

            // Setting the listener again and loading the next ad leaves one ready for the
            // adapter's next showing.
            override fun onAdHidden(maxAd: MaxAd?) {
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
