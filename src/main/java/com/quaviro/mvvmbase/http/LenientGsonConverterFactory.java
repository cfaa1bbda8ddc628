/*
 * Plugs into Retrofit as a converter factory: it reads response bodies into the requested type
 * with a lenient Gson and writes request objects as UTF-8 JSON bodies. Each converter looks up the
 * Gson TypeAdapter for its target type once, when Retrofit asks for it, and reuses that adapter
 * for every call. The only shared state is the Gson instance built by create, which both converter
 * kinds use for their readers and writers.
 */
package com.quaviro.mvvmbase.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 宽松模式的 Gson 转换器：响应按 lenient 解析，请求体按 json 写出
 */
public class LenientGsonConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;

    public static LenientGsonConverterFactory create() {
        return new LenientGsonConverterFactory(new GsonBuilder().setLenient().create());
    }

    private LenientGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    JsonReader reader = gson.newJsonReader(value.charStream());
                    // Lenient reading also accepts non-standard JSON, such as unquoted names or
                    // single-quoted strings, that a strict reader rejects.
                    reader.setLenient(true);
                    return adapter.read(reader);
                } finally {
                    // Closing in finally releases the response body even when parsing throws.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                Buffer buffer = new Buffer();
                java.io.Writer writer = new java.io.OutputStreamWriter(buffer.outputStream(), "UTF-8");
                adapter.write(gson.newJsonWriter(writer), value);
                // Closing the writer flushes its buffered characters into the Buffer before the
                // bytes are read out. Reading the Buffer first would yield truncated or empty
                // JSON.
                writer.close();
                return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
            }
        };
    }
}
