/*
 * Declares the Retrofit calls for diet and exercise sign cards, food and exercise search, units
 * and search reports. Each call returns an RxJava Observable that sends its request when
 * subscribed and emits the server's HttpResponse envelope, with data typed by the declared
 * argument. Relative paths resolve against the base URL of the Retrofit instance. @Query values go
 * in the URL, @Field values in a form-encoded body, and @Body objects are serialized by the
 * Retrofit converter. The methods share no state and require no order among themselves.
 */
package com.calmedor.weightrecord.common.http;

import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.common.bean.DietUnitConfigResponse;
import com.calmedor.weightrecord.common.bean.Food;
import com.calmedor.weightrecord.common.bean.HotFood;
import com.calmedor.weightrecord.common.bean.MeasureItem;
import com.calmedor.weightrecord.common.bean.NewFoodDetail;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.table.CustomExerciseDetail;
import com.calmedor.weightrecord.db.table.CustomFoodDetail;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Diet and exercise sign cards (food and sport log entries), the food search behind them, units
 * and the search reports.
 */
public interface DietSignApi {

    // ---- sign cards (android/sign/) ----

    /**
     * Cards changed after lastTime (epoch seconds; 0 for all).
     */
    @GET("android/sign/list.json")
    Observable<HttpResponse<List<SignCard>>> getSignCards(@Query("lastTime") int lastTime, @Query("userId") int userId,
                                                          @Query("versionCode") int versionCode);

    /**
     * Creates a card from form fields and returns the saved card as data. Retrofit leaves out any
     * field whose value is null, so a card without text or labels sends no such field. labels and
     * userSignCardQuestions each travel as a single string, so any list must be encoded into that
     * string before the call.
     */
    @FormUrlEncoded
    @POST("android/sign/save.d")
    Observable<HttpResponse<SignCard>> createSignCard(@Field("cardName") String cardName, @Field("cardType") int cardType,
                                                      @Field("createTime") int createTime, @Field("eventTime") int eventTime,
                                                      @Field("text") String text, @Field("labels") String labels,
                                                      @Field("userId") String userId,
                                                      @Field("userSignCardQuestions") String userSignCardQuestions,
                                                      @Field("versionCode") int versionCode);

    /**
     * Edits the card named by id on the edit path. Unlike createSignCard, it carries coverId and
     * no createTime. The edited card comes back as data.
     */
    @FormUrlEncoded
    @POST("android/sign/edit.d")
    Observable<HttpResponse<SignCard>> updateSignCard(@Field("cardName") String cardName, @Field("cardType") int cardType,
                                                      @Field("coverId") String coverId, @Field("eventTime") int eventTime,
                                                      @Field("id") String id, @Field("text") String text,
                                                      @Field("labels") String labels, @Field("userId") String userId,
                                                      @Field("userSignCardQuestions") String userSignCardQuestions,
                                                      @Field("versionCode") int versionCode);

    /**
     * A whole card (foods, exercises, images) as JSON.
     */
    @POST("android/sign/upload.d")
    Observable<HttpResponse<SignCard>> uploadSignCard(@Query("userId") String userId, @Body SignCard.UpLoadSignCard signCard,
                                                      @Query("versionCode") int versionCode);

    /**
     * Sends the same JSON card body as uploadSignCard, but to the update path instead of the
     * upload path. userId and versionCode go in the URL rather than in the body.
     */
    @POST("android/sign/update.d")
    Observable<HttpResponse<SignCard>> updateUploadedSignCard(@Query("userId") String userId,
                                                              @Body SignCard.UpLoadSignCard signCard,
                                                              @Query("versionCode") int versionCode);

    /**
     * Deletes the card with this id, and cardType goes with it. userId is an int here, while the
     * create and edit calls send it as a String. The envelope is untyped because no data is read
     * back.
     */
    @FormUrlEncoded
    @POST("android/sign/del.d")
    Observable<HttpResponse> deleteSignCard(@Field("id") String id, @Field("cardType") int cardType, @Field("userId") int userId,
                                            @Field("versionCode") int versionCode);

    /**
     * data is the question config, read back as its JSON text.
     */
    @GET("android/sign/question.json")
    Observable<HttpResponse<String>> getSignQuestion(@Query("type") String type);

