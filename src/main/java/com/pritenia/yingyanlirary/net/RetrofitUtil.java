/*
 * Wraps one shared Retrofit client to send three JSON uploads: the consignment's track parameters,
 * a driver's trajectory status, and a consignment destination model. initRetrofit must run before
 * the first request, because getApiService builds the ApiService lazily from the retrofit field
 * and then keeps reusing it. Each upload serializes its model with Gson and adds a Bearer prefix
 * to the token. It then enqueues the call asynchronously and passes the outcome to an optional
 * listener.
 */
package com.pritenia.yingyanlirary.net;

import android.util.Log;

import com.google.gson.Gson;
import com.pritenia.yingyanlirary.model.ConsignementGaodeInputModel;
import com.pritenia.yingyanlirary.model.ConsignmentDestinationUploadInputModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitUtil {

    public Retrofit retrofit;
    public ApiService apiService;

    /**
     * Eagerly created singleton. The upload methods reach the service through getInstance(), not
     * this, so a call made on any other RetrofitUtil object still uses this instance's client.
     */
    public static RetrofitUtil instance = new RetrofitUtil();

    public static RetrofitUtil getInstance() {
        return instance;
    }

    public ApiService getApiService() {
        // Once apiService exists, it stays bound to the client it was created from, so a later
        // initRetrofit call does not change the base URL used by requests.
        if (apiService == null) {
            apiService = retrofit.create(ApiService.class);
        }

        return apiService;
    }

    /**
     * Retrofit.Builder rejects a base URL that does not end in a slash. No converter is added, so
     * the service methods can only take RequestBody and return ResponseBody.
     */
    public void initRetrofit(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * 保存高德参数
     *
     * @param accessToken
     * @param id
     * @param trackId
     * @param tid
     * @param listener
     */
    public void saveGaoDePara(String accessToken, String id, String trackId, String tid, final RequestListener listener) {
        ConsignementGaodeInputModel model=new ConsignementGaodeInputModel();
        model.setConsignmentId(id);
        model.setTrackID(trackId);
        model.setTid(tid);

        Log.e("YingYan", "上传猎鹰参数-->" + new Gson().toJson(model));

        // This media type becomes the request's Content-Type, which matters because saveGaoDePara
        // declares no Content-Type header of its own.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(model));
        // Callers pass the raw token and the Bearer scheme is added here; enqueue returns at once
        // and the result arrives later in the callback.
        getInstance().getApiService().saveGaoDePara("Bearer " + accessToken, body)
                .enqueue(new Callback<ResponseBody>() {
                    // Retrofit calls onResponse for any HTTP status, so an error status goes to
                    // fail() as well as a call where no response arrived. On Android, these
                    // callbacks run on the main thread.
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Log.e("YingYan", "上传猎鹰配置结果响应-->" + response.code() + response.toString());
                        // A null listener is allowed; the outcome is then only logged.
                        if (listener != null && response.isSuccessful()) {
                            listener.success();
                        } else if (listener != null) {
                            listener.fail(response.code() + " " + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("YingYan", "上传猎鹰配置结果响应错误-->" + t.getMessage());
                        if (listener != null) {
                            // Throwable.getMessage() can return null, so fail may receive null.
                            listener.fail(t.getMessage());
                        }
                    }
                });
    }


    /**
     * 上报司机、车辆坐标
     *
     * @param accessToken
     * @param id
     * @param userPhone
     * @param isOK
     * @param speed
     * @param latitude
     * @param longitude
     * @param licensePlate
     * @param listener
     */
    public void reportingException(String accessToken, String id, String userPhone, boolean isOK, double speed, double latitude, double longitude, String licensePlate,
                                   final ReportingListener listener) {
        // Gson's default settings refuse to serialize NaN, so a missing coordinate is sent as -1
        // instead; for example latitude NaN with longitude 116.4 sends -1 and 116.4.
        if (Double.isNaN(longitude)) {
            longitude = -1;
        }

        if (Double.isNaN(latitude)) {
            latitude = -1;
        }

        // The arguments map onto the bean as follows: id becomes the bill code, userPhone the
        // carrier phone and licensePlate the plate number.
        ReportTrajectoryBean model = new ReportTrajectoryBean();
        model.setBillCode(id);
        model.setCarrierTel(userPhone);
        model.setOk(isOK);
        model.setSpeed(speed);
        model.setLatitude(latitude);
        model.setLongitude(longitude);
        model.setPlateNumber(licensePlate);

        // Unlike the other uploads, this logs the bean's toString rather than its JSON.
        Log.e("YingYan", "上报参数-->" + model);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(model));
        getInstance().getApiService().reportingException("Bearer " + accessToken, body)
                .enqueue(new Callback<ResponseBody>() {
                    // reporting() runs for a 2xx status. onError() sees an error status and calls
                    // that got no response.
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Log.e("YingYan", "上报响应-->" + response.code() + response.toString());
                        if (listener != null && response.isSuccessful()) {
                            listener.reporting();
                        } else if (listener != null) {
                            listener.onError(response.code() + " " + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (listener != null) {
                            // Failures here are passed on without being logged, and the message
                            // may be null.
                            listener.onError(t.getMessage());
                        }
                    }
                });
    }


    /**
     * 部平台上传
     *
     * @param accessToken
     * @param inputModel
     * @param listener
     */
    public void consignmentDestinationUpload(String accessToken, ConsignmentDestinationUploadInputModel inputModel, final RequestListener listener) {
        // Gson turns a null inputModel into the JSON text null, and the request is still sent.
        Log.e("YingYan", "上报参数-->" + new Gson().toJson(inputModel));

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(inputModel));
        getInstance().getApiService().consignmentDestinationUpload("Bearer " + accessToken, body)
                .enqueue(new Callback<ResponseBody>() {
                    // As with the other uploads, an error status goes to fail().
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Log.e("YingYan", "部平台上传结果响应-->" + response.code() + response.toString());
                        if (listener != null && response.isSuccessful()) {
                            listener.success();
                        } else if (listener != null) {
                            listener.fail(response.code() + " " + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("YingYan", "部平台上传结果响应错误-->" + t.getMessage());
                        if (listener != null) {
                            listener.fail(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Callback for saveGaoDePara and consignmentDestinationUpload. When a listener is given, each
     * enqueued call ends in exactly one of success or fail.
     */
    public interface RequestListener {
        void success();

        /**
         * msg is either the status code and reason, such as "401 Unauthorized", or the message of
         * the exception raised when no response arrived.
         */
        void fail(String msg);
    }

    /**
     * Callback for reportingException with the same one-outcome rule; onError's msg takes the same
     * two forms as RequestListener.fail.
     */
    public interface ReportingListener {
        void reporting();

        void onError(String msg);
    }
}
