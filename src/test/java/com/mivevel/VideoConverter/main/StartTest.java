/*
 * Checks what a user sees at start, through the activity's lifecycle, and when going back. At
 * start every card and the settings icon are visible, the banner sits in its container, the title
 * is empty and there is no up arrow. The banner follows pause, resume and destroy. Pressing up
 * from a tool screen brings back the home fragment with that same home state.
 */
package com.mivevel.VideoConverter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.e_2;
import com.mivevel.VideoConverter.IdsServer;
import com.mivevel.VideoConverter.R;
import com.mivevel.VideoConverter.tools.ToolFragment;

import org.junit.Test;

// Start and lifecycle
public class StartTest extends AppTest {

    private boolean upArrowShown() {
        // DISPLAY_HOME_AS_UP is the flag that setDisplayHomeAsUpEnabled turns on or off.
        return (activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Test
    public void startShowsHomeScreen() throws Exception {
        server = new IdsServer(idsUrl());
        start();
        // The banner is checked only after the ids fetch has run.
        fetchIds();
        for (int id : new int[]{R.id.cardVideoToGIF, R.id.cardImagesToGIF, R.id.cardCaptureImage,
                R.id.cardVideoToAudio, R.id.cardVideoCutter, R.id.cardGallery, R.id.settings_icon}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // The banner must be the first child of its container.
        assertTrue(((ViewGroup) activity.findViewById(R.id.bannerAdViewContainer)).getChildAt(0)
                instanceof e_2);
        assertEquals("", activity.getTitle().toString());
        assertFalse(upArrowShown());
    }

    @Test
    public void bannerFollowsFragmentLifecycle() {
        storeIds();
        start();
        e_2 banner = fragment.bannerAdView;
        controller.pause();
        // paused and destroyed are the flags that e_2 sets when it is paused, resumed and
        // destroyed.
        assertTrue(banner.paused);
        controller.resume();
        assertFalse(banner.paused);
        // The controller must go through pause and stop before destroy, the order Android's
        // lifecycle requires.
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed);
    }

    @Test
    public void backFromToolScreenReturnsHome() {
        storeIds();
        start();
        activity.findViewById(R.id.cardGallery).performClick();
        // The back stack transaction commits on the main looper, so the looper is idled before
        // looking at the container.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof ToolFragment);
        assertTrue(upArrowShown());

        // clickMenuItem reaches onOptionsItemSelected, which pops the back stack.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
        assertEquals("", activity.getTitle().toString());
        assertFalse(upArrowShown());
    }
}
