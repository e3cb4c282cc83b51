/*
 * Declares the three Retrofit endpoints that RetrofitUtil calls. Each one takes a finished
 * Authorization header value and a prebuilt RequestBody, sends an isapp:true header, and returns a
 * Call that runs only once it is enqueued or executed.
 */
package com.pritenia.yingyanlirary.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * The paths begin with a slash, so Retrofit resolves them from the host root of the base URL and
 * drops any path segment that the base URL carries.
 */
public interface ApiService {

    /**
     * 保存高德参数
     * @param authorization
     * @param body
     * @return
     */
    @Headers("isapp:true")
    @PUT("/api/services/Bill/Consignment/SaveGaoDePara")
    Call<ResponseBody> saveGaoDePara(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * 上传车辆坐标
     * @param authorization
     * @param body
     * @return
     */
    @POST("/api/services/Bill/Consignment/ConsignmentDestinationUpload")
    @Headers({
            "Content-Type:application/json;",
            "isapp:true"
    })
    Call<ResponseBody> consignmentDestinationUpload(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * 上报服务器
     * @param authorization
     * @param body
     * @return
     */
    @POST("/api/services/Bill/Trajectory/ReportTrajectoryStatus")
    @Headers({
            "Content-Type:application/json;",
            "isapp:true"
    })
    Call<ResponseBody> reportingException(@Header("Authorization") String authorization, @Body RequestBody body);

}
