package com.google.android.gms.client.common.parcel;

import android.os.Parcelable;

/**
 * Stand-in for Play services' safe-parcelable marker: a Parcelable written field by field.
 */
public interface ParcelData extends Parcelable {
}
