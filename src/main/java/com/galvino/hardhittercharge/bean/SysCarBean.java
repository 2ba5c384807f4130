/*
 * Response bean with a list of SysCarData entries, each one brand and model pair; nothing stops
 * several entries from sharing a brand, unlike SysCarMyBean, which groups models under one brand.
 */
package com.galvino.hardhittercharge.bean;

import java.util.List;

public class SysCarBean extends RequestBean {
    private List<SysCarData> data;

    public List<SysCarData> getData() {
        return data;
    }

    public void setData(List<SysCarData> data) {
        this.data = data;
    }

    public static class SysCarData {
        private String brand;
        private String model;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }
}
