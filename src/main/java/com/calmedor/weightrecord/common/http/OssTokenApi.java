package com.calmedor.weightrecord.common.http;

import com.calmedor.weightrecord.common.OSSTokenResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Temporary OSS credentials for uploading and presigning images.
 */
public interface OssTokenApi {

    @GET("android/oss/token.json")
    Observable<HttpResponse<OSSTokenResponse>> fetchOssToken(@Query("userId") String userId);
}
