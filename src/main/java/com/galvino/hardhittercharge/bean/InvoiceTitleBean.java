package com.galvino.hardhittercharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceTitleBean {

    /**
     * An invoice title (the buyer); type 2 takes plain (普) invoices, the others special (专).
     * Parcelable because the chosen title is returned in a result Intent.
     */
    public static class InvoiceTitleData implements Parcelable {
        private String name;
        private int type;

        public static final Creator<InvoiceTitleData> CREATOR = new Creator<InvoiceTitleData>() {
            @Override
            public InvoiceTitleData createFromParcel(Parcel in) {
                return new InvoiceTitleData(in);
            }

            @Override
            public InvoiceTitleData[] newArray(int size) {
                return new InvoiceTitleData[size];
            }
        };

        public InvoiceTitleData() {
        }

        protected InvoiceTitleData(Parcel in) {
            name = in.readString();
            type = in.readInt();
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(type);
        }
    }
}
