/*
 * Carries one string through a Parcel: writeToParcel writes it, and CREATOR reads it back.
 */
package com.google.android.gms.adservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Play services' ad info parcel: the version of the ad SDK making the request.
 */
public final class AdInfoParcel implements Parcelable {

    public static final Creator<AdInfoParcel> CREATOR = new Creator<AdInfoParcel>() {
        @Override
        public AdInfoParcel createFromParcel(Parcel in) {
            return new AdInfoParcel(in.readString());
        }

        @Override
        public AdInfoParcel[] newArray(int size) {
            return new AdInfoParcel[size];
        }
    };

    public final String sdkVersion;

    public AdInfoParcel(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(sdkVersion);
    }
}
