/*
 * Declares the six GET requests of the streams API that Retrofit implements; each takes one
 * integer as a query parameter, and each Call must still be enqueued or executed before anything
 * is sent.
 */
package com.torlarex.livecricktv.api

import com.torlarex.livecricktv.models.Category
import com.torlarex.livecricktv.models.Sports
import com.torlarex.livecricktv.models.Subcategory
import com.torlarex.livecricktv.models.Tv
import com.torlarex.livecricktv.models.Video
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The streams web API; each call answers a JSON list, relative to the base URL of retrofit().
 */
interface Api {
    @GET("categories")
    fun getCategory(@Query("type") type: Int): Call<List<Category>>

    @GET("subcategories")
    fun getSubcategory(@Query("category_id") categoryId: Int): Call<List<Subcategory>>

    /**
     * Keyed by a subcategory id, like subcategory-videos, while sports and category-videos take a
     * category id.
     */
    @GET("livetv")
    fun getLiveTv(@Query("subcategory_id") subcategoryId: Int): Call<List<Tv>>

    @GET("sports")
    fun getSports(@Query("category_id") categoryId: Int): Call<List<Sports>>

    @GET("category-videos")
    fun getCatVideo(@Query("category_id") categoryId: Int): Call<List<Video>>

    @GET("subcategory-videos")
    fun getSubcatVideo(@Query("subcategory_id") subcategoryId: Int): Call<List<Video>>
}
