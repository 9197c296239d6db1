/*
 * Builds the body of a POST request from string params and optional files. With no files it sends
 * a URL-encoded form; otherwise it sends a multipart form with the params as text parts followed
 * by one part per file. The params, headers, tag and id go to the parent class, which calls
 * buildRequestBody and then buildRequest to produce the final OkHttp request. Each file part gets
 * a content type guessed from its file name.
 */
package com.torverex.zhoubianyou.http.request;

import com.torverex.zhoubianyou.http.builder.PostFormBuilder;

import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 没有文件时发普通表单，有文件时发multipart表单
 */
public class PostFormRequest extends OkHttpRequest {
    /**
     * Files to upload; null and an empty list both mean a plain form is sent instead of multipart.
     */
    private List<PostFormBuilder.FileInput> files;

    public PostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                           List<PostFormBuilder.FileInput> files, int id) {
        super(url, tag, params, headers, id);
        this.files = files;
    }

    @Override
    protected RequestBody buildRequestBody() {
        if (files == null || files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
            return builder.build();
        }
        // Params are added before the files, so the text parts come first in the multipart body.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        for (PostFormBuilder.FileInput fileInput : files) {
            // The MIME type comes from the name given in the FileInput, not from the file's
            // contents; the bytes themselves are read from fileInput.file.
            RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileInput.filename)), fileInput.file);
            builder.addFormDataPart(fileInput.key, fileInput.filename, fileBody);
        }
        return builder.build();
    }

    private static String guessMimeType(String path) {
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(path);
        // Names the platform's file name map doesn't know fall back to application/octet-stream,
        // so MediaType.parse always receives a type string.
        return contentType == null ? "application/octet-stream" : contentType;
    }

    @Override
    protected Request buildRequest(Request.Builder builder, RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
