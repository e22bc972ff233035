/*
 * Immutable value object for one ad response, exchanged through Android parcels. Callers build it
 * from an AdResponseParams plus an ad unit id, which stamps version 2, while AdResponseDataCreator
 * rebuilds it field by field through the package-private constructor when reading a parcel.
 * writeToParcel hands the whole object to the creator, so the field numbering lives in one place.
 */
package com.google.android.gms.adservice;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.client.common.parcel.ParcelData;

/**
 * Parcelable data holder; see AdResponseDataCreator for the field layout.
 */

public final class AdResponseData implements ParcelData {

    /**
     * Android looks up a static field named CREATOR to rebuild parcelled objects, so this name
     * must stay as it is.
     */
    public static final AdResponseDataCreator CREATOR = new AdResponseDataCreator();

    /**
     * Format version: 2 when built from AdResponseParams, or whatever the parcel carried when read
     * back, and 0 if that field was absent.
     */
    public final int version;
    public final Bundle extras;
    public final AdRequestParcel adRequest;
    public final AdSizeParcel adSize;
    public final String packageName;
    public final ApplicationInfo applicationInfo;
    public final PackageInfo packageInfo;
    public final String adUnitId;
    public final String contentUrl;
    public final String htmlBody;
    public final AdInfoParcel adInfo;
    public final Bundle extras2;

    /**
     * Takes every field including version, so the parcel reader can restore exactly what was
     * written.
     */
    AdResponseData(int version, Bundle extras, AdRequestParcel adRequest, AdSizeParcel adSize,
        String packageName, ApplicationInfo applicationInfo,
        PackageInfo packageInfo, String adUnitId,
        String contentUrl, String htmlBody, AdInfoParcel adInfo, Bundle extras2) {
        this.version = version;
        this.extras = extras;
        this.adRequest = adRequest;
        this.adSize = adSize;
        this.packageName = packageName;
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
        this.adUnitId = adUnitId;
        this.contentUrl = contentUrl;
        this.htmlBody = htmlBody;
        this.adInfo = adInfo;
        this.extras2 = extras2;
    }

    private AdResponseData(Bundle extras, AdRequestParcel adRequest, AdSizeParcel adSize, String packageName,
            ApplicationInfo applicationInfo,
            PackageInfo packageInfo, String adUnitId, String contentUrl, String htmlBody,
            AdInfoParcel adInfo, Bundle extras2) {
        // Pins the version to 2 for objects created locally rather than read from a parcel.
        this(2, extras, adRequest, adSize, packageName, applicationInfo,
                packageInfo, adUnitId, contentUrl, htmlBody, adInfo, extras2);
    }

    /**
     * Combines the caller's parameter bundle with a separately supplied ad unit id, because
     * AdResponseParams has no field for it.
     */
    public AdResponseData(AdResponseParams param, String adUnitId) {
        this(param.extras,
             param.adRequest,
             param.adSize,
             param.packageName,
             param.applicationInfo,
             param.packageInfo,
             adUnitId,
             param.contentUrl,
             param.htmlBody,
             param.adInfo,
             param.extras2);
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Delegates so that reading and writing use the same field numbers, kept side by side in
        // AdResponseDataCreator.
        AdResponseDataCreator.writeToParcel(this, parcel, flags);
    }

    /**
     * Groups every AdResponseData field except version and adUnitId so callers can pass them as
     * one argument.
     */
    public static final class AdResponseParams {

        public final Bundle extras;
        public final AdRequestParcel adRequest;
        public final AdSizeParcel adSize;
        public final String packageName;
        public final ApplicationInfo applicationInfo;
        public final PackageInfo packageInfo;
        public final String contentUrl;
        public final String htmlBody;
        public final AdInfoParcel adInfo;
        public final Bundle extras2;

        public AdResponseParams(Bundle extras, AdRequestParcel adRequest, AdSizeParcel adSize, String packageName,
                ApplicationInfo applicationInfo, PackageInfo packageInfo, String contentUrl,
                String htmlBody, AdInfoParcel adInfo, Bundle extras2) {
            this.extras = extras;
            this.adRequest = adRequest;
            this.adSize = adSize;
            this.packageName = packageName;
            this.applicationInfo = applicationInfo;
            this.packageInfo = packageInfo;
            this.contentUrl = contentUrl;
            this.htmlBody = htmlBody;
            this.adInfo = adInfo;
            this.extras2 = extras2;
        }
    }

}
