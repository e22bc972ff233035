/*
 * Carries the keywords string through a Parcel: writeToParcel writes it, and CREATOR reads it
 * back.
 */
package com.google.android.gms.adservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Play services' ad request parcel: what the app asks the ad for (its keywords).
 */
public final class AdRequestParcel implements Parcelable {

    public static final Creator<AdRequestParcel> CREATOR = new Creator<AdRequestParcel>() {
        @Override
        public AdRequestParcel createFromParcel(Parcel in) {
            return new AdRequestParcel(in.readString());
        }

        @Override
        public AdRequestParcel[] newArray(int size) {
            return new AdRequestParcel[size];
        }
    };

    public final String keywords;

    public AdRequestParcel(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(keywords);
    }
}
