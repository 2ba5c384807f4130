/*
 * Response wrapper for a brand list in which each entry is either a brand with name and logo or,
 * by its type, a letter header. One flat list can therefore feed a view that mixes headers and
 * brands.
 */
package com.galvino.hardhittercharge.bean.personInfo;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.util.List;

public class HHDSelectCarBrandBean extends RequestBean {
    private List<HHDCarBrandBean> data;

    public List<HHDCarBrandBean> getData() {
        return data;
    }

    public void setData(List<HHDCarBrandBean> data) {
        this.data = data;
    }

    /**
     * type 2 marks a letter header row.
     */
    public static class HHDCarBrandBean {
        private String brand;
        private String logoUrl;
        /**
         * headLetter is a String, so grouping compares text and must handle null.
         */
        private String headLetter;
        /**
         * An unset type reads 0, which is not 2, so such rows are treated as brands rather than
         * headers.
         */
        private int type;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getHeadLetter() {
            return headLetter;
        }

        public void setHeadLetter(String headLetter) {
            this.headLetter = headLetter;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
