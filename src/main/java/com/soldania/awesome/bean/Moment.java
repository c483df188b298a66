package com.soldania.awesome.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A draft post handed to the publish screens under the extra "EXTRA_MOMENT". It carries no fields
 * yet, so it parcels to nothing.
 */
public class Moment implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Moment> CREATOR = new Creator<Moment>() {
        @Override
        public Moment createFromParcel(Parcel in) {
            return new Moment();
        }

        @Override
        public Moment[] newArray(int size) {
            return new Moment[size];
        }
    };
}
