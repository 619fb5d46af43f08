/*
 * Does the same Gson conversion for Retrofit but puts AES between the JSON and the wire. One
 * SecretKeySpec is derived in the constructor and shared by every converter the factory hands out.
 * Each conversion makes its own Cipher through doCipher, so converters keep no cipher state
 * between calls. Requests go JSON, then encrypt, then Base64; responses reverse this: trim, Base64
 * decode, decrypt, parse.
 */
package com.net.framework.help.httprequest.encryptconverter;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 加密的 JSON 转换
 * 请求：对象的 Gson JSON，用 AES/ECB/PKCS5Padding 加密（密钥为 key 的 UTF-8 字节的 MD5 摘要，16 字节），
 * 再 Base64（NO_WRAP），以 text/plain 发送。
 * 响应：响应体是 AES 密文的 Base64，解密后的 JSON 用 Gson 解析为声明的类型。
 */
public class JsonEncryptConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * ECB with PKCS5 padding needs no IV, so the key alone both encrypts and decrypts. Ciphertext
     * is always a whole number of 16-byte blocks; for example, 20 bytes of JSON become 32.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private final Gson gson;
    private final SecretKeySpec keySpec;

    public static JsonEncryptConverterFactory create(String key) {
        return new JsonEncryptConverterFactory(new Gson(), key);
    }

    private JsonEncryptConverterFactory(Gson gson, String key) {
        this.gson = gson;
        // The 16-byte MD5 digest gives a 128-bit AES key whatever the length of key. A null key
        // throws NullPointerException here, when the factory is created.
        this.keySpec = new SecretKeySpec(md5(key.getBytes(UTF_8)), "AES");
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new EncryptResponseBodyConverter<>(adapter, keySpec);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new EncryptRequestBodyConverter<>(adapter, keySpec);
    }

    private static byte[] md5(byte[] data) {
        try {
            // MD5 is a required MessageDigest algorithm on Java platforms, so the checked
            // exception is rethrown unchecked.
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] doCipher(int mode, SecretKeySpec keySpec, byte[] data) throws IOException {
        try {
            // Cipher objects hold state and are not thread-safe, so each call gets its own
            // instance.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, keySpec);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // A wrong key or damaged ciphertext fails with a padding or block error, which is
            // reported as an IOException of the call.
            throw new IOException(e);
        }
    }

    private static class EncryptRequestBodyConverter<T> implements Converter<T, RequestBody> {
        private final TypeAdapter<T> adapter;
        private final SecretKeySpec keySpec;

        EncryptRequestBodyConverter(TypeAdapter<T> adapter, SecretKeySpec keySpec) {
            this.adapter = adapter;
            this.keySpec = keySpec;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            String json = adapter.toJson(value);
            byte[] encrypted = doCipher(Cipher.ENCRYPT_MODE, keySpec, json.getBytes(UTF_8));
            // NO_WRAP keeps the Base64 on one line with no trailing newline.
            String body = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            return RequestBody.create(MEDIA_TYPE, body.getBytes(UTF_8));
        }
    }

    private static class EncryptResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final TypeAdapter<T> adapter;
        private final SecretKeySpec keySpec;

        EncryptResponseBodyConverter(TypeAdapter<T> adapter, SecretKeySpec keySpec) {
            this.adapter = adapter;
            this.keySpec = keySpec;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // trim drops whitespace or a newline around the text, and Base64.DEFAULT then also
                // tolerates line breaks inside it.
                String text = value.string().trim();
                byte[] encrypted;
                try {
                    encrypted = Base64.decode(text, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    // Base64.decode signals malformed input with IllegalArgumentException.
                    // Wrapping it means every failure in this converter surfaces as an
                    // IOException.
                    throw new IOException(e);
                }
                String json = new String(doCipher(Cipher.DECRYPT_MODE, keySpec, encrypted), UTF_8);
                return adapter.fromJson(json);
            } finally {
                // Closed in finally, so the connection is freed on every path, including a decrypt
                // or parse failure.
                value.close();
            }
        }
    }
}
