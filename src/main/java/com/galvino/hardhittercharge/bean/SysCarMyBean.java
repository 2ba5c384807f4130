/*
 * Groups model names under one brand as a List<String>, in contrast to SysCarBean's flat
 * brand-and-model pairs; the list is null until set.
 */
package com.galvino.hardhittercharge.bean;

import java.util.List;

/**
 * The models of one brand.
 */
public class SysCarMyBean {
    private String brand;
    private List<String> model;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public List<String> getModel() {
        return model;
    }

    public void setModel(List<String> model) {
        this.model = model;
    }
}
