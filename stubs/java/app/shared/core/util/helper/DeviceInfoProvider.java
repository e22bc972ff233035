package app.shared.core.util.helper;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.shared.core.util.parcel.ParcelReadException;

/**
 * Stand-in for the ad SDK's safe-parcel reader and writer, and its log switch.
 * An object is an int size followed by its fields. A field is an int header holding its id, an int
 * payload size, then the payload. A null value has an empty payload, so a reader can skip any
 * field it doesn't know.
 */
public final class DeviceInfoProvider {

    private static final String TAG = "Ads";

    private DeviceInfoProvider() {
    }

    public static boolean isLoggable(int level) {
        return Log.isLoggable(TAG, level);
    }

    public static void logVerbose(String message) {
        Log.v(TAG, message);
    }

    /**
     * Reserves the size of what follows and returns where it starts.
     */
    private static int begin(Parcel parcel) {
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Fills in the size reserved by begin.
     */
    private static void finish(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int beginObjectHeader(Parcel parcel) {
        return begin(parcel);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finish(parcel, start);
    }

    /**
     * Reads an object's size and returns the position where the object ends.
     */
    public static int readHeader(Parcel parcel) {
        int size = parcel.readInt();
        int end = parcel.dataPosition() + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new ParcelReadException("Size read is invalid end=" + end, parcel);
        }
        return end;
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(id);
        return begin(parcel);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        int start = beginField(parcel, id);
        parcel.writeInt(value);
        finish(parcel, start);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean omitNull) {
        if (value != null || !omitNull) {
            int start = beginField(parcel, id);
            if (value != null) {
                parcel.writeString(value);
            }
            finish(parcel, start);
        }
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean omitNull) {
        if (value != null || !omitNull) {
            int start = beginField(parcel, id);
            if (value != null) {
                parcel.writeBundle(value);
            }
            finish(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags,
        boolean omitNull) {
        if (value != null || !omitNull) {
            int start = beginField(parcel, id);
            if (value != null) {
                value.writeToParcel(parcel, flags);
            }
            finish(parcel, start);
        }
    }

    private interface Payload<T> {
        T read(Parcel parcel);
    }

    /**
     * Reads the payload of the field whose header was just read, and leaves the parcel at the
     * field's end, whatever the payload read.
     */
    private static <T> T read(Parcel parcel, Payload<T> payload) {
        int size = parcel.readInt();
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = payload.read(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static int readInt(Parcel parcel, int header) {
        Integer value = read(parcel, Parcel::readInt);
        return value == null ? 0 : value;
    }

    public static String readString(Parcel parcel, int header) {
        return read(parcel, Parcel::readString);
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        return read(parcel, Parcel::readBundle);
    }

    public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return read(parcel, creator::createFromParcel);
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = parcel.readInt();
        parcel.setDataPosition(parcel.dataPosition() + size);
    }
}
