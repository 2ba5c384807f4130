/*
 * Response wrapper holding a list of saved addresses, each a Serializable item with contact, two
 * address parts, a label and a default flag. No item has logic; the parts are stored and returned
 * as given.
 */
package com.galvino.hardhittercharge.bean.personInfo;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.io.Serializable;
import java.util.List;

public class HHDAddressManagerListBean extends RequestBean {
    /**
     * Null until set; callers must handle both a null and an empty list.
     */
    private List<HHDAddressItemBean> data;

    public List<HHDAddressItemBean> getData() {
        return data;
    }

    public void setData(List<HHDAddressItemBean> data) {
        this.data = data;
    }

    /**
     * addressInfo is the region, addressMore the street detail; defaultFlag 1 marks the default address.
     */
    public static class HHDAddressItemBean implements Serializable {
        /**
         * A long, so ids beyond the int range are kept intact.
         */
        private long id;
        private String consignee;
        private String phone;
        /**
         * addressInfo and addressMore are separate Strings; nothing here joins them, so either may
         * be null on its own.
         */
        private String addressInfo;
        private String addressMore;
        private String label;
        /**
         * Because it is an int, a freshly built item reads 0 and is not the default until set to
         * 1.
         */
        private int defaultFlag;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddressInfo() {
            return addressInfo;
        }

        public void setAddressInfo(String addressInfo) {
            this.addressInfo = addressInfo;
        }

        public String getAddressMore() {
            return addressMore;
        }

        public void setAddressMore(String addressMore) {
            this.addressMore = addressMore;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getDefaultFlag() {
            return defaultFlag;
        }

        public void setDefaultFlag(int defaultFlag) {
            this.defaultFlag = defaultFlag;
        }
    }
}
