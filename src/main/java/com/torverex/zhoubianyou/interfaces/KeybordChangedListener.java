/*
 * Two callbacks for soft-keyboard visibility; the "shown" callback also receives the keyboard
 * height.
 */
package com.torverex.zhoubianyou.interfaces;

public interface KeybordChangedListener {

    //键盘已经弹出
    void onKeyboardShown(int height);
    //软键盘已经隐藏
    void onKeyboardHidden();

}
