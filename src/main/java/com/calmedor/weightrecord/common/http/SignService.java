/*
 * Declares SignCardModel's Retrofit calls on the same sign, diet and food paths as DietSignApi,
 * under other method names and in places with other parameters. Each call returns an RxJava
 * Observable of the HttpResponse envelope and sends its request when subscribed. @Query values go
 * in the URL and @Field values in a form-encoded body. Nothing is shared between calls.
 */
package com.calmedor.weightrecord.common.http;

import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.common.bean.DietUnitConfigResponse;
import com.calmedor.weightrecord.common.bean.Food;
import com.calmedor.weightrecord.common.bean.HotFood;
import com.calmedor.weightrecord.common.bean.MeasureItem;
import com.calmedor.weightrecord.common.bean.NewFoodDetail;
import com.calmedor.weightrecord.db.SignCard;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The sign-card calls of SignCardModel, on the same paths as DietSignApi.
 */
public interface SignService {

    /**
     * Uses the same path and fields as DietSignApi.createSignCard and returns the saved card as
     * data.
     */
    @FormUrlEncoded
    @POST("android/sign/save.d")
    Observable<HttpResponse<SignCard>> addSign(@Field("cardName") String cardName, @Field("cardType") int cardType,
                                               @Field("createTime") int createTime, @Field("eventTime") int eventTime,
                                               @Field("text") String text, @Field("labels") String labels,
                                               @Field("userId") String userId,
                                               @Field("userSignCardQuestions") String userSignCardQuestions,
                                               @Field("versionCode") int versionCode);

    /**
     * Edits the card named by id. It sends oldCardType as a String where
     * DietSignApi.updateSignCard sends coverId.
     */
    @FormUrlEncoded
    @POST("android/sign/edit.d")
    Observable<HttpResponse<SignCard>> editSign(@Field("cardName") String cardName, @Field("cardType") int cardType,
                                                @Field("oldCardType") String oldCardType, @Field("eventTime") int eventTime,
                                                @Field("id") String id, @Field("text") String text,
                                                @Field("labels") String labels, @Field("userId") String userId,
                                                @Field("userSignCardQuestions") String userSignCardQuestions,
                                                @Field("versionCode") int versionCode);

    /**
     * Sends only the card id to the delete path, with no cardType, userId or versionCode.
     */
    @FormUrlEncoded
    @POST("android/sign/del.d")
    Observable<HttpResponse> delSign(@Field("id") String id);

    /**
     * Uses the same list path as DietSignApi.getSignCards, but sends the cut-off time under the
     * name syncTime instead of lastTime.
     */
    @GET("android/sign/list.json")
    Observable<HttpResponse<List<SignCard>>> listUserCard(@Query("syncTime") int syncTime, @Query("userId") int userId,
                                                          @Query("versionCode") int versionCode);

    /**
     * Reads the question config for the given type as JSON text in data.
     */
    @GET("android/sign/question.json")
    Observable<HttpResponse<String>> getAllQuestion(@Query("type") String type);

    /**
     * Makes the same request, with the same parameters and result type, as DietSignApi.searchDiet.
     */
    @GET("android/diet/search.json")
    Observable<HttpResponse<SearchDietResponse>> searchDiet(@Query("type") int type, @Query("quantifiers") String quantifiers,
                                                            @Query("userId") int userId, @Query("word") String word);

    /**
     * The Food-typed form of the search call: it sends cardType rather than type, and no
     * quantifiers.
     */
    @GET("android/diet/search.json")
    Observable<HttpResponse<Food>> searchFoodDiet(@Query("cardType") int cardType, @Query("userId") int userId,
                                                  @Query("word") String word);

    /**
     * Looks a food up by its id alone, given as a String. word, foodType and userId are not sent.
     */
    @GET("android/foodlist/foodDetail.json")
    Observable<HttpResponse<NewFoodDetail>> searchFoodDetail(@Query("foodId") String foodId, @Query("versionCode") int versionCode);

    /**
     * Returns popular foods for a type, with the same parameters as DietSignApi.getHotFoods.
     */
    @GET("android/diet/listHotFoods.json")
    Observable<HttpResponse<List<HotFood>>> searchHotFood(@Query("type") int type, @Query("versionCode") int versionCode);

    /**
     * The units the user picked, one entry per food or exercise name.
     */
    @GET("android/sign/listUnit.json")
    Observable<HttpResponse<List<MeasureItem>>> queryUnit(@Query("userId") int userId);

    /**
     * Returns the units known for one food or exercise name; it is the same call as
     * DietSignApi.getUnitItem.
     */
    @GET("android/diet/unitItem.json")
    Observable<HttpResponse<SearchDietResponse.UnitItem>> queryUnitByName(@Query("type") int type, @Query("name") String name,
                                                                          @Query("userId") int userId);

    /**
     * Saves the unit for a name, sent in a field called name, where DietSignApi.uploadDietUnit
     * uses foodName on this path.
     */
    @FormUrlEncoded
    @POST("android/sign/saveUnit.d")
    Observable<HttpResponse> saveUnit(@Field("unit") String unit, @Field("name") String name, @Field("userId") int userId,
                                      @Field("isExercise") int isExercise);

    /**
     * Returns the unit config by user and card type, without versionCode.
     */
    @GET("android/diet/listUnitConfigV1.json")
    Observable<HttpResponse<DietUnitConfigResponse>> listUnitConfig(@Query("userId") int userId, @Query("cardType") int cardType);

    /**
     * Reports a food name missing from the library, as DietSignApi.checkFoodName does.
     */
    @FormUrlEncoded
    @POST("android/diet/feedback.d")
    Observable<HttpResponse> feedBack(@Field("name") String name, @Field("userId") int userId);

    /**
     * Reports one click on a search result, with the same fields as DietSignApi.collectDiet.
     */
    @FormUrlEncoded
    @POST("android/diet/click.d")
    Observable<HttpResponse> collection(@Field("bhv_time") String bhvTime, @Field("bhv_type") String bhvType,
                                        @Field("cardType") int cardType, @Field("item_id") String itemId, @Field("rn") String rn,
                                        @Field("trace_info") String traceInfo, @Field("userId") int userId);

    /**
     * The ids of the results shown, comma-separated.
     */
    @FormUrlEncoded
    @POST("android/diet/exposure.d")
    Observable<HttpResponse> batchCollection(@Field("cardType") int cardType, @Field("id") String id, @Field("userId") int userId);
}
