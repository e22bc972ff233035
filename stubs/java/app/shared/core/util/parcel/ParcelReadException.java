package app.shared.core.util.parcel;

import android.os.Parcel;

/**
 * Stand-in for the ad SDK's parcel read error: a parcel whose layout doesn't match its headers.
 */
public class ParcelReadException extends RuntimeException {

    public ParcelReadException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
