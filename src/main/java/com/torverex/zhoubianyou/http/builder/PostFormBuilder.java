/*
 * Collects form params and any number of files, then hands them to PostFormRequest on build.
 * addFile appends, so files keep their call order and repeated names are all kept.
 */
package com.torverex.zhoubianyou.http.builder;

import com.torverex.zhoubianyou.http.request.PostFormRequest;
import com.torverex.zhoubianyou.http.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 表单POST；有文件时为multipart
 */
public class PostFormBuilder extends HttpRequestBuilder<PostFormBuilder> {
    private List<FileInput> files = new ArrayList<>();

    @Override
    public RequestCall build() {
        return new PostFormRequest(url, tag, params, headers, files, id).build();
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    public static class FileInput {
        /**
         * key holds the constructor's name argument.
         */
        public String key;
        public String filename;
        public File file;

        public FileInput(String name, String filename, File file) {
            this.key = name;
            this.filename = filename;
            this.file = file;
        }
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }
}
