/*
 * Parses a JSON string into an instance of the given class with fastjson.
 */
package com.torverex.zhoubianyou.http.callback;

import com.alibaba.fastjson.JSON;

public class JsonGenericsSerializator {

    public <T> T transform(String response, Class<T> classOfT) {
        return JSON.parseObject(response, classOfT);
    }
}
