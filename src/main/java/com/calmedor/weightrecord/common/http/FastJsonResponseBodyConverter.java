/*
 * Turns a Retrofit response body into the declared return type, choosing a path by inspecting that
 * type. convert passes a ResponseBody through, returns null for an empty body and fills only the
 * result block for a raw HttpResponse. For HttpResponse<X> it parses the result plus data through
 * parseObjectResponse or parseListResponse, and it parses any other type directly. Both
 * HttpResponse paths run checkResult, which turns a non-zero code into an HttpResultError thrown
 * out of convert.
 */
package com.calmedor.weightrecord.common.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.http.HttpResponse.Result;
import com.calmedor.weightrecord.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    /**
     * Shared so that a null features field never reaches fastjson's varargs parse calls as null.
     */
    protected static final Feature[] EMPTY_FEATURES = new Feature[0];
    protected ParserConfig config;
    protected int featureValues;
    protected Feature[] features;
    protected Type type;

    FastJsonResponseBodyConverter(Type type, ParserConfig config, int featureValues, Feature... features) {
        this.type = type;

        this.config = config;
        this.featureValues = featureValues;
        this.features = features;
    }

    /**
     * A code of 0 is success. The thrown message prefers msg and falls back to msgen only when msg
     * is null.
     */
    private void checkResult(Result result) {
        if (result.getCode() != 0) {
          // Codes 1013 and 1014 first post a sticky event, so a subscriber that registers after
          // the error still receives the sign-status change.
          if(result.getCode()==1014||result.getCode()==1013){//签名失败
              //发送重新登录事件
              EventBus.getDefault().postSticky(new EventModels.SignStatusEvent(1));
          }
            throw new HttpResultError(result.getMsg()==null?result.getMsgen():result.getMsg(), result.getCode());
        }
    }
    /**
     * 获取对象类型的数据
     *
     * @param entityClass 对象
     * @param json 数据
     */
    private HttpResponse parseObjectResponse(Class<?> entityClass, String json) {
        if (entityClass!=null && entityClass.toString().equals(String.class.getName()))
            throw new IllegalArgumentException("Entity Error,null or not support String");
        HttpResponse response = new HttpResponse();
        JSONObject jsonObject = JSON.parseObject(json);
        Result result = parseResult(jsonObject);
        response.setResult(result);
        // A null class comes from a raw HttpResponse, so the result block is all that gets filled.
        if (entityClass == null) return response;

        // The contains test is a cheap text check, and the get test confirms a non-null top-level
        // data value. That value is re-serialized and then parsed into entityClass.
        if (json.contains("data") && jsonObject.get("data") != null) {
            final String data= jsonObject.get("data").toString();
            response.setData(JSON.parseObject(data, entityClass, config, featureValues, features == null ? EMPTY_FEATURES : features));
        }
        return response;
    }

    /**
     * 获取列表类型的数据
     * @param type 泛型类对象
     * @param json 数据
     */
    private HttpResponse parseListResponse(ParameterizedType type, String json) {

        if (type!=null && type.getRawType().toString().equals(String.class.getName()))
            throw new IllegalArgumentException("Entity Error,null or not support String");
        HttpResponse response = new HttpResponse();
        JSONObject jsonObject = JSON.parseObject(json);
        Result result = parseResult(jsonObject);
        response.setResult(result);
        if (type == null) return response;

        // For List<X>, the raw type prints as interface java.util.List, which contains the List
        // class name. X must be a plain class for the cast below to succeed.
        if (type.getRawType().toString().contains(List.class.getName())) { //集合类型
            Class cla = (Class) type.getActualTypeArguments()[0];//获取数据类型
            String listStr = null;
            // Lists are searched in this order: top-level rows, a data array, then rows or list
            // inside a data object. For {"data":{"list":[...]}} the list text comes from
            // data.list.
            if (jsonObject.containsKey("rows"))//分页数据
                listStr = jsonObject.getString("rows");
            else if (jsonObject.containsKey("data")){ //data模块，分为数组和含rows/list的对象两种
                Object data = jsonObject.get("data");
                if (data instanceof JSONArray)
                    listStr = jsonObject.getString("data");
                else if (data instanceof JSONObject){
                    JSONObject dataObject=jsonObject.getJSONObject("data");
                    if(dataObject.containsKey("rows")){
                        listStr = dataObject.getString("rows");
                    }else if(dataObject.containsKey("list")){
                        listStr = dataObject.getString("list");
                    }
                }
            }
            // With none of those keys present, data stays unset and the caller sees only the
            // result.
            if(listStr==null)
                return response;
            final List list1=JSON.parseArray(listStr,cla);
                response.setData(list1);
        } else if (type.getRawType() instanceof Class) {
            // Other parameterized types need data to be a JSON object. It is parsed into the raw
            // class, so type arguments are ignored.
            if(json.contains("data") && jsonObject.get("data") != null) {
                String listStr = jsonObject.getJSONObject("data").toJSONString();
                response.setData(JSON.parseObject(listStr, type.getRawType(), config, featureValues, features == null ? EMPTY_FEATURES : features));
            }
        }
        return response;
    }

    private Result parseResult(JSONObject jsonObject) {

        // Without a result key, a default Result is returned and checkResult judges its default
        // code.
        if (jsonObject.containsKey("result")) {
            String result = jsonObject.getJSONObject("result").toString();
            return JSON.parseObject(result, Result.class);
        }
        return new Result();
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            if (type == null) throw new IllegalStateException("Type is NULL.");
            // A ResponseBody return type is matched by name and handed back without being read.
            if (type.toString().contains(ResponseBody.class.getName())) return (T) value;

            String json = value.string();
            // An empty body yields null and skips checkResult.
            if (StringUtils.isNullOrEmpty(json)) return null;

            if (!(type instanceof ParameterizedType) && type.toString().contains(HttpResponse.class.getName())) {
                HttpResponse response = parseObjectResponse(null, json);
                checkResult(response.getResult());
                return (T) response;
            }

            if (type.toString().contains(HttpResponse.class.getName())) {
                ParameterizedType type = (ParameterizedType) this.type;
                Type type0 = type.getActualTypeArguments()[0];

                HttpResponse response;

                // HttpResponse<List<BodyGirth>> has a parameterized argument and takes the list
                // path, while HttpResponse<HabitBean> would pass HabitBean.class to the object
                // path.
                if(type0 instanceof ParameterizedType)
                    response = this.parseListResponse((ParameterizedType) type0, json);
                else
                    response=parseObjectResponse((Class<?>) type0, json);

                checkResult(response.getResult());
                return (T) response;
            }
            // Types unrelated to HttpResponse get no result check.
            return JSON.parseObject(json, type, config, featureValues, features == null ? EMPTY_FEATURES : features);
        } finally {
            // Runs on every return and on exceptions thrown by parsing or by checkResult.
            value.close();
        }
    }

}
