/*
 * Hands out one Retrofit ApiService with Gson and RxJava2 adapters and caches it together with the
 * URL it was built for.
 */
package com.app.ganggoubao.module.http

import com.app.ganggoubao.module.BASE_URL
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The service on the current BASE_URL, built again when BASE_URL changes.
 */
object NetWorkFactory {
    private var url: String? = null
    private var service: ApiService? = null

    /**
     * Synchronized, so concurrent callers never build two services or see url and service out of
     * step.
     */
    @Synchronized
    fun get(): ApiService {
        if (service == null || url != BASE_URL) {
            url = BASE_URL
            service = Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService::class.java)
        }
        return service!!
    }
}
