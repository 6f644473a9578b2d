// Stand-in for the ads SDK's AdListener (shrunk name a_2); no network, no real ads.
package com.google.android.gms.ads;

public abstract class a_2 {

    // Loaded
    public void a() {
    }

    // Failed to load, with an error code
    public void a(int errorCode) {
    }

    // Opened
    public void b() {
    }

    // Closed
    public void c() {
    }

    // Left the application
    public void d() {
    }
}
