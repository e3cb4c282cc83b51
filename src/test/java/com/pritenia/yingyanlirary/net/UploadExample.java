package com.pritenia.yingyanlirary.net;

import com.pritenia.yingyanlirary.model.ConsignmentDestinationUploadInputModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * An example caller, run under Robolectric as the Android host: it points RetrofitUtil at the
 * server given by -Dserver and makes each call once. Start the stand-in first:
 * java stubs/ConsignmentServer.java, then mvn -q test -Dtest=UploadExample -Dserver=http://localhost:8089/
 */
@RunWith(RobolectricTestRunner.class)
public class UploadExample {

    @Test
    public void uploadOnce() throws InterruptedException {
        ShadowLog.stream = System.out;
        RetrofitUtil util = RetrofitUtil.getInstance();
        util.initRetrofit(System.getProperty("server", "http://localhost:8089/"));
        String token = "sample-token";

        Outcome saved = new Outcome();
        util.saveGaoDePara(token, "CN001", "track-7", "terminal-3", saved);
        System.out.println("saveGaoDePara: " + saved.await());

        Outcome reported = new Outcome();
        util.reportingException(token, "CN001", "13800000000", true, 42.5, 39.9042, 116.4074, "A12345", reported);
        System.out.println("reportingException: " + reported.await());

        ConsignmentDestinationUploadInputModel model = new ConsignmentDestinationUploadInputModel();
        model.consignmentId = "CN001";
        model.latitude = 39.9042;
        model.longitude = 116.4074;
        Outcome uploaded = new Outcome();
        util.consignmentDestinationUpload(token, model, uploaded);
        System.out.println("consignmentDestinationUpload: " + uploaded.await());
    }
}
