/*
 * Holds a latitude and longitude pair that can cross process or Intent boundaries as a Parcelable.
 * The parcel constructor and writeToParcel must stay in step.
 */
package com.galvino.hardhittercharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A station position. Parcelable because it travels in map marker extras.
 */
public class Coordinate implements Parcelable {
    private double latitude;
    private double longitude;

    public static final Creator<Coordinate> CREATOR = new Creator<Coordinate>() {
        @Override
        public Coordinate createFromParcel(Parcel in) {
            return new Coordinate(in);
        }

        @Override
        public Coordinate[] newArray(int size) {
            return new Coordinate[size];
        }
    };

    /**
     * The no-argument form leaves both values at 0.0 until the setters run.
     */
    public Coordinate() {
    }

    /**
     * Reads in the order writeToParcel writes, latitude then longitude; changing the order or
     * adding a field on one side only misreads every following value.
     */
    protected Coordinate(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