    /**
     * Returns the user's measurement items as a list.
     */
    @GET("android/sign/measureItems.json")
    Observable<HttpResponse<List<MeasureItem>>> getMeasureItems(@Query("userId") int userId);

    /**
     * Saves the unit picked for one food or exercise name, with isExercise sent as an int rather
     * than a boolean. The name travels in a field called foodName, while SignService.saveUnit uses
     * the field name on this same path.
     */
    @FormUrlEncoded
    @POST("android/sign/saveUnit.d")
    Observable<HttpResponse> uploadDietUnit(@Field("unit") String unit, @Field("foodName") String foodName,
                                            @Field("userId") int userId, @Field("isExercise") int isExercise);

    // ---- custom foods and exercises ----

    @GET("android/diet/listCustomFood.json")
    Observable<HttpResponse<List<CustomFoodDetail>>> getCustomFoods(@Query("userId") int userId,
                                                                    @Query("versionCode") int versionCode);

    /**
     * Lists the user's own exercises, the counterpart of getCustomFoods on the exercise path.
     */
    @GET("android/exercise/listCustomExercise.json")
    Observable<HttpResponse<List<CustomExerciseDetail>>> getCustomExercises(@Query("userId") int userId,
                                                                            @Query("versionCode") int versionCode);

    // ---- food search ----

    @GET("android/diet/search.json")
    Observable<HttpResponse<SearchDietResponse>> searchDiet(@Query("type") int type, @Query("quantifiers") String quantifiers,
                                                            @Query("userId") int userId, @Query("word") String word);

    /**
     * Calls the same search path as searchDiet, but sends cardType in place of type and no
     * quantifiers. It reads data as a single Food instead of a SearchDietResponse.
     */
    @GET("android/diet/search.json")
    Observable<HttpResponse<Food>> getFood(@Query("cardType") int cardType, @Query("userId") int userId,
                                           @Query("word") String word);

    /**
     * foodId and foodType are boxed Integers, so a null value is left out of the URL. A lookup can
     * then go by word with no id, or by id with no word.
     */
    @GET("android/foodlist/foodDetail.json")
    Observable<HttpResponse<NewFoodDetail>> getFoodDetail(@Query("foodId") Integer foodId, @Query("word") String word,
                                                          @Query("foodType") Integer foodType, @Query("userId") int userId,
                                                          @Query("versionCode") int versionCode);

    /**
     * Returns popular foods for a type; it sends no userId.
     */
    @GET("android/diet/listHotFoods.json")
    Observable<HttpResponse<List<HotFood>>> getHotFoods(@Query("type") int type, @Query("versionCode") int versionCode);

    /**
     * Fetches the unit configuration from the V1 path. SignService.listUnitConfig uses the same
     * path but sends cardType in place of versionCode.
     */
    @GET("android/diet/listUnitConfigV1.json")
    Observable<HttpResponse<DietUnitConfigResponse>> getDietUnitConfig(@Query("userId") int userId,
                                                                       @Query("versionCode") int versionCode);

    /**
     * The units known for one food or exercise name.
     */
    @GET("android/diet/unitItem.json")
    Observable<HttpResponse<SearchDietResponse.UnitItem>> getUnitItem(@Query("type") int type, @Query("name") String name,
                                                                      @Query("userId") int userId);

    /**
     * A food name the library lacks, reported so it can be added.
     */
    @FormUrlEncoded
    @POST("android/diet/feedback.d")
    Observable<HttpResponse> checkFoodName(@Field("name") String name, @Field("userId") int userId);

    // ---- search reports ----

    /**
     * A click on a search result.
     */
    @FormUrlEncoded
    @POST("android/diet/click.d")
    Observable<HttpResponse> collectDiet(@Field("bhv_time") String bhvTime, @Field("bhv_type") String bhvType,
                                         @Field("cardType") int cardType, @Field("item_id") String itemId, @Field("rn") String rn,
                                         @Field("trace_info") String traceInfo, @Field("userId") int userId);

    /**
     * The results shown, as a JSON array of reports.
     */
    @FormUrlEncoded
    @POST("android/diet/exposure.d")
    Observable<HttpResponse> submitDietJson(@Field("cardType") int cardType, @Field("json") String json,
                                            @Field("userId") int userId);
}
