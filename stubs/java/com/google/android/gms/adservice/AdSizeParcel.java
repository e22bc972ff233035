/*
 * Parcels just width and then height as bare ints, unlike Play services' safe parcels, which tag
 * each field.
 */
package com.google.android.gms.adservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Play services' ad size parcel: the size an ad is asked for, in dp.
 */
public final class AdSizeParcel implements Parcelable {

    public static final Creator<AdSizeParcel> CREATOR = new Creator<AdSizeParcel>() {
        @Override
        public AdSizeParcel createFromParcel(Parcel in) {
            return new AdSizeParcel(in.readInt(), in.readInt());
        }

        @Override
        public AdSizeParcel[] newArray(int size) {
            return new AdSizeParcel[size];
        }
    };

    public final int width;
    public final int height;

    public AdSizeParcel(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(width);
        out.writeInt(height);
    }
}
