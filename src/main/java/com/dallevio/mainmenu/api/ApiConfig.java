/*
 * Retrofit declaration of one form-encoded POST to the sendMail path, resolved against the
 * client's base URL. Each parameter becomes the form field named in its annotation, and the reply
 * body is converted to ResponseModel.
 */
package com.dallevio.mainmenu.api;

import com.dallevio.mainmenu.model.ResponseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The feedback API.
 */
public interface ApiConfig {

    @FormUrlEncoded
    @POST("sendMail")
    Call<ResponseModel> sendMail(@Field("apikey") String apiKey, @Field("source") String sourceCode,
                                 @Field("device_id") String deviceId, @Field("source_loc") String sourceLoc,
                                 @Field("os") String os, @Field("app") String appName,
                                 @Field("email") String email, @Field("message") String message);
}
