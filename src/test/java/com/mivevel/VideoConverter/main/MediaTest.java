/*
 * Drives each home card through its choice dialog, permission request and picker, then hands a
 * result back and checks the tool screen's arguments and AppUtils.mode. Permission requests are
 * skipped when reading the started intents. A test provider answers MediaStore queries, and
 * ShadowMediaPlayer is given durations for two videos so the length limit can be tried from both
 * sides.
 */
package com.mivevel.VideoConverter.main;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.mivevel.VideoConverter.R;
import com.mivevel.VideoConverter.Utils.AppUtils;
import com.mivevel.VideoConverter.tools.ToolFragment;
import com.vlk.multimager.activities.GalleryActivity;
import com.vlk.multimager.activities.MultiCameraActivity;
import com.vlk.multimager.b.a;
import com.vlk.multimager.b.b;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;

// The media cards
public class MediaTest extends AppTest {

    // MediaStore stand-in for the test: video n is /sdcard/n.mp4
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Ignores the selection and sort order and always answers one row. The projection is
            // used as given, so the column the app asks for is the one that gets filled.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/" + uri.getLastPathSegment() + ".mp4"});
            return cursor;
        }
    }

    @Before
    public void startHome() {
        storeIds();
        start();
        // MediaInfo takes a duration in milliseconds and a preparation delay. 3600999 ms is
        // accepted below and 3601000 ms refused, so the limit falls between them.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/7.mp4"),
                new ShadowMediaPlayer.MediaInfo(3600999, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/long.mp4"),
                new ShadowMediaPlayer.MediaInfo(3601000, 0));
    }

    // The next activity started for a result, the permission requests left out
    private IntentForResult started() {
        // Permission requests also appear as intents started for a result. This skips them
        // recursively and returns the first real picker, or null.
        IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        return next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())
                ? started() : next;
    }

    private IntentForResult choose(int card, int choice, String permission) {
        activity.findViewById(card).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // The first attempt has no permission yet, so it must request exactly this one and start
        // nothing.
        assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(started());
        // Once the permission is granted, the same tap and choice are repeated, and this time the
        // picker should start.
        shadowOf(activity.getApplication()).grantPermissions(permission);
        activity.findViewById(card).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return started();
    }

    // The arguments of the tool screen shown, or null at home
    private Bundle tool(IntentForResult request, int resultCode, Intent data) {
        // Delivers the result through the activity as if the picker had finished with it.
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        return shown();
    }

    private Bundle shown() {
        // Idles first, so any fragment transaction committed by the result has run before the
        // container is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getFragmentManager().findFragmentById(R.id.container);
        return shown instanceof ToolFragment ? shown.getArguments() : null;
    }

    private Bundle video(IntentForResult request, String uri) {
        return tool(request, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    }

    @Test
    public void videoToGifRecordsOrPicksVideoUpToOneHour() {
        IntentForResult camera = choose(R.id.cardVideoToGIF, R.id.cardCamera, CAMERA);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        // Recording is capped at 30 through EXTRA_DURATION_LIMIT, which counts seconds.
        assertEquals(30, camera.intent.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
        // Camera and gallery share request code 101 for this card, so both come back through one
        // result path.
        assertEquals(101, camera.requestCode);
        IntentForResult gallery = choose(R.id.cardVideoToGIF, R.id.cardGallery, WRITE_EXTERNAL_STORAGE);
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        assertEquals(101, gallery.requestCode);

        // Over the limit, no tool screen opens and a toast appears instead.
        assertNull(video(gallery, "file:///sdcard/long.mp4"));
        assertEquals("Video length exceeds limit", ShadowToast.getTextOfLatestToast());
        // The file Uri's path reaches the tool screen unchanged under "video".
        assertEquals("/sdcard/7.mp4", video(gallery, "file:///sdcard/7.mp4").getString("video"));
        assertEquals(2, AppUtils.mode);
    }

    @Test
    public void imagesToGifOpensCameraOrGallery() {
        IntentForResult camera = choose(R.id.cardImagesToGIF, R.id.cardCamera, CAMERA);
        assertEquals(MultiCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // This card uses 102 for the camera and 103 for the gallery, unlike the shared 101 of the
        // video cards.
        assertEquals(102, camera.requestCode);
        // The PARAMS extra caps the camera at 10 captures, and the gallery check below caps
        // picking at 10 too.
        assertEquals(10, ((b) camera.intent.getSerializableExtra("PARAMS")).captureLimit);
        IntentForResult gallery = choose(R.id.cardImagesToGIF, R.id.cardGallery, WRITE_EXTERNAL_STORAGE);
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        assertEquals(103, gallery.requestCode);
        assertEquals(10, ((b) gallery.intent.getSerializableExtra("PARAMS")).pickerLimit);

        // Two picked images come back under BUNDLE_LIST. The tool screen then gets their paths, in
        // the same order, under "images".
        Intent data = new Intent().putParcelableArrayListExtra("BUNDLE_LIST",
                new ArrayList<>(Arrays.asList(new a("/sdcard/1.jpg"), new a("/sdcard/2.jpg"))));
        assertEquals(Arrays.asList("/sdcard/1.jpg", "/sdcard/2.jpg"),
                tool(gallery, Activity.RESULT_OK, data).getStringArrayList("images"));
        assertEquals(1, AppUtils.mode);
    }

    @Test
    public void videoCardsPickAtOnceAndSetTheirMode() {
        // Registers Media under the MediaStore authority, so a content Uri ending in 7 resolves to
        // /sdcard/7.mp4.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Each pair holds a card id and the mode that card must set.
        int[][] cardModes = {{R.id.cardCaptureImage, 3}, {R.id.cardVideoToAudio, 4}, {R.id.cardVideoCutter, 5}};
        for (int[] cardMode : cardModes) {
            // These cards start the video picker straight away, with no choice dialog and no
            // permission step.
            activity.findViewById(cardMode[0]).performClick();
            IntentForResult picker = started();
            assertEquals(101, picker.requestCode);
            Bundle args = video(picker, MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/7");
            assertEquals("/sdcard/7.mp4", args.getString("video"));
            assertEquals(cardMode[1], AppUtils.mode);
            // Returns to the home screen so the next card's view can be found and tapped.
            activity.getFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void galleryCardOpensToolScreenWithText() {
        activity.findViewById(R.id.cardGallery).performClick();
        // The gallery card opens the tool screen directly, with an empty text argument.
        assertEquals("", shown().getString("text"));
        assertEquals(6, AppUtils.mode);
    }

    @Test
    public void resultsWithNothingToOpenChangeNothing() {
        activity.findViewById(R.id.cardVideoCutter).performClick();
        IntentForResult picker = started();
        // No provider serves the authority "nowhere", so no path is found and nothing opens.
        assertNull(video(picker, "content://nowhere/7")); // no path
        // broken.mp4 has no MediaInfo registered with ShadowMediaPlayer, so the player cannot read
        // it.
        assertNull(video(picker, "file:///sdcard/broken.mp4")); // no player
        // A cancelled result with no data is ignored.
        assertNull(tool(picker, Activity.RESULT_CANCELED, null));
        IntentForResult camera = choose(R.id.cardImagesToGIF, R.id.cardCamera, CAMERA);
        // An empty BUNDLE_LIST opens nothing either.
        assertNull(tool(camera, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("BUNDLE_LIST", new ArrayList<a>())));
        // The mode is still 0, so none of these results set it.
        assertEquals(0, AppUtils.mode);
    }
}
