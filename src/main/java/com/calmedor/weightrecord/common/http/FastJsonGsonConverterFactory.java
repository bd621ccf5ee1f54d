/*
 * Retrofit converter factory that mixes two JSON libraries: outgoing bodies are written by Gson
 * through GsonRequestBodyConverter, and incoming bodies are read by fastjson through
 * FastJsonResponseBodyConverter. The parser settings held in the fields are handed to every
 * response converter it creates.
 */
package com.calmedor.weightrecord.common.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class FastJsonGsonConverterFactory extends Converter.Factory {

    protected ParserConfig parserConfig = ParserConfig.getGlobalInstance();
    protected int featureValues = JSON.DEFAULT_PARSER_FEATURE;
    /**
     * Null unless set; the response converter then falls back to an empty feature array.
     */
    protected Feature[] features;
    private final Gson gson;

    private FastJsonGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * 使用默认Gson创建工厂
     */
    public static FastJsonGsonConverterFactory create() {
        // The constructor is private, so this plain Gson instance is the only one a factory can
        // hold.
        return new FastJsonGsonConverterFactory(new Gson());
    }

    @Override

    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new FastJsonResponseBodyConverter<>(type, parserConfig, featureValues, features);
    }

}
