/*
 * Defines an invoice title as InvoiceTitleData, held inside an otherwise empty wrapper class. The
 * data is Parcelable: writeToParcel writes its ten fields in a fixed order, and the Parcel
 * constructor, which CREATOR calls when an instance is rebuilt, reads them back in that same
 * order. The same type is nested in InvoiceDetailBean and listed by InvoiceTitleListBean.
 */
package com.galvino.hardhittercharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceTitleBean {

    /**
     * An invoice title (the buyer); type 2 takes plain (普) invoices, the others special (专).
     * Parcelable because the chosen title is returned in a result Intent.
     */
    public static class InvoiceTitleData implements Parcelable {
        private String id;
        private String name;
        /**
         * type is an int code compared by value; the class keeps no list of allowed codes, so any
         * int is stored.
         */
        private int type;
        private String taxNumber;
        private String companyAddress;
        private String companyPhone;
        private String companyFax;
        private String companyBank;
        private String companyBankNumber;
        private String bankNumber;

        /**
         * CREATOR must be a public static field with this exact name, because the platform finds
         * it by reflection when unparcelling; newArray only allocates an array of nulls.
         */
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

        /**
         * Leaves every string null and type 0, to be filled through the setters.
         */
        public InvoiceTitleData() {
        }

        /**
         * The reads mirror writeToParcel one for one: id, name, type, then seven strings. Adding a
         * field to only one side shifts every later value into the wrong field.
         */
        protected InvoiceTitleData(Parcel in) {
            id = in.readString();
            name = in.readString();
            type = in.readInt();
            taxNumber = in.readString();
            companyAddress = in.readString();
            companyPhone = in.readString();
            companyFax = in.readString();
            companyBank = in.readString();
            companyBankNumber = in.readString();
            bankNumber = in.readString();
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTaxNumber() {
            return taxNumber;
        }

        public void setTaxNumber(String taxNumber) {
            this.taxNumber = taxNumber;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public String getCompanyFax() {
            return companyFax;
        }

        public void setCompanyFax(String companyFax) {
            this.companyFax = companyFax;
        }

        public String getCompanyBank() {
            return companyBank;
        }

        public void setCompanyBank(String companyBank) {
            this.companyBank = companyBank;
        }

        public String getCompanyBankNumber() {
            return companyBankNumber;
        }

        public void setCompanyBankNumber(String companyBankNumber) {
            this.companyBankNumber = companyBankNumber;
        }

        public String getBankNumber() {
            return bankNumber;
        }

        public void setBankNumber(String bankNumber) {
            this.bankNumber = bankNumber;
        }

        /**
         * 0 says the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Null strings survive the trip, because writeString records null and readString
            // returns it.
            dest.writeString(id);
            dest.writeString(name);
            dest.writeInt(type);
            dest.writeString(taxNumber);
            dest.writeString(companyAddress);
            dest.writeString(companyPhone);
            dest.writeString(companyFax);
            dest.writeString(companyBank);
            dest.writeString(companyBankNumber);
            dest.writeString(bankNumber);
        }
    }
}
