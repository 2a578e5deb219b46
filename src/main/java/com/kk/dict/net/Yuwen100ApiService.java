/*
 * Retrofit interface for phone-based account calls: requesting and checking an auth code,
 * registering, logging in and changing a password. Each call is a form-encoded POST that emits a
 * PhoneInfoResp, and the base URL comes from the ServiceUrl annotation through
 * ServiceManager.getService.
 */
package com.kk.dict.net;

import com.kk.dict.net.netbean.PhoneInfoResp;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@ServiceUrl(value = "https://api.dict-service.example/", debug = "http://testapi.dict-service.example/")
public interface Yuwen100ApiService {
    /**
     * The map variants send whatever keys the caller puts in the map, and Retrofit rejects a null
     * map, key or value in a FieldMap argument with an exception.
     */
    @POST("oauth/auth.do")
    @FormUrlEncoded
    Observable<PhoneInfoResp> requestAuth(@FieldMap Map<String, String> authInfo);

    /**
     * Posts to the same path as requestAuth, but with the phone, type and token fields named
     * explicitly.
     */
    @POST("oauth/auth.do")
    @FormUrlEncoded
    Observable<PhoneInfoResp> requestAuthCode(@Field("phone") String phone,
                                              @Field("type") int type,
                                              @Field("token") String token);

    /**
     * Shares its path with authPhone below, which sends a caller-built map instead of these three
     * fields.
     */
    @POST("oauth/auth_phone.do")
    @FormUrlEncoded
    Observable<PhoneInfoResp> checkAuthCode(@Field("phone") String phone,
                                            @Field("auth") String auth,
                                            @Field("token") String token);

    @POST("oauth/auth_phone.do")
    @FormUrlEncoded
    Observable<PhoneInfoResp> authPhone(@FieldMap Map<String, String> authInfo);

    @POST("oauth/reg_phone.do")
    @FormUrlEncoded
    Observable<PhoneInfoResp> regPhone(@FieldMap Map<String, String> authInfo);

    @POST("oauth/login_phone.do")
    @FormUrlEncoded
    Observable<PhoneInfoResp> phoneLogin(@FieldMap Map<String, String> authInfo);

    @POST("oauth/alter_passwd.do")
    @FormUrlEncoded
    Observable<PhoneInfoResp> alterPasswd(@FieldMap Map<String, String> authInfo);
}
