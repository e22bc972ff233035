/*
 * Serializes AdResponseData as a length-delimited object of numbered fields. writeToParcel opens
 * an object header, writes field numbers 1 to 12 in order and closes the header. readFromParcel
 * reads the header to learn where the object ends, then reads fields in any order by number until
 * it reaches that position. Each number in the reader's switch must match the number the writer
 * uses for the same field.
 */
package com.google.android.gms.adservice;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.shared.core.util.helper.DeviceInfoProvider;
import app.shared.core.util.parcel.ParcelReadException;

/**
 * Reads and writes AdResponseData parcels.
 */

public final class AdResponseDataCreator implements Parcelable.Creator {



    /**
     * Fields absent from the parcel keep their defaults: 0 for version and null for everything
     * else.
     */
    public static AdResponseData readFromParcel(Parcel parcel) {
        // Returns the parcel position just past this object, which bounds the loop below.
        int end = DeviceInfoProvider.readHeader(parcel);
        int version = 0;
        Bundle extras = null;
        AdRequestParcel adRequest = null;
        AdSizeParcel adSize = null;
        String packageName = null;
        ApplicationInfo applicationInfo = null;
        PackageInfo packageInfo = null;
        String adUnitId = null;
        String contentUrl = null;
        String htmlBody = null;
        AdInfoParcel adInfo = null;
        Bundle extras2 = null;
        // Reads one field per pass; each helper call advances the position past that field's data.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header select the field; the full header is still passed
            // on so the helper can read the value.
            switch ((char) header) {
                case 1: // '\001'
                    version = DeviceInfoProvider.readInt(parcel, header);
                    break;

                case 2: // '\002'
                    extras = DeviceInfoProvider.readBundle(parcel, header);
                    break;

                case 3: // '\003'
                    adRequest = DeviceInfoProvider.readParcelable(parcel, header, AdRequestParcel.CREATOR);
                    break;

                case 4: // '\004'
                    adSize = DeviceInfoProvider.readParcelable(parcel, header, AdSizeParcel.CREATOR);
                    break;

                case 5: // '\005'
                    packageName = DeviceInfoProvider.readString(parcel, header);
                    break;

                case 6: // '\006'
                    applicationInfo = DeviceInfoProvider.readParcelable(parcel, header, ApplicationInfo.CREATOR);
                    break;

                case 7: // '\007'
                    packageInfo = DeviceInfoProvider.readParcelable(parcel, header, PackageInfo.CREATOR);
                    break;

                case 8: // '\b'
                    adUnitId = DeviceInfoProvider.readString(parcel, header);
                    break;

                case 9: // '\t'
                    contentUrl = DeviceInfoProvider.readString(parcel, header);
                    break;

                case 10: // '\n'
                    htmlBody = DeviceInfoProvider.readString(parcel, header);
                    break;

                case 11: // '\013'
                    adInfo = DeviceInfoProvider.readParcelable(parcel, header, AdInfoParcel.CREATOR);
                    break;

                case 12: // '\f'
                    extras2 = DeviceInfoProvider.readBundle(parcel, header);
                    break;

                default:
                    // Unknown field numbers are skipped rather than rejected, so a parcel carrying
                    // extra fields still parses.
                    DeviceInfoProvider.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The loop must stop exactly at end; landing past it means a field read more bytes than
        // the object declared, and the read fails with ParcelReadException.
        if (parcel.dataPosition() != end) {
            throw new ParcelReadException((new StringBuilder("Overread allowed size end=")).append(end).toString(), parcel);
        } else {
            return new AdResponseData(version, extras, adRequest, adSize, packageName,
                    applicationInfo, packageInfo, adUnitId, contentUrl, htmlBody, adInfo, extras2);
        }
    }

    static void writeToParcel(AdResponseData param, Parcel parcel, int flags) {
        // The returned index must be handed back to finishObjectHeader after all fields are
        // written.
        int index = DeviceInfoProvider.beginObjectHeader(parcel);
        // Field numbers here must match the case labels in readFromParcel; for example adUnitId
        // goes out as 8 and comes back through case 8.
        DeviceInfoProvider.writeInt(parcel, 1, param.version);
        DeviceInfoProvider.writeBundle(parcel, 2, param.extras, false);
        DeviceInfoProvider.writeParcelable(parcel, 3, param.adRequest, flags, false);
        DeviceInfoProvider.writeParcelable(parcel, 4, param.adSize, flags, false);
        DeviceInfoProvider.writeString(parcel, 5, param.packageName, false);
        DeviceInfoProvider.writeParcelable(parcel, 6, param.applicationInfo, flags, false);
        DeviceInfoProvider.writeParcelable(parcel, 7, param.packageInfo, flags, false);
        DeviceInfoProvider.writeString(parcel, 8, param.adUnitId, false);
        DeviceInfoProvider.writeString(parcel, 9, param.contentUrl, false);
        DeviceInfoProvider.writeString(parcel, 10, param.htmlBody, false);
        DeviceInfoProvider.writeParcelable(parcel, 11, param.adInfo, flags, false);
        DeviceInfoProvider.writeBundle(parcel, 12, param.extras2, false);
        DeviceInfoProvider.finishObjectHeader(parcel, index);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Goes through the same reader as the static entry point, so both yield identical objects.
        return readFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        // Android uses this to allocate a typed array of the requested length when unparcelling
        // arrays.
        return new AdResponseData[i];
    }
}
