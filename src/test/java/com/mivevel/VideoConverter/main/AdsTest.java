/*
 * Checks how MainFragment gets its ad unit ids and uses them. The first start fetches the ids from
 * an IdsServer at the app's ids_url behind a progress dialog and stores them in preferences, later
 * starts read the stored ones, and a failed fetch shows a toast and stores nothing. The tests also
 * drive the interstitial by tapping a card and the privacy dialog through the settings icon.
 * Results are read from the public fields of e_2 and h.
 */
package com.mivevel.VideoConverter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.mivevel.VideoConverter.IdsServer;
import com.mivevel.VideoConverter.MainActivity;
import com.mivevel.VideoConverter.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

// The ad ids, the interstitial and the ad privacy choice
public class AdsTest extends AppTest {

    @Test
    public void fetchStoresIdsAndLoadsAds() throws Exception {
        server = new IdsServer(idsUrl());
        start();
        // The fetch is held in AppTest's paused executor, so the dialog is still showing right
        // after start.
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        fetchIds();
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertEquals("banner-unit-1", prefs().getString("BANNER", ""));
        assertEquals("interstitial-unit-1", prefs().getString("INTERSTITIAL", ""));
        // h.a() returns the interstitial's unit id and h.b() whether it is loaded. Both e_2 and h
        // load every request at once, so each ad counts as loaded as soon as it is requested.
        assertEquals("interstitial-unit-1", fragment.interstitialAd.a());
        assertEquals("banner-unit-1", fragment.bannerAdView.getAdUnitId());
        assertTrue(fragment.bannerLoaded && fragment.interstitialAd.b());
    }

    @Test
    public void fetchEndsAfterRotation() throws Exception {
        server = new IdsServer(idsUrl());
        start();
        // Recreating before the held fetch runs checks that its result reaches the new fragment
        // rather than the destroyed one. That is why the fragment is looked up again afterwards.
        controller.recreate();
        fetchIds();
        fragment = (MainFragment) controller.get().getFragmentManager().findFragmentById(R.id.container);
        assertEquals("banner-unit-1", fragment.bannerAdView.getAdUnitId());
    }

    @Test
    public void failedFetchStoresNothing() throws Exception {
        // With no server listening the fetch fails. The second round uses a server built with
        // "[]", and that must count as a failure too.
        start(); // no server
        fetchIds();
        assertFetchFailed(1);
        server = new IdsServer(idsUrl(), "[]");
        start();
        fetchIds();
        // ShadowToast counts toasts across both starts, so the second check expects 2.
        assertFetchFailed(2);
    }

    private void assertFetchFailed(int toasts) {
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("Not able to fetch data from server, please check url.",
                ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("BANNER"));
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        // Even after a failed fetch, both the banner and the interstitial end up loaded.
        assertTrue(fragment.bannerLoaded && fragment.interstitialAd.b());
    }

    @Test
    public void storedIdsAreNotFetched() throws Exception {
        server = new IdsServer(idsUrl());
        storeIds();
        start();
        fetchIds();
        // requests counts the server's hits. Zero shows that stored ids skip the network entirely.
        assertEquals(0, server.requests.get());
        assertEquals("stored-banner", fragment.bannerAdView.getAdUnitId());
        assertEquals("stored-interstitial", fragment.interstitialAd.a());
        // With no ADS_TYPE preference, the banner request carries no AdMobAdapter extras.
        assertNull(fragment.bannerAdView.request.a(AdMobAdapter.class));
    }

    private long logged(String message) {
        // Counts only the lines logged under the tag MainFragment whose message matches exactly,
        // including the trailing space.
        return ShadowLog.getLogsForTag("MainFragment").stream().filter(l -> l.msg.equals(message)).count();
    }

    @Test
    public void interstitialShowsOnFourthTap() {
        storeIds();
        start();
        View card = activity.findViewById(R.id.cardVideoCutter);
        // Three taps leave clickCount at 3 and open no interstitial.
        for (int tap = 0; tap < 3; tap++) {
            card.performClick();
        }
        assertEquals(0, logged("onAdOpened: "));
        // The fourth tap, with clickCount at 4, opens the interstitial.
        card.performClick();
        assertEquals(4, MainActivity.clickCount);
        assertEquals(1, logged("onAdOpened: "));
        // Two loads: one at start and one after the show. h.c() reports closed at once and clears
        // loaded, so b() being true here proves the reload happened.
        assertEquals(2, logged("onAdLoaded: "));
        assertTrue(fragment.interstitialAd.b());
    }

    /**
     * Opens the privacy dialog from the settings icon and presses one button. It then idles the
     * main looper so the choice is stored before the caller asserts.
     */
    private void chooseConsent(int button) {
        activity.findViewById(R.id.settings_icon).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void consentChoiceIsStoredInEea() {
        storeIds();
        start();
        // The negative button is the "Non-personalized" one in ConsentForm.b(), and the positive
        // one is "Personalized".
        chooseConsent(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("non-personalized", prefs().getString("ADS_TYPE", null));
        chooseConsent(AlertDialog.BUTTON_POSITIVE);
        assertEquals("personalized", prefs().getString("ADS_TYPE", null));
    }

    @Test
    public void consentIsOnlyForEuropeanUsers() {
        storeIds();
        start();
        // Under the default test locale the country is not in the EEA list, so the tap gives a
        // toast instead of the dialog.
        activity.findViewById(R.id.settings_icon).performClick();
        assertEquals("This option is available only for European Users",
                ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("ADS_TYPE"));
    }

    @Test
    public void nonPersonalizedRequestsCarryNpa() {
        storeIds();
        prefs().edit().putString("ADS_TYPE", "non-personalized").apply();
        start();
        // With ADS_TYPE set to non-personalized, both requests carry the AdMobAdapter extras
        // bundle with npa set to "1".
        assertEquals("1", fragment.bannerAdView.request.a(AdMobAdapter.class).getString("npa"));
        assertEquals("1", fragment.interstitialAd.request.a(AdMobAdapter.class).getString("npa"));
    }
}
