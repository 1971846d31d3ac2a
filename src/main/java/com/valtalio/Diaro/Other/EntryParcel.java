/*
 * Parcelable carrier of an entry's UID, numeric ID and timestamp, so they can travel between
 * Android components. CREATOR rebuilds an instance through the Parcel constructor.
 */
package com.valtalio.Diaro.Other;

import android.os.Parcel;
import android.os.Parcelable;

public class EntryParcel implements Parcelable {

    public static final Parcelable.Creator<EntryParcel> CREATOR = new Parcelable.Creator<EntryParcel>() {
        public EntryParcel createFromParcel(Parcel in) {
            return new EntryParcel(in);
        }

        public EntryParcel[] newArray(int size) {
            return new EntryParcel[size];
        }
    };
    public String entryUID;
    public long entryID = -1;
    public long timeStamp = 0;

    /**
     * Reads in exactly the order writeToParcel writes: UID string, then ID, then timestamp.
     * Changing one order without the other scrambles the fields.
     */
    public EntryParcel(Parcel in) {
        entryUID = in.readString();
        entryID = in.readLong();
        timeStamp = in.readLong();
    }

    public EntryParcel(String _entryUID, long _entryID, long _timeStamp) {
        entryUID = _entryUID;
        entryID = _entryID;
        timeStamp = _timeStamp;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entryUID);
        dest.writeLong(entryID);
        dest.writeLong(timeStamp);
    }
}
