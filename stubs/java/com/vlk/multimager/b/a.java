// Stand-in for the image picker library's Image (shrunk name b.a): c is the image's path.
package com.vlk.multimager.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only the path c, parcelled as one string.
 */
public class a implements Parcelable {

    public String c;

    public a(String path) {
        c = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(c);
    }

    public static final Creator<a> CREATOR = new Creator<a>() {
        @Override
        public a createFromParcel(Parcel parcel) {
            return new a(parcel.readString());
        }

        @Override
        public a[] newArray(int size) {
            return new a[size];
        }
    };
}
