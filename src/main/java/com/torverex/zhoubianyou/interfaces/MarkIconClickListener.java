/*
 * Click callback that passes the clicked item of type T and an int type code.
 */
package com.torverex.zhoubianyou.interfaces;

public interface MarkIconClickListener<T> {

    void onClickMark(T commentsBean,int type);

}
