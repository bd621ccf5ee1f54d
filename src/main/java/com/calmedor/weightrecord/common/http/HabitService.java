/*
 * Declares the habit endpoints as a Retrofit interface. Three GETs return typed lists of habits,
 * user habits and habit settings for a user and versionCode. Four form-encoded POSTs update,
 * reorder or reset them. Bulk changes travel as one JSON string under jsonData, while
 * updateHabitSet sends each setting as its own field.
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

public interface HabitService {

    /**
     * Here userId is a boxed Integer, so a null is dropped from the query. The next two reads take
     * a primitive int, which is always sent.
     */
    @GET("android/habit/listHabit.json")
    Observable<HttpResponse<List<HabitBean>>> getHabitList(@Query("userId") Integer userId, @Query("versionCode") long versionCode);

    @GET("android/habit/listUserHabit.json")
    Observable<HttpResponse<List<UserHabitBean>>> getUserHabitList(@Query("userId") int userId, @Query("versionCode") long versionCode);

    @GET("android/habit/habitSet.json")
    Observable<HttpResponse<List<UserHabitSettingBean>>> getHabitSetList(@Query("userId") int userId, @Query("versionCode") long versionCode);

    @FormUrlEncoded
    @POST("android/habit/updateHabit.d")
    Observable<HttpResponse> updateHabit(@Field("jsonData") String jsonData);

    /**
     * Only userId is primitive, and Retrofit omits any null Integer or String, so a caller can
     * send only the settings it sets. The smartCycle and smartCycleDays arguments go out under the
     * keys smartMenstruationCycle and smartMenstruationDays.
     */
    @FormUrlEncoded
    @POST("android/habit/updateHabitSet.d")
    Observable<HttpResponse> updateHabitSet(@Field("alert") Integer alert,
                                            @Field("alertTime") String alertTime, @Field("alertTimeInterval") Integer alertTimeInterval,
                                            @Field("menstruationCycle") Integer menstruationCycle,
                                            @Field("menstruationDays") Integer menstruationDays,
                                            @Field("menstruationForecast") Integer menstruationForecast,
                                            @Field("menstruationRecentDatenum") Integer menstruationRecentDatenum,
                                            @Field("name") String name, @Field("overAlertTime") String overAlertTime,
                                            @Field("status") Integer status, @Field("userId") int userId,
                                            @Field("type") Integer type, @Field("smartMenstruationCycle") Integer smartCycle,
                                            @Field("smartMenstruationDays") Integer smartCycleDays,
                                            @Field("targetCount") Integer targetCount);

    /**
     * Unlike updateHabit, which posts jsonData alone, this also sends userId as a separate field.
     */
    @FormUrlEncoded
    @POST("android/habit/sortHabit.d")
    Observable<HttpResponse> sortHabit(@Field("userId") int userId, @Field("jsonData") String jsonData);

    /**
     * Both arguments are primitive ints, so type and userId are always present in the form.
     */
    @FormUrlEncoded
    @POST("android/habit/resetHabit.d")
    Observable<HttpResponse> resetHabit(@Field("userId") int userId, @Field("type") int type);

}
