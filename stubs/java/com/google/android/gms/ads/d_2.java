// Stand-in for the ads SDK's AdSize (shrunk name d_2); a is the banner size.
package com.google.android.gms.ads;

public class d_2 {

    /**
     * Holds no width or height, unlike the SDK's BANNER size of 320 by 50 dp.
     */
    public static final d_2 a = new d_2();
}
