// Stand-in for the consent SDK's ConsentFormListener.
package com.google.ads.consent;

public abstract class ConsentFormListener {

    // Loaded
    public abstract void a();

    // Opened
    public abstract void b();

    // Closed with the user's choice; userPrefersAdFree is true when the ad-free option was taken
    public abstract void a(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    // Error
    public abstract void a(String errorDescription);
}
