// Stand-in for the consent SDK's ConsentForm: a plain dialog with the privacy policy's address and
// one button for each option offered; it loads nothing from a server.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;

public class ConsentForm {

    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    // Loads: there is nothing to fetch, so it reports loaded
    public void a() {
        // Reports loaded at once, on the calling thread, whereas the consent SDK loads its web
        // form and reports later.
        builder.listener.a();
    }

    // Shows
    public void b() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context)
                .setTitle("Ad privacy")
                .setMessage("Privacy policy: " + builder.privacyUrl)
                .setCancelable(false);
        if (builder.personalized) {
            dialog.setPositiveButton("Personalized", close(ConsentStatus.PERSONALIZED));
        }
        if (builder.nonPersonalized) {
            dialog.setNegativeButton("Non-personalized", close(ConsentStatus.NON_PERSONALIZED));
        }
        dialog.show();
        builder.listener.b();
    }

    private DialogInterface.OnClickListener close(final ConsentStatus status) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // userPrefersAdFree is always false here, since this dialog offers no ad-free
                // option.
                builder.listener.a(status, false);
            }
        };
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder a(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        // Offers personalized ads
        public Builder a() {
            personalized = true;
            return this;
        }

        // Offers non-personalized ads
        public Builder b() {
            nonPersonalized = true;
            return this;
        }

        public ConsentForm c() {
            return new ConsentForm(this);
        }
    }
}
