// Stand-in for the IM cloud message body: the Parcelable content of a chat message.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    public int describeContents() {
        return 0;
    }
}
