/*
 * Application start-up: keeps the instance for static access and copies string resources into the
 * global repository. The API, channel and link code read these properties from the repository, and
 * this runs before any activity is created. It also sets the business id of the ad configuration
 * cache.
 */
package com.hnzm.nhealthywalk

import android.app.Application
import com.cscy.happytogo.R
import com.hncj.android.ad.repository.localcache.AdConfigCache
import registry.GlobalRepository

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        val repository = GlobalRepository.get()
        repository.setProperty("apiUrl", getString(R.string.api_base_url))
        repository.setProperty("channel", getString(R.string.channel))
        repository.setProperty("policyUrl", getString(R.string.policy_url))
        repository.setProperty("serviceUrl", getString(R.string.service_url))
        AdConfigCache.businessId = getString(R.string.business_id)
    }

    companion object {
        lateinit var instance: App

        /**
         * Throws if called before onCreate has assigned instance.
         */
        fun prefs() = instance.getSharedPreferences("app", MODE_PRIVATE)!!
    }
}
