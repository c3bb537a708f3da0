/*
 * Shows the subcategories of the Category passed in the "Cat" extra and loads a banner ad and an
 * interstitial ad alongside them. onCreate calls init, which reads the extra, builds the progress
 * dialog and API client, creates the ads, wires the RecyclerView and then starts the network
 * fetch. The list `subcategories` is shared with SubcategoryAdapter, so the fetch callback refills
 * it in place and notifies the adapter rather than replacing it. The interstitial is created first
 * in initAds and then handed to the adapter, and its listener reloads it whenever it is hidden or
 * the activity resumes.
 */
package com.torlarex.livecricktv.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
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
import com.torlarex.livecricktv.adapters.SubcategoryAdapter
import com.torlarex.livecricktv.api.Api
import com.torlarex.livecricktv.databinding.ActivityTvSubcategoryBinding
import com.torlarex.livecricktv.models.Category
import com.torlarex.livecricktv.models.Subcategory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TvSubcategoryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTvSubcategoryBinding
    private lateinit var dialog: KProgressHUD
    private lateinit var api: Api
    /**
     * Owned by this activity but read by the adapter; it is cleared and refilled, never reassigned
     * after init.
     */
    private lateinit var subcategories: MutableList<Subcategory>
    private lateinit var subcategoryAdapter: SubcategoryAdapter
    private lateinit var category: Category
    private lateinit var interstitialAd: MaxInterstitialAd
    /**
     * Set true inside init, so it is already true by the first onResume after onCreate.
     */
    private var firstTimeLoaded: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvSubcategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("Subcategory")
        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Because the flag is set during init, this also runs on the first resume, so the listener
        // is re-attached and a load is requested again.
        if (firstTimeLoaded) initInterstitialAds()
    }

    private fun init() {
        subcategories = mutableListOf()
        // getSubCategory reads category.id, so this extra must be present for the fetch to run.
        intent.getParcelableExtra<Category>("Cat")?.let {
            category = it
            supportActionBar?.title = category.category
        }

        dialog = newDialog()
        api = retrofit().create(Api::class.java)
        // Must run before the adapter is built below, because initAds is where the lateinit
        // interstitialAd is created.
        initAds()
        initInterstitialAds()
        firstTimeLoaded = true

        // The adapter receives the same list instance that getSubCategory later fills.
        binding.tvSubcatRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@TvSubcategoryActivity)
            setHasFixedSize(true)
            subcategoryAdapter = SubcategoryAdapter(this@TvSubcategoryActivity, interstitialAd, subcategories)
            adapter = subcategoryAdapter
        }
        getSubCategory()
    }

    private fun getSubCategory() {
        dialog.show()
        api.getSubcategory(category.id).enqueue(object : Callback<List<Subcategory>> {
            override fun onResponse(
                call: Call<List<Subcategory>>,
                response: Response<List<Subcategory>>
            ) {
                // The dialog is dismissed before any outcome is handled, so it also closes on
                // errors and empty results.
                if (dialog.isShowing) dialog.dismiss()
                if (response.isSuccessful) {
                    // A null or empty body leaves the current list untouched and only shows a
                    // message.
                    if (response.body().isNullOrEmpty())
                        showMsg("No Subcategory Found")
                    else {
                        subcategories.clear()
                        subcategories.addAll(response.body()!!)
                        // The whole contents are replaced, so a full-data notification is used
                        // instead of per-item changes.
                        subcategoryAdapter.notifyDataSetChanged()
                    }
                } else showMsg("Failed To Show Subcategory")
            }

            override fun onFailure(call: Call<List<Subcategory>>, t: Throwable) {
                if (dialog.isShowing) dialog.dismiss()
                showMsg("Failed To Show Subcategory")
            }
        })
    }


    private fun initAds() {
        binding.tvSubcatBannerAdContainer.loadAd()
        interstitialAd = MaxInterstitialAd(getString(R.string.max_interstitial_ad_id), this)
    }

    /**
     * Each call replaces the listener and starts a fresh load on the same MaxInterstitialAd
     * instance.
     */
    private fun initInterstitialAds() {
        interstitialAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd?) {
            }

            override fun onAdDisplayed(ad: MaxAd?) {
            }

            override fun onAdHidden(ad: MaxAd?) {
                // Once a shown ad is dismissed, the next one is requested at once so the adapter
                // always has one loading.
                initInterstitialAds()
            }

            override fun onAdClicked(ad: MaxAd?) {
            }

            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
            }
        })
        interstitialAd.loadAd()
    }
}
