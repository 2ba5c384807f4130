/*
 * Holds one vehicle's brand, model, engine, VIN and license plate as strings in a Serializable
 * bean with plain accessors.
 */
package com.galvino.hardhittercharge.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the field layout, and changing
 * the fields breaks reading copies serialized earlier.
 */
public class VehicleData implements Serializable {
    private String brand;
    private String model;
    private String engine;
    private String vin;
    private String licensePlate;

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

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }
}
