/*
 * Single no-argument callback, onAnimationEnd, run once an animation has finished.
 */
package com.torverex.zhoubianyou.interfaces;

public interface AnimatorEndListener {
    void onAnimationEnd();
}
