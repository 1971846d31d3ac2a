/*
 * Parcelable value-and-title string pair for building options menu items and passing them between
 * components. CREATOR rebuilds an instance from a Parcel.
 */
package com.valtalio.Diaro.Other;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionsMenuParcel implements Parcelable {

    public static final Parcelable.Creator<OptionsMenuParcel> CREATOR = new Parcelable.Creator<OptionsMenuParcel>() {
        public OptionsMenuParcel createFromParcel(Parcel in) {
            return new OptionsMenuParcel(in);
        }

        public OptionsMenuParcel[] newArray(int size) {
            return new OptionsMenuParcel[size];
        }
    };
    public String optionValue;
    public String optionTitle;

    /**
     * Store pairs of 2 strings in Object for options menu building.
     *
     * @param value
     * @param title
     */
    public OptionsMenuParcel(String value, String title) {
        optionValue = value;
        optionTitle = title;
    }

    /**
     * Reads the value and then the title, matching the order in writeToParcel; changing either
     * side would swap the two fields on arrival.
     */
    public OptionsMenuParcel(Parcel in) {
        optionValue = in.readString();
        optionTitle = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero, because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(optionValue);
        dest.writeString(optionTitle);
    }

}
