/*
 * Single no-argument callback, onFinish, for signalling that some work has completed.
 */
package com.torverex.zhoubianyou.interfaces;

public interface EventFinishListener {
    void onFinish();
}
