/*
 * Rebuilds TravelMessage objects for its CREATOR field: createFromParcel delegates to newMessage,
 * which calls the Parcel constructor, and newArray allocates an array of null slots.
 */
package com.valvidex.travel.group.chat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class TravelMessageCreator implements Parcelable.Creator {
    TravelMessageCreator() {
    }

    public TravelMessage createFromParcel(Parcel source) {
        return this.newMessage(source);
    }

    public TravelMessage[] newArray(int size) {
        return this.newMessageArray(size);
    }

    public TravelMessage newMessage(Parcel source) {
        return new TravelMessage(source);
    }

    public TravelMessage[] newMessageArray(int size) {
        return new TravelMessage[size];
    }
}
