/*
 * Turns an OkHttp response body into the callback's type argument. The body text is returned as is
 * when that type is String; otherwise it goes to the serializator passed to the constructor.
 */
package com.torverex.zhoubianyou.http.callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class GenericsCallback<T> extends HttpRequestCallback<T> {
    JsonGenericsSerializator mGenericsSerializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        this.mGenericsSerializator = serializator;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        Object generic = string;
        // T is read from the concrete subclass's generic superclass, so the subclass must name a
        // plain class, e.g. new GenericsCallback<User>(s){}. A raw subclass, or an argument such
        // as List<User>, fails one of the casts.
        Type superclass = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];//获取泛型类型
        Class<T> entityClass = (Class<T>) type;
        if (entityClass != String.class) {
            generic = mGenericsSerializator.transform(string, entityClass);
        }
        return (T) generic;
    }

}
