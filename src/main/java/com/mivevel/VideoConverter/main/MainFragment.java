/*
 * Home screen that offers six entry points, sends the user to a picker or camera, and hands the
 * chosen video path or image list to MainActivity after setting AppUtils.mode. Ad unit ids come
 * from SharedPreferences. When none is stored, FetchAdIdsTask downloads them as JSON and stores
 * them, and only then are the banner and interstitial set up, so both paths end in loadBannerAd
 * and loadInterstitialAd. Each card tap records a mediaType, which onActivityResult later reads to
 * choose the mode, and each tap also counts toward showInterstitialAd. The settings icon opens a
 * consent form, whose result is saved as ADS_TYPE.
 */
package com.mivevel.VideoConverter.main;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.mivevel.VideoConverter.MainActivity;
import com.mivevel.VideoConverter.R;
import com.mivevel.VideoConverter.Utils.AppUtils;
import com.mivevel.VideoConverter.Utils.UriUtils;
import com.mivevel.VideoConverter.model.AdIds;
import com.vlk.multimager.activities.GalleryActivity;
import com.vlk.multimager.activities.MultiCameraActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends Fragment {

    /**
     * Set in initViews from getActivity(). The click handlers, onActivityResult and onResume cast
     * it to MainActivity, so the host must be one.
     */
    Activity activity;

    /**
     * Static, so it is shared by every instance. See showInterstitialAd for how it combines with
     * MainActivity.clickCount.
     */
    static int adFrequency = 3;
    // Stores UI widgets
    LinearLayout row2Layout;
    CardView cardVideoToGif;
    CardView cardImagesToGif;
    CardView cardCaptureImage;
    CardView cardVideoToAudio;
    CardView cardVideoCutter;
    CardView cardGallery;
    ImageView settingsIcon;
    FrameLayout bannerContainer;
    e_2 bannerAdView;
    boolean bannerLoaded;
    /**
     * Created only once ad ids are known, either in initViews or in FetchAdIdsTask.onPostExecute.
     * It is null until then.
     */
    com.google.android.gms.ads.h interstitialAd;
    // Stores current instances of progress dialog
    private ProgressDialog progressDialog;
    // Stores String which decide Ads Type
    String adsType;
    // Stores current instance of consentForm
    private ConsentForm consentForm;
    // String for logging
    private final String logTag = "MainFragment";
    // Store string for file type
    // For example: gif (Images to Gif conversion) or audio (video to audio conversion) ...
    private String mediaType="gif";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once per view creation. Consent choices written later by setPersonalizedAds or
        // setNonPersonalizedAds reach ad requests only after the view is created again.
        adsType = getContext().getSharedPreferences(MainActivity.PREFS_NAME,
                Context.MODE_PRIVATE).getString("ADS_TYPE", "personalized");

        // Not cancelable. FetchAdIdsTask shows it before the fetch and dismisses it in
        // onPostExecute on success and on failure alike; if the screen was left, it went with it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading ...");

        // Must run before the listeners below are attached, because it assigns the card fields
        // they use.
        initViews(view);

        // mediaType is set after the chooser or picker is started but before any result can come
        // back, so onActivityResult still sees the value for this tap.
        cardVideoToGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooser(cardVideoToGif);
                mediaType = "gif";
                showInterstitialAd();
            }
        });

        cardImagesToGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooser(cardImagesToGif);
                mediaType = "gif";
                showInterstitialAd();
            }
        });

        // Picks an existing video, as the next two cards do. Only the mediaType differs, and
        // onActivityResult maps it to mode 3, 4 or 5.
        cardCaptureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickVideo();
                mediaType = "image";
                showInterstitialAd();
            }
        });

        cardVideoToAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickVideo();
                mediaType = "audio";
                showInterstitialAd();
            }
        });

        cardVideoCutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickVideo();
                mediaType = "video";
                showInterstitialAd();
            }
        });

        // No picker and no onActivityResult round trip: MainActivity's fragment is opened directly
        // with mode 6 and an empty text.
        cardGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.mode = 6;
                ((MainActivity) activity).openFragmentWithText("");
                showInterstitialAd();
            }
        });

        settingsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a true result from this ConsentInformation check builds and shows the form.
                // Otherwise the user gets the Toast.
                if (ConsentInformation.a(getContext()).e()) {
                    showConsentForm();
                } else {
                    Toast.makeText(getContext(), "This option is available only for European Users",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Binds every view and attaches the banner view to its container. It then either applies the
     * stored ad ids at once or starts FetchAdIdsTask, which applies them when it completes.
     */
    private void initViews(View view) {
        activity = getActivity();

        // Initialize UI reference to all views
        row2Layout = view.findViewById(R.id.linearRow2);
        cardVideoToGif = view.findViewById(R.id.cardVideoToGIF);
        cardImagesToGif = view.findViewById(R.id.cardImagesToGIF);
        cardCaptureImage = view.findViewById(R.id.cardCaptureImage);
        cardVideoToAudio = view.findViewById(R.id.cardVideoToAudio);
        cardVideoCutter = view.findViewById(R.id.cardVideoCutter);
        cardGallery = view.findViewById(R.id.cardGallery);
        settingsIcon = view.findViewById(R.id.settings_icon);
        bannerContainer = view.findViewById(R.id.bannerAdViewContainer);

        // Adding banner ad to FrameLayout container
        bannerAdView = new e_2(getContext());
        bannerAdView.setAdSize(d_2.a);
        SharedPreferences preferences = getContext().getSharedPreferences(MainActivity.PREFS_NAME,
                Context.MODE_PRIVATE);

        // An empty string means no id is stored yet. The same empty check below then starts a
        // fetch instead of loading ads, and the banner gets its id once the fetch ends.
        bannerContainer.addView(bannerAdView);

        // If there is no existing banner id saved; fetch Ad ids from server
        // Else Ad ids are already saved, use them
        if (getContext().getSharedPreferences(MainActivity.PREFS_NAME,
                Context.MODE_PRIVATE).getString("BANNER", "").equals("")) {
            // On this path ads are set up in onPostExecute, and interstitialAd stays null until
            // the task finishes.
            new FetchAdIdsTask().execute(getResources().getString(R.string.ids_url));
        } else {
            bannerAdView.setAdUnitId(preferences.getString("BANNER", ""));
            interstitialAd = new com.google.android.gms.ads.h(getContext());
            // If BANNER is stored but INTERSTITIAL is not, the "NOTHING !!!" default becomes the
            // interstitial id.
            interstitialAd.a(preferences.getString(
                    "INTERSTITIAL", "NOTHING !!!"));
            Log.d(logTag, "Interstitial id -> " + interstitialAd.a());
            loadBannerAd();
            loadInterstitialAd();

        }
    }

    /**
     * Downloads the ids off the main thread. onPreExecute shows progressDialog, doInBackground
     * returns an AdIds or null, and onPostExecute stores and applies the ids on the main thread.
     */
    public class FetchAdIdsTask extends AsyncTask<String, Void, AdIds> {
        @Override
        protected AdIds doInBackground(String... urls) {
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;

            try {
                URL url = new URL(urls[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream));
                // readLine strips line breaks, so the lines are joined with none in between. JSON
                // parsing does not need them.
                StringBuffer buffer = new StringBuffer();
                String line = "";
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                String adIdsJson = buffer.toString();
                Log.d("json", adIdsJson);
                AdIds adIds = new AdIds();

                // Collect Data from JSON server response
                JSONArray jsonArray = new JSONArray(adIdsJson);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String banner = jsonObject.getString("banner_id");
                String interstitial = jsonObject.getString("interstitial_id");

                adIds.setBannerId(banner);
                adIds.setInterstitialId(interstitial);
                return adIds;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs after the return above and after every catch. The connection is
                // disconnected first, then the reader is closed.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }

                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Reached only after one of the three caught exceptions. onPostExecute treats null as
            // a failed fetch and shows a Toast.
            return null;
        }

        @Override
        protected void onPostExecute(AdIds adIds) {
            super.onPostExecute(adIds);
            // The fragment was left while fetching; the one that replaces it fetches again.
            if (getContext() == null)
                return;

            if (adIds == null) {
                Toast.makeText(getContext(), "Not able to fetch data from server, please check url.", Toast.LENGTH_SHORT)
                        .show();
            } else {
                SharedPreferences sharedPreferences =
                        getContext().getSharedPreferences(MainActivity.PREFS_NAME,
                                Context.MODE_PRIVATE);
                // Ids that are already stored are kept, not overwritten by this result.
                if (sharedPreferences.getString("BANNER", "").equals("")) {
                    sharedPreferences.edit().putString("BANNER", adIds.getBannerId()).apply();
                    sharedPreferences.edit().putString("INTERSTITIAL", adIds.getInterstitialId()).apply();
                }
            }

            // Applied after success and failure alike. After a failed fetch with nothing stored,
            // the banner gets the "" default and the interstitial id falls back to "NOTHING !!!".
            SharedPreferences sharedPreferences =
                    getContext().getSharedPreferences(MainActivity.PREFS_NAME,
                            Context.MODE_PRIVATE);
            Log.d("TAG", sharedPreferences.getString("BANNER", "NOTHING !!!"));
            bannerAdView.setAdUnitId(sharedPreferences.getString("BANNER", ""));
            interstitialAd = new com.google.android.gms.ads.h(getContext());
            interstitialAd.a(sharedPreferences.getString("INTERSTITIAL", "NOTHING !!!"));
            Log.d(logTag, "Interstitial id -> " + interstitialAd.a());
            loadBannerAd();
            loadInterstitialAd();

            // Dismissed only after both ads have been configured and their loads started.
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
    }

    /**
     * Builds the request from adsType. Only "non-personalized" adds the AdMobAdapter extras;
     * "personalized" and any other value get the plain request. A new listener replaces the old
     * one on every call, before the request is sent.
     */
    private void loadBannerAd() {
        Log.d(logTag, "loadBannerAd: --> " + bannerAdView.getAdUnitId());
        c_2 adRequest;
        if (adsType.equals("personalized")) {
            adRequest = new c_2.a()
                    .a();
        } else if (adsType.equals("non-personalized")) {
            adRequest = new c_2.a()
                    .a(AdMobAdapter.class,
                            createNonPersonalizedExtras())
                    .a();
        } else {
            adRequest = new c_2.a()
                    .a();
        }
        Log.d(logTag, "loadBannerAd: --> " + adsType);
        bannerAdView.setAdListener(new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
                bannerLoaded = true;
                bannerAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void a(int errorCode) {
                bannerLoaded = false;
                Log.d(logTag, "onAdFailedToLoad: errorCode: "+errorCode);
            }

            @Override
            public void b() {
                super.b();
            }

            @Override
            public void c() {
                bannerLoaded = false;
                bannerAdView.setVisibility(View.VISIBLE);
                Log.d(logTag, "onAdClosed: ");
            }

            @Override
            public void d() {
                Log.d(logTag, "onAdLeftApplication: ");
            }
        });
        bannerAdView.a(adRequest);
    }

    /**
     * Chooses the request from adsType the same way loadBannerAd does. It needs interstitialAd to
     * be non-null and its id already set, which both callers in initViews and onPostExecute
     * ensure.
     */
    private void loadInterstitialAd() {
        c_2 interstitialAdRequest;
        if (adsType.equals("personalized")) {
            interstitialAdRequest = new c_2.a()
                    .a();
        } else if (adsType.equals("non-personalized")) {
            interstitialAdRequest = new c_2.a()
                    .a(AdMobAdapter.class,
                            createNonPersonalizedExtras())
                    .a();
        } else {
            interstitialAdRequest = new c_2.a()
                    .a();
        }
        Log.d(logTag, "loadInterstitialAd: --> "+adsType);
        interstitialAd.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
                super.a();
                Log.d(logTag, "onAdLoaded: ");
            }

            @Override
            public void a(int errorCode) {
                super.a(errorCode);
                Log.d(logTag, "onAdFailedToLoad: "+errorCode);
            }

            @Override
            public void b() {
                super.b();
                Log.d(logTag, "onAdOpened: ");
            }

            @Override
            public void c() {
                super.c();
                // Calls loadInterstitialAd again. That builds a new request from the current
                // adsType and installs a fresh listener in place of this one.
                loadInterstitialAd();
                Log.d(logTag, "onAdClosed: ");
            }

            @Override
            public void d() {
                super.d();
                Log.d(logTag, "onAdLeftApplication: ");
            }
        });
        interstitialAd.a(interstitialAdRequest);
    }

    /**
     * Used only by the two GIF cards. Both listeners keep the card that was passed in, so
     * captureMedia and pickMedia can branch on its id.
     */
    private void showChooser(final CardView cardView) {
        final android.support.design.widget.c dialog = new android.support.design.widget.c(
                activity);
        dialog.setContentView(R.layout.dialog_chooser);

        CardView cardViewCamera = dialog.findViewById(R.id.cardCamera);
        CardView cardViewGallery = dialog.findViewById(R.id.cardGallery);


        cardViewCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the permission, only the request is made and nothing is launched. The
                // dialog is dismissed in both cases.
                if (activity.checkSelfPermission(Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    AppUtils.requestCameraPermission(activity);
                } else {
                    captureMedia(cardView);
                }
                dialog.dismiss();
            }
        });

        cardViewGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    AppUtils.requestStoragePermission(activity);
                } else {
                    pickMedia(cardView);
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void captureMedia(CardView cardView) {
        // Only the video-to-GIF card records video. Any other card, which from showChooser can
        // only be the images card, captures images.
        switch (cardView.getId()) {
            case R.id.cardVideoToGIF:
                captureVideo();
                break;
            default:
                captureImages();
                break;
        }
    }

    private void pickMedia(CardView cardView) {
        switch (cardView.getId()) {
            case R.id.cardVideoToGIF:
                pickVideo();
                break;
            default:
                pickImages();
                break;
        }
    }

    private void captureVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // EXTRA_DURATION_LIMIT is in seconds, so recordings are capped at 30 seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        // Shares request code 101 with pickVideo, so a recorded clip goes through the same path
        // lookup and length check in onActivityResult.
        startActivityForResult(intent, 101);
    }

    private void captureImages() {
        Intent intent = new Intent(activity, MultiCameraActivity.class);
        com.vlk.multimager.b.b params = new com.vlk.multimager.b.b();
        params.b(10);
        intent.putExtra("PARAMS", params);
        // Request code 102 is handled together with 103 in onActivityResult, and both read the
        // BUNDLE_LIST extra.
        startActivityForResult(intent, 102);
    }

    private void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        // EXTRA_LOCAL_ONLY asks the chooser to offer only media already on the device.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        startActivityForResult(Intent.createChooser(intent, "Select Video"), 101);
    }

    private void pickImages() {
        Intent intent = new Intent(activity, GalleryActivity.class);
        com.vlk.multimager.b.b params = new com.vlk.multimager.b.b();
        params.b(10);
        params.a(10);
        intent.putExtra("PARAMS", params);
        startActivityForResult(intent, 103);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancel, is ignored. Code 101 turns the
        // video uri into a file path, checks its length and opens MainActivity's fragment. Codes
        // 102 and 103 pass the image list on.
        if (resultCode == Activity.RESULT_OK) {
            String videoPath;
            switch (requestCode) {
                case 101:
                    Uri videoUri = data.getData();
                    videoPath = UriUtils.getPath(activity, videoUri);
                    // A null path from UriUtils ends the case with no message.
                    if (videoPath != null) {
                        MediaPlayer mp = MediaPlayer.create(activity,
                                Uri.parse(videoPath));
                        // A video that the player can't open is skipped like a null path.
                        if (mp == null)
                            break;
                        // getDuration is in milliseconds and integer division truncates. So
                        // 3,600,999 ms gives 3600 and passes, while 3,601,000 ms gives 3601 and is
                        // rejected. release runs before the branch, so the player is freed on both
                        // outcomes.
                        int duration = mp.getDuration() / 1000;
                        mp.release();
                        if (duration > 3600) {
                            Toast.makeText(activity, "Video length exceeds limit", Toast.LENGTH_SHORT).show();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("video", videoPath);
                            // Decides which fragment to be called
                            // based on our 'mediaType' instance of String
                            switch (mediaType) {
                                case "gif":
                                    AppUtils.mode = 2;
                                    break;
                                case "image":
                                    AppUtils.mode = 3;
                                    break;
                                case "audio":
                                    AppUtils.mode = 4;
                                    break;
                                case "video":
                                    AppUtils.mode = 5;
                                    break;
                            }
                            ((MainActivity) activity).openFragment(bundle);
                        }
                    }
                    break;
                case 102:
                case 103:
                    ArrayList<com.vlk.multimager.b.a> imagesList =
                            data.getParcelableArrayListExtra("BUNDLE_LIST");
                    sendImagesToActivity(imagesList);
                    break;
            }
        }
    }

    /**
     * Collects one string per selected item into images and passes them under the "images" key
     * with mode 1. An empty selection opens nothing.
     */
    private void sendImagesToActivity(ArrayList<com.vlk.multimager.b.a> imagesList) {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < imagesList.size(); i++) {
            images.add(imagesList.get(i).c);
        }

        if (!images.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("images", images);
            AppUtils.mode = 1;
            ((MainActivity) activity).openFragment(bundle);
        }
    }

    private void showConsentForm() {
        URL privacyUrl = null;
        try {
            // A malformed privacy URL is only logged, and the builder then receives null.
            privacyUrl = new URL(getResources().
                    getString(R.string.privacy_policy_url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // consentForm is assigned before consentForm.a() runs, so any callback that reaches
        // showLoadedConsentForm finds the field set.
        consentForm = new ConsentForm.Builder(getContext(), privacyUrl)
                .a(new ConsentFormListener() {
                    @Override
                    public void a() {
                        /* Called when consent form is loaded. */
                        Log.d(logTag,
                                "Requesting Consent: onConsentFormLoaded");
                        showLoadedConsentForm();
                    }

                    @Override
                    public void b() {
                        /* Called when consent form is opened. */
                        Log.d(logTag,
                                "Requesting Consent: onConsentFormOpened");
                    }

                    @Override
                    public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        /* Called when consent form is closed. */
                        Log.d(logTag,
                                "Requesting Consent: onConsentFormClosed");
                        // When userPrefersAdFree is true, no ads preference is written.
                        if (userPrefersAdFree) {
                            Log.d(logTag,
                                    "Requesting Consent: User prefers AdFree");
                        } else {
                            Log.d(logTag,
                                    "Requesting Consent: Requesting consent again");
                            // UNKNOWN is handled like NON_PERSONALIZED. The choice is only written
                            // to preferences, so this fragment's adsType field keeps its old
                            // value.
                            switch (consentStatus) {
                                case PERSONALIZED:
                                    setPersonalizedAds();
                                    break;
                                case NON_PERSONALIZED:
                                    setNonPersonalizedAds();
                                    break;
                                case UNKNOWN:
                                    setNonPersonalizedAds();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void a(String errorDescription) {
                    /* Called when consent form has error. */
                        Log.d(logTag,
                                "Requesting Consent: onConsentFormError. Error - " + errorDescription);

                    }
                }).a().b().c();
        consentForm.a();
    }

    private void showLoadedConsentForm() {
        // A null form is only logged. Otherwise consentForm.b() is called.
        if (consentForm == null) {
            Log.d(logTag, "Consent form is null");
        }
        if (consentForm != null) {
            Log.d(logTag, "Showing consent form");
            consentForm.b();
        } else {
            Log.d(logTag, "Not Showing consent form");
        }
    }

    private void setPersonalizedAds() {
        getContext().getSharedPreferences(MainActivity.PREFS_NAME,
                Context.MODE_PRIVATE)
                .edit().putString("ADS_TYPE", "personalized").apply();
    }

    private void setNonPersonalizedAds() {
        getContext().getSharedPreferences(MainActivity.PREFS_NAME,
                Context.MODE_PRIVATE)
                .edit().putString("ADS_TYPE", "non-personalized").apply();
    }

    /**
     * "npa" set to "1" is the AdMob extra that asks for non-personalized ads. Both load methods
     * pass it together with AdMobAdapter.
     */
    public Bundle createNonPersonalizedExtras() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    /**
     * The check uses MainActivity.clickCount before it is incremented. With adFrequency 3 it
     * passes at counts 3, 6, 9 and so on, and only if interstitialAd.b() is also true. If the
     * count starts at 0, that is the 4th, 7th and 10th counted tap. Every call increments the
     * count, whether or not the ad is shown.
     */
    public void showInterstitialAd(){
        //show interstitialAd
        if (interstitialAd.b() && MainActivity.clickCount%adFrequency == 0 && MainActivity.clickCount!=0)
            interstitialAd.c();
        MainActivity.clickCount++;
    }

    @Override
    public void onResume() {
        super.onResume();
        // bannerAdView is assigned only in initViews, which is why onResume, onPause and onDestroy
        // all check it for null.
        if (bannerAdView != null)
            bannerAdView.a();
        // Runs each time this screen returns to the foreground: it clears the title and calls
        // setHomeState(true) on MainActivity.
        activity.setTitle("");
        ((MainActivity)activity).setHomeState(true);
    }

    @Override
    public void onPause() {
        // Calls bannerAdView.b() before super.onPause, the reverse of onResume, which calls super
        // first.
        if (bannerAdView != null)
            bannerAdView.b();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Calls bannerAdView.c() before super.onDestroy.
        if (bannerAdView != null)
            bannerAdView.c();
        super.onDestroy();
    }
}
