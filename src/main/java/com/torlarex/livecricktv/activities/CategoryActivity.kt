/*
 * Shows the categories for the "Type" extra in a list with banner and interstitial ads. On
 * creation it reads the type, titles the toolbar, starts the ads, and wires the shared categories
 * list into an adapter. It then fetches categories from the Api, with a spinner shown until the
 * reply. The reply callback refills that same list in place and notifies the adapter, which also
 * receives the interstitial to use.
 */
package com.torlarex.livecricktv.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.applovin.mediation.ads.MaxInterstitialAd
import com.kaopiz.kprogresshud.KProgressHUD
import com.torlarex.livecricktv.R
import com.torlarex.livecricktv.newDialog
import com.torlarex.livecricktv.retrofit
import com.torlarex.livecricktv.setupToolbar
import com.torlarex.livecricktv.showMsg
import com.torlarex.livecricktv.adapters.CategoryAdapter
import com.torlarex.livecricktv.api.Api
import com.torlarex.livecricktv.databinding.ActivityCategoryBinding
import com.torlarex.livecricktv.models.Category
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

class CategoryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCategoryBinding

    private lateinit var dialog: KProgressHUD
    private lateinit var api: Api
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * The adapter holds this same list, so the list is changed in place rather than replaced.
     */
    private val categories: MutableList<Category> = ArrayList()
    /**
     * Stays -1 when the intent has no "Type" extra, and the request is sent with -1.
     */
    private var type: Int = -1
    private lateinit var interstitialAd: MaxInterstitialAd
    private var firstTimeLoaded: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("Category")
        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onResume() {
        super.onResume()
        if (firstTimeLoaded) {
            initInterstitialAds()
        }
    }
    private fun init() {
        // MainActivity sends 1 for live TV and 2 for sports.
        type = intent.getIntExtra("Type", -1)
        // Other values keep the "Category" title set in onCreate.
        when (type) {
            1 -> {
                supportActionBar?.title = "Live TV"
            }
            2 -> {
                supportActionBar?.title = "Sports Live"
            }
        }
        dialog = newDialog()
        api = retrofit().create(Api::class.java)
        initAds()
        initInterstitialAds()
        firstTimeLoaded = true
        binding.categoryRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.categoryRecyclerView.setHasFixedSize(true)
        // The interstitial must be built before this line, because the adapter takes the current
        // instance.
        categoryAdapter = CategoryAdapter(this, interstitialAd, categories)
        binding.categoryRecyclerView.adapter = categoryAdapter
        getCategory()
    }

    private fun getCategory() {
        dialog.show()
        // The callback runs on the main thread through the executor set in retrofit(), so it can
        // touch views and the list directly.
        api.getCategory(type).enqueue(object : Callback<List<Category>> {
            override fun onResponse(
                call: Call<List<Category>>,
                response: Response<List<Category>>
            ) {
                // Dismissed on every outcome, in both callbacks, so the spinner never stays up
                // after a reply.
                dialog.dismiss()
                if (response.isSuccessful) {
                    // A null body and an empty list both count as no categories, and the current
                    // list is then left as it was.
                    if (response.body()?.isNotEmpty() == true) {
                        // Clearing first makes a repeated fetch replace the entries instead of
                        // appending to them.
                        categories.clear()
                        // The body was just checked to be non-null and non-empty.
                        categories.addAll(response.body()!!)
                        categoryAdapter.notifyDataSetChanged()
                    } else {
                        showMsg("No Category Found")
                    }
                } else {
                    // A non-2xx HTTP status lands here; network and conversion errors go to
                    // onFailure instead.
                    showMsg("Failed To Show Category")
                }
            }

            override fun onFailure(call: Call<List<Category>>, t: Throwable) {
                dialog.dismiss()
                showMsg("Failed To Show Category")
            }
        })
    }

    private fun initAds() {
        binding.categoryBannerAdContainer.loadAd()
    }

    private fun initInterstitialAds() {
        // Builds a new ad object on each call and replaces the field.
        interstitialAd = MaxInterstitialAd(getString(R.string.max_interstitial_ad_id), this)
        interstitialAd.loadAd()
    }
}
