/*
 * Serializable wrapper around one text string, which stays null until setText is called.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

public class CommentBean implements Serializable {

    private String Text;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }
}
