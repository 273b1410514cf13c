// Stand-in for the IM cloud location message: a place sent in a chat.
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.MessageContent;

/**
 * Location message keeping only the place name; the library's also holds latitude and longitude.
 */
public class LocationMessage extends MessageContent {
    private String poi;

    public LocationMessage(String poi) {
        this.poi = poi;
    }

    public String getPoi() {
        return poi;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poi);
    }

    public static final Parcelable.Creator<LocationMessage> CREATOR = new Parcelable.Creator<LocationMessage>() {
        public LocationMessage createFromParcel(Parcel in) {
            return new LocationMessage(in.readString());
        }

        public LocationMessage[] newArray(int size) {
            return new LocationMessage[size];
        }
    };
}
