// Stand-in for the ads SDK's banner AdView (shrunk name e_2): an empty FrameLayout that reports
// each request as loaded; no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class e_2 extends FrameLayout {

    private String adUnitId;
    private a_2 adListener;
    // The last request loaded, and the state that the lifecycle calls leave
    public c_2 request;
    public boolean paused;
    public boolean destroyed;

    public e_2(Context context) {
        super(context);
    }

    // An empty stand-in has no size to keep
    public void setAdSize(d_2 adSize) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(a_2 adListener) {
        this.adListener = adListener;
    }

    // Loads
    public void a(c_2 request) {
        this.request = request;
        if (adListener != null) {
            // Reports loaded at once, on the calling thread, where the SDK would report later
            // after a network request.
            adListener.a();
        }
    }

    // Resumes
    public void a() {
        paused = false;
    }

    // Pauses
    public void b() {
        paused = true;
    }

    // Destroys
    public void c() {
        destroyed = true;
        adListener = null;
    }
}
