/*
 * Carries one trajectory status report, filled only through setters and read by Gson, which finds
 * no getters. RetrofitUtilTest expects the JSON keys in the order the fields are declared here, so
 * reordering them changes the body.
 */
package com.pritenia.yingyanlirary.net;

/**
 * Body of ReportTrajectoryStatus. Gson writes these fields under their own names as JSON keys.
 */
public class ReportTrajectoryBean {
    private String billCode;
    private String carrierTel;
    /**
     * Left unset, ok is written as false and the doubles as 0.0.
     */
    private boolean ok;
    private double speed;
    private double latitude;
    private double longitude;
    private String plateNumber;

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setCarrierTel(String carrierTel) {
        this.carrierTel = carrierTel;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
}
