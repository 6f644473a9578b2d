// Stand-in for the ads SDK's InterstitialAd (shrunk name h): every request loads at once, and
// showing reports opened, then closed; no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    private String adUnitId;
    private a_2 adListener;
    private boolean loaded;
    // The last request loaded
    public c_2 request;

    public h(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String a() {
        return adUnitId;
    }

    public void a(a_2 adListener) {
        this.adListener = adListener;
    }

    // Loads
    public void a(c_2 request) {
        this.request = request;
        loaded = true;
        adListener.a();
    }

    // Is loaded
    public boolean b() {
        return loaded;
    }

    // Shows
    public void c() {
        loaded = false;
        // Reports opened and then closed at once, even when nothing is loaded; the SDK shows
        // nothing in that case.
        adListener.b();
        adListener.c();
    }
}
