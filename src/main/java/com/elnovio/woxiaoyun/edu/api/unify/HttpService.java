/*
 * Retrofit endpoints for the unified API. Both POST to the single /router path, so only the
 * request content tells one call from another.
 */
package com.elnovio.woxiaoyun.edu.api.unify;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface HttpService {

    @FormUrlEncoded
    @POST("/router")
    Observable<HttpResult> newApi(@FieldMap Map<String, Object> map);

    /**
     * The route map travels as query parameters, and the part name embeds the filename
     * oapUploadFileName.
     */
    @Multipart
    @POST("/router")
    Observable<HttpResult> uploadFile(@QueryMap Map<String, Object> route,
                                      @Part("oapUploadFile\"; filename=\"oapUploadFileName\"") RequestBody video
    );
}
