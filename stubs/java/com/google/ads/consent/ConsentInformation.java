// Stand-in for the consent SDK's ConsentInformation: it tells from the device's country, not
// from a server, whether the user is in the European Economic Area.
package com.google.ads.consent;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class ConsentInformation {

    private static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK",
            "EE", "FI", "FR", "DE", "GR", "HU", "IS", "IE", "IT", "LV", "LI", "LT", "LU", "MT", "NL",
            "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE");

    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    public static ConsentInformation a(Context context) {
        return new ConsentInformation(context);
    }

    // True when the device's country is in the EEA or unknown
    public boolean e() {
        String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        return country.isEmpty() || EEA.contains(country);
    }
}
