/*
 * Retrofit endpoints for habits. Three GET calls list the habit catalogue, the user's habits and
 * the user's habit settings, and the response converter parses each into a list of beans. Four
 * form POSTs reorder, reset and update habits or their settings, each returning a raw HttpResponse
 * whose result code alone is checked.
 */
package com.calmedor.weightrecord.common.http;

import com.calmedor.weightrecord.common.bean.HabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HabitApi {
    /**
     * list habit
     *
     * @param userId      用户ID
     * @return json列表
     */
    @GET("android/habit/listHabit.json")
    Observable<HttpResponse<List<HabitBean>>> listHabit(@Query("userId") Integer userId, @Query("versionCode") long versionCode);


    @GET("android/habit/listUserHabit.json")
    Observable<HttpResponse<List<UserHabitBean>>> listUserHabit(@Query("userId") int userId, @Query("versionCode") long versionCode);


    @GET("android/habit/habitSet.json")
    Observable<HttpResponse<List<UserHabitSettingBean>>> listHabitSetting(@Query("userId") int userId, @Query("versionCode") long versionCode);

    /**
     * The new order travels as a JSON string in jsonData.
     */
    @FormUrlEncoded
    @POST("android/habit/sortHabit.d")
    Observable<HttpResponse> sortHabit(@Field("userId") int userId, @Field("jsonData") String  jsonData);

    @FormUrlEncoded
    @POST("android/habit/resetHabit.d")
    Observable<HttpResponse> resetHabit(@Field("userId") int userId, @Field("type") int type);


    /**
     * Retrofit leaves boxed arguments that are null out of the form, so only non-null settings are
     * sent. userId is a primitive and is always present.
     */
    @FormUrlEncoded
    @POST("android/habit/updateHabitSet.d")
    Observable<HttpResponse> updateHabitSetting(@Field("alert") Integer alert, @Field("alertTime") String alertTime, @Field("alertTimeInterval") Integer alertTimeInterval, @Field("menstruationCycle") Integer menstruationCycle, @Field("menstruationDays") Integer menstruationDays, @Field("menstruationForecast") Integer menstruationForecast, @Field("menstruationRecentDatenum") Integer menstruationRecentDatenum, @Field("name") String name, @Field("overAlertTime") String overAlertTime, @Field("status") Integer status, @Field("userId") int userId, @Field("type") Integer type,@Field("smartMenstruationCycle") Integer smartMenstruationCycle,@Field("smartMenstruationDays") Integer smartMenstruationDays,@Field("targetCount") Integer targetCount);

    /**
     * Unlike the other writes, this sends only jsonData, with no separate userId field.
     */
    @FormUrlEncoded
    @POST("android/habit/updateHabit.d")
    Observable<HttpResponse> updateHabit(@Field("jsonData") String  jsonData);
}
