// Stand-in for the ad SDK's config cache (not rebuilt): holds the business id, a setting put in at start.
package com.hncj.android.ad.repository.localcache

object AdConfigCache {
    var businessId = ""
}
