/*
 * A static front end over the OkHttpUtils request builders. Each overload family fills in defaults
 * (null headers, null tag, id 0) and funnels into one full-argument method for GET, form POST,
 * string-body POST or PUT. That method sets the tag, url, headers and id, builds the request and
 * passes the callback to execute. Requests that share a tag object can later be cancelled together
 * with cancelTag.
 */
package com.torverex.zhoubianyou.http;

import com.torverex.zhoubianyou.http.builder.PostFormBuilder;
import com.torverex.zhoubianyou.http.callback.HttpRequestCallback;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;

public class HttpUtils {


    /**
     * Cancels the requests built with this same tag object.
     */
    public static void cancelTag(Object tag) {
        OkHttpUtils.cancelTag(tag);
    }

    /**
     * Default content type for the string-body postData overloads that take no media type,
     * including the calls JsonResponse makes.
     */
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static void getData(String url, HttpRequestCallback callback) {
        getData(url, null, callback, null, 0);
    }

    public static void getData(String url, HttpRequestCallback callback, Object requestTag) {
        getData(url, null, callback, requestTag, 0);
    }

    public static void getData(String url, Map<String, String> headers, HttpRequestCallback callback) {
        getData(url, headers, callback, null, 0);
    }


    public static void getData(String url, Map<String, String> headers, HttpRequestCallback callback, Object requestTag) {
        getData(url, headers, callback, requestTag, 0);
    }

    /**
     * A null tag or null headers from the shorter overloads pass straight to the builder. The id,
     * 0 by default, is given to the builder with id().
     */
    public static void getData(String url, Map<String, String> headers, HttpRequestCallback callback, Object requestTag, int requestId) {
        OkHttpUtils.get().tag(requestTag).url(url).headers(headers)
                .id(requestId)
                .build()
                .execute(callback);
    }

    /**
     * The cast selects the form-parameter overload when no params are given.
     */
    public static void postData(String url, HttpRequestCallback callback){
        postData(url, null, (HttpRequestParams) null, callback, null, 0);
    }

    public static void postData(String url, HttpRequestCallback callback, Object requestTag){
        postData(url, null, (HttpRequestParams) null, callback, requestTag, 0);
    }

    public static void postData(String url, Map<String,String> headers, HttpRequestCallback callback, Object requestTag){
        postData(url, headers, (HttpRequestParams) null, callback, requestTag, 0);
    }

    public static void postData(String url, Map<String,String> headers, HttpRequestCallback callback){
        postData(url, headers, (HttpRequestParams) null, callback, null, 0);
    }

    public static void postData(String url, HttpRequestParams params, HttpRequestCallback callback){
        postData(url, null, params, callback, null, 0);
    }

    public static void postData(String url, HttpRequestParams params, HttpRequestCallback callback, Object requestTag){
        postData(url, null, params, callback, requestTag, 0);
    }

    public static void postData(String url, Map<String,String> headers, HttpRequestParams params, HttpRequestCallback callback, Object requestTag){
        postData(url, headers, params, callback, requestTag, 0);
    }

    /**
     * Each file becomes a part named by its map key, with the file's own name as the filename; for
     * example, key "avatar" with /x/a.png is sent as avatar with filename a.png. Text params are
     * added after the files. With null params, an empty form is posted.
     */
    public static void postData(String url, Map<String,String> headers, HttpRequestParams params, HttpRequestCallback callback, Object requestTag, int requestId){
        PostFormBuilder builder =  OkHttpUtils.post().tag(requestTag).url(url).headers(headers)
                .id(requestId);
        if (params != null){
            if(params.getFileParams() != null && params.getFileParams().size() > 0){
                for (Map.Entry<String, File> entry : params.getFileParams().entrySet()){
                    builder.addFile(entry.getKey(), entry.getValue().getName(), entry.getValue());
                }
            }
            builder.params(params.getStringParams()).build().execute(callback);
        }else{
            builder.build().execute(callback);
        }
    }

    /**
     * These overloads send any string, including JSON text, with the text/x-markdown content type.
     */
    public static void postData(String url, String requestBody, HttpRequestCallback callback){
        postData(url, null, MEDIA_TYPE_MARKDOWN, requestBody, callback, null, 0);
    }

    public static void postData(String url, String requestBody, HttpRequestCallback callback, Object requestTag){
        postData(url, null, MEDIA_TYPE_MARKDOWN, requestBody, callback, requestTag, 0);
    }

    public static void postData(String url, MediaType mediaType, String requestContent, HttpRequestCallback callback, Object requestTag){
        postData(url, null, mediaType, requestContent, callback, requestTag, 0);
    }

    public static void postData(String url, Map<String,String> headers, MediaType mediaType, String requestContent, HttpRequestCallback callback, Object requestTag){
        postData(url, headers, mediaType, requestContent, callback, requestTag, 0);
    }

    /**
     * The media type and the content are passed to the builder as given, along with the tag, url,
     * headers and id.
     */
    public static void postData(String url, Map<String,String> headers, MediaType mediaType, String requestContent, HttpRequestCallback callback, Object requestTag, int requestId){
        OkHttpUtils.postString().tag(requestTag).url(url).headers(headers)
                .mediaType(mediaType)
                .content(requestContent)
                .id(requestId)
                .build()
                .execute(callback);
    }

    /**
     * PUT sets no headers and no id; the string content goes to requestBody.
     */
    public static void putData(String url, String content, HttpRequestCallback callback, Object requestTag){
        OkHttpUtils.put().tag(requestTag).url(url)
                .requestBody(content)
                .build()
                .execute(callback);
    }

}
