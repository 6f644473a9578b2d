// Stand-in for the ads SDK's AdRequest (shrunk name c_2) and its builder c_2.a: it holds the
// extras given for each mediation adapter.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class c_2 {

    private final Map<Class<?>, Bundle> extras;

    private c_2(Map<Class<?>, Bundle> extras) {
        this.extras = extras;
    }

    // The extras for adapter, or null
    public Bundle a(Class<?> adapter) {
        return extras.get(adapter);
    }

    public static class a {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        public a a(Class<?> adapter, Bundle bundle) {
            extras.put(adapter, bundle);
            return this;
        }

        public c_2 a() {
            return new c_2(extras);
        }
    }
}
