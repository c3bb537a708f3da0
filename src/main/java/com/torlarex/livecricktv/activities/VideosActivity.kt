/*
 * Shows the videos of one category or one subcategory, whichever the launching Intent names,
 * fetched over the network into a list. onCreate inflates the binding, sets the toolbar and calls
 * init. init reads the "FromCat" flag to pick the extra, title and API call, then builds the
 * progress dialog, the API, the ads and the RecyclerView. The videos list and the interstitial are
 * shared with VideoAdapter, and the fetch callbacks refill that list in place. interstitialAd is
 * lateinit, so initAds must create it before initInterstitialAds runs or the adapter is built.
 */
package com.torlarex.livecricktv.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.kaopiz.kprogresshud.KProgressHUD
import com.torlarex.livecricktv.R
import com.torlarex.livecricktv.newDialog
import com.torlarex.livecricktv.retrofit
import com.torlarex.livecricktv.setupToolbar
import com.torlarex.livecricktv.showMsg
import com.torlarex.livecricktv.adapters.VideoAdapter
import com.torlarex.livecricktv.api.Api
import com.torlarex.livecricktv.databinding.ActivityVideosBinding
import com.torlarex.livecricktv.models.Category
import com.torlarex.livecricktv.models.Subcategory
import com.torlarex.livecricktv.models.Video
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideosActivity : AppCompatActivity() {
    private lateinit var binding: ActivityVideosBinding

    /**
     * Set once in init from the "FromCat" extra and read again there to choose between the
     * category and subcategory paths for both the title and the fetch.
     */
    private var fromCat: Boolean = false
    /**
     * Default-constructed until init copies in the matching parcelable extra; if that extra is
     * absent, the default object's id is what gets sent to the API.
     */
    private var category = Category()
    private var subcategory = Subcategory()
    /**
     * This same list instance is handed to VideoAdapter, so it must be cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private val videos = mutableListOf<Video>()

    private lateinit var dialog: KProgressHUD
    private lateinit var api: Api
    private lateinit var videoAdapter: VideoAdapter

    /**
     * Becomes true right after init's first interstitial load; onResume reloads only when it is
     * set, by which point the lateinit interstitialAd has been assigned.
     */
    private var firstTimeLoaded = false
    private lateinit var interstitialAd: MaxInterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("Videos")
        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow is handled like the back button, and super's result is still
        // returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Because init already set the flag during onCreate, this also runs on the first resume,
        // so every resume replaces the listener and starts a fresh load.
        if (firstTimeLoaded) {
            initInterstitialAds()
        }
    }

    private fun init() {
        // Defaults to false, so a launch without the flag takes the subcategory path.
        fromCat = intent.getBooleanExtra("FromCat", false)
        if (fromCat) {
            val categoryExtra = intent.getParcelableExtra<Category>("Cat")
            // When the extra is missing, the field keeps its default value and the title is not
            // changed here.
            if (categoryExtra != null) {
                category = categoryExtra
                supportActionBar?.title = category.category
            }
        } else {
            val subcategoryExtra = intent.getParcelableExtra<Subcategory>("SubCat")
            if (subcategoryExtra != null) {
                subcategory = subcategoryExtra
                supportActionBar?.title = subcategory.subcategory
            }
        }

        dialog = newDialog()
        api = retrofit().create(Api::class.java)

        // initAds must come first because it creates interstitialAd, which initInterstitialAds and
        // the adapter both use.
        initAds()
        initInterstitialAds()
        firstTimeLoaded = true

        binding.videosRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.videosRecyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                (binding.videosRecyclerView.layoutManager as LinearLayoutManager).orientation
            )
        )
        binding.videosRecyclerView.setHasFixedSize(true)

        // The adapter gets the interstitial and the shared list, which is still empty until a
        // fetch succeeds.
        videoAdapter = VideoAdapter(this, interstitialAd, videos)
        binding.videosRecyclerView.adapter = videoAdapter

        if (fromCat) {
            getCatVideo()
        } else {
            getSubCatVideo()
        }
    }

    private fun getCatVideo() {
        // The dialog is dismissed first in each callback path. A null or empty body leaves the
        // previous list untouched, and a non-2xx response or a network failure shows "Failed".
        dialog.show()

        api.getCatVideo(category.id).enqueue(object : Callback<List<Video>> {
            override fun onResponse(call: Call<List<Video>>, response: Response<List<Video>>) {
                dialog.dismiss()
                if (response.isSuccessful) {
                    // isNullOrEmpty covers both a null body and an empty list, so the !! below
                    // only sees a non-null, non-empty list.
                    if (response.body().isNullOrEmpty()) {
                        showMsg("No Video Found")
                    } else {
                        videos.clear()
                        videos.addAll(response.body()!!)
                        videoAdapter.notifyDataSetChanged()
                    }
                } else {
                    showMsg("Failed")
                }
            }

            override fun onFailure(call: Call<List<Video>>, t: Throwable) {
                dialog.dismiss()
                showMsg("Failed")
            }
        })
    }

    private fun getSubCatVideo() {
        // Same flow as getCatVideo, but it queries by the subcategory id.
        dialog.show()

        api.getSubcatVideo(subcategory.id).enqueue(object : Callback<List<Video>> {
            override fun onResponse(call: Call<List<Video>>, response: Response<List<Video>>) {
                dialog.dismiss()
                if (response.isSuccessful) {
                    if (response.body().isNullOrEmpty()) {
                        showMsg("No Video Found")
                    } else {
                        videos.clear()
                        videos.addAll(response.body()!!)
                        videoAdapter.notifyDataSetChanged()
                    }
                } else {
                    showMsg("Failed")
                }
            }

            override fun onFailure(call: Call<List<Video>>, t: Throwable) {
                dialog.dismiss()
                showMsg("Failed")
            }
        })
    }

    private fun initAds() {
        binding.videosBannerAdContainer.loadAd()
        // Only creates the interstitial; initInterstitialAds attaches the listener and starts the
        // load.
        interstitialAd = MaxInterstitialAd(getString(R.string.max_interstitial_ad_id), this)
    }

    private fun initInterstitialAds() {
        // Each call replaces the listener and starts a new load; onAdHidden calls back into this
        // method, so another ad begins loading as soon as one is closed.
        interstitialAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {}
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {
                initInterstitialAds()
            }

            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
        })
        interstitialAd.loadAd()
    }
}
