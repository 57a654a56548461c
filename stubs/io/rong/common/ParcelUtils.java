// Stands in for the RongCloud IM SDK: Parcel helpers for message contents (reads mirror writes).
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {
    public static int readIntFromParcel(Parcel in) {
        return in.readInt();
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }

    public static void writeToParcel(Parcel out, int value) {
        out.writeInt(value);
    }

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }
}
