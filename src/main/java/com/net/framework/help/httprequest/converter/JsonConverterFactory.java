/*
 * Plugs Gson into Retrofit in both directions. For each service method, Retrofit asks this factory
 * for a converter. The factory looks up Gson's TypeAdapter for the declared type and wraps it in
 * one of two converters: a request converter that writes UTF-8 JSON as application/json, or a
 * response converter that reads the whole body as a string and parses it.
 */
package com.net.framework.help.httprequest.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson 的 JSON 转换：请求对象转为 JSON 请求体，响应体 JSON 解析为声明的类型
 */
public class JsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;

    public static JsonConverterFactory create() {
        // A plain Gson with default settings, so field names are kept as they are and null fields
        // are left out of the output.
        return new JsonConverterFactory(new Gson());
    }

    private JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Never returns null. Retrofit uses the first factory that answers, so if this factory is
        // added before other converter factories, it will be handed every type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonResponseBodyConverter<>(adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter<>(adapter);
    }

    private static class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        private final TypeAdapter<T> adapter;

        JsonRequestBodyConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            String json = adapter.toJson(value);
            // Encoding to bytes here keeps the body in UTF-8, as the media type declares.
            return RequestBody.create(MEDIA_TYPE, json.getBytes(UTF_8));
        }
    }

    private static class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final TypeAdapter<T> adapter;

        JsonResponseBodyConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // string() reads the whole body into memory. close in finally frees the connection
                // even when parsing throws.
                return adapter.fromJson(value.string());
            } finally {
                value.close();
            }
        }
    }
}
