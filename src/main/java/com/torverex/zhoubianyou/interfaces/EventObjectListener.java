/*
 * Completion callback whose onFinish takes a value of a type chosen at each call.
 */
package com.torverex.zhoubianyou.interfaces;

public interface EventObjectListener {
    <T> void onFinish(T object);
}
