/*
 * Holds the consignment id, track id and tid that RetrofitUtil.saveGaoDePara serializes with Gson;
 * Gson takes the JSON keys from these field names, so renaming a field changes what is sent.
 */
package com.pritenia.yingyanlirary.model;

public class ConsignementGaodeInputModel {
    public String consignmentId;
    public String trackID;
    public String tid;

    public String getConsignmentId() {
        return consignmentId;
    }

    public String getTid() {
        return tid;
    }

    public String getTrackID() {
        return trackID;
    }

    public void setConsignmentId(String consignmentId) {
        this.consignmentId = consignmentId;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTrackID(String trackID) {
        this.trackID = trackID;
    }
}
