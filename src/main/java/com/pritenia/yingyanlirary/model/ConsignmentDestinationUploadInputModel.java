package com.pritenia.yingyanlirary.model;

/**
 * Body of ConsignmentDestinationUpload: the consignment and the vehicle's coordinates. Gson writes
 * these public fields under their own names as JSON keys.
 */
public class ConsignmentDestinationUploadInputModel {
    public String consignmentId;
    public double latitude;
    public double longitude;
}
