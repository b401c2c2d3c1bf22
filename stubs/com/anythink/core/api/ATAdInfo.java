// Stand-in for the AnyThink (TopOn) ad SDK, which no registry serves: what is known of a shown ad.
// The stand-in is its own ad source, network 0, and nobody pays for its ads.
package com.anythink.core.api;

public class ATAdInfo {

    private final String mAdsourceId;

    public ATAdInfo(String adsourceId) {
        mAdsourceId = adsourceId;
    }

    public Double getPublisherRevenue() {
        return 0.0;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getAdsourceId() {
        return mAdsourceId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{adsourceId=" + mAdsourceId + ", networkFirmId=" + getNetworkFirmId()
                + ", publisherRevenue=" + getPublisherRevenue() + "}";
    }
}
