/*
 * A plain holder for the two ad unit ids. Both stay null until set, and nothing here checks their
 * values.
 */
package com.mivevel.VideoConverter.model;

// The banner and interstitial ad unit ids fetched from the ids server
public class AdIds {

    private String bannerId;
    private String interstitialId;

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public void setInterstitialId(String interstitialId) {
        this.interstitialId = interstitialId;
    }
}
