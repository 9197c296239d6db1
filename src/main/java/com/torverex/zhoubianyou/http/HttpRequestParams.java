/*
 * Gathers form text fields and file attachments in two maps, each created on its first add.
 * HttpUtils.postData reads them through the getters, which return null for a kind that was never
 * added.
 */
package com.torverex.zhoubianyou.http;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class HttpRequestParams {

    private Map<String, File> fileParams;

    private Map<String, String> stringParams;

    public void addParameter(String k, String v) {

        if (stringParams == null) {
            stringParams = new HashMap<>();
        }

        // This is a HashMap, so a repeated key replaces the earlier value and the iteration order
        // is unspecified.
        stringParams.put(k, v);
    }

    public void addParameterFile(String k, File v) {

        if (fileParams == null) {
            fileParams = new HashMap<>();
        }

        fileParams.put(k, v);
    }

    public Map<String, File> getFileParams() {
        return fileParams;
    }

    public Map<String, String> getStringParams() {
        return stringParams;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (stringParams != null) {
            for (Map.Entry<String,String> entry : stringParams.entrySet()){
                // Example: text params a=1 and b=2 print as "a=1 | b=2 | ", with a trailing
                // separator, in map order.
                sb.append(entry.getKey() + "=" + entry.getValue() + " | ");
            }
        }
        if (fileParams != null){
            for (Map.Entry<String,File> entry : fileParams.entrySet()){
                // A null key prints as "file", followed by the file's absolute path.
                sb.append((entry.getKey() == null ? "file" : entry.getKey()) + "=" + entry.getValue().getAbsolutePath() + " | ");
            }
        }
        return sb.toString();
    }

}
