/*
 * Holds one feedback message as a type string and its text; the two-argument constructor sets both
 * through the setters, and the empty one leaves both null.
 */
package com.torverex.zhoubianyou.entity;

public class FeedBackBean{
    String fdMessageType;
    String text;

    public FeedBackBean(){

    }

    public FeedBackBean(String type, String tex){
        setFdMessageType(type);
        setText(tex);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFdMessageType() {
        return fdMessageType;
    }

    public void setFdMessageType(String fdMessageType) {
        this.fdMessageType = fdMessageType;
    }
}
