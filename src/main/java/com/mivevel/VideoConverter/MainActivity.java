/*
 * Keeps one fragment at a time in R.id.container. onCreate adds the home fragment only on a fresh
 * start. openFragment swaps in a ToolFragment, records the swap on the back stack and turns the up
 * arrow on, and the up item pops that entry again. clickCount and the preference name are static,
 * so the fragments and the tests all share one copy of each.
 */
package com.mivevel.VideoConverter;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.MenuItem;

import com.mivevel.VideoConverter.main.MainFragment;
import com.mivevel.VideoConverter.tools.ToolFragment;

/**
 * Hosts MainFragment, the home screen, and opens the tool screen for the chosen media on top of
 * it. The up arrow goes back.
 */
public class MainActivity extends Activity {

    // Preferences that hold the ad ids (BANNER, INTERSTITIAL) and the ADS_TYPE choice
    public static final String PREFS_NAME = "VideoConverterPrefs";
    // Counts card taps; MainFragment shows an interstitial on every third
    public static int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment it already held, so adding
        // another here would put a second home screen over the first.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.container, new MainFragment()).commit();
        }
    }

    // The up arrow shows everywhere but on the home screen
    public void setHomeState(boolean home) {
        getActionBar().setDisplayHomeAsUpEnabled(!home);
    }

    // Opens the tool screen for AppUtils.mode with the media in bundle
    public void openFragment(Bundle bundle) {
        Fragment fragment = new ToolFragment();
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction().replace(R.id.container, fragment)
                .addToBackStack(null).commit();
        // Only the up arrow is switched here; nothing in this class hides it again when the entry
        // is popped.
        setHomeState(false);
    }

    /**
     * The text travels under the key "text" with no media. MediaTest expects the gallery card to
     * pass an empty string this way.
     */
    public void openFragmentWithText(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        openFragment(bundle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Undoes the replace made in openFragment. On an empty back stack this does nothing,
            // yet the item is still reported as handled.
            getFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
