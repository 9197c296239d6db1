/*
 * Carries a review list page as received: the summary scores and counts at the top level, then a
 * list of reviews, each with its photos and reply entries nested two levels down. The classes only
 * store and return values. None of the counts is derived from the comments list, so goodNum,
 * mediumNum, badNum, hasPicNum and the list size can disagree, and callers must read whichever
 * they need. Every class here is Serializable, but writing out the whole tree works only if each
 * list held is itself serializable.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.List;

/** 点评列表及统计 */
public class CommentListNewBean implements Serializable {
    private float totalStarFloat;    // 总评分
    /**
     * Stored as a fraction, so a value of 0.85 corresponds to 85 percent once a caller multiplies
     * by 100; nothing here clamps a value into the stated range.
     */
    private float goodPercent;    // 好评率(0~1)
    private int hasPicNum;
    private int goodNum;
    private int mediumNum;
    private int badNum;
    /**
     * Held as a String rather than an int, so a caller that needs a number must parse it and
     * handle text that does not parse.
     */
    private String feedbacks;    // 点评总数
    /**
     * Null until setComments is called; the setter keeps the list reference it is given, not a
     * copy, so later changes to that list show through this getter.
     */
    private List<CommentsBean> comments;

    public float getTotalStarFloat() {
        return totalStarFloat;
    }

    public void setTotalStarFloat(float totalStarFloat) {
        this.totalStarFloat = totalStarFloat;
    }

    public float getGoodPercent() {
        return goodPercent;
    }

    public void setGoodPercent(float goodPercent) {
        this.goodPercent = goodPercent;
    }

    public int getHasPicNum() {
        return hasPicNum;
    }

    public void setHasPicNum(int hasPicNum) {
        this.hasPicNum = hasPicNum;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public int getMediumNum() {
        return mediumNum;
    }

    public void setMediumNum(int mediumNum) {
        this.mediumNum = mediumNum;
    }

    public int getBadNum() {
        return badNum;
    }

    public void setBadNum(int badNum) {
        this.badNum = badNum;
    }

    public String getFeedbacks() {
        return feedbacks;
    }

    public void setFeedbacks(String feedbacks) {
        this.feedbacks = feedbacks;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    /**
     * One review in the list: reviewer name and icon, the reviewed item's name, the rank, text,
     * time and source, int flags, photo addresses and replies.
     */
    public static class CommentsBean implements Serializable {
        private int commentID;
        private String userIcon;
        private String name;
        private String otherName;    // 点评对象名
        private String zoneName;
        private int rank;
        private String text;
        private String time;
        private String from;
        private String travelType;
        private int isEssence;    // 1精华
        private int isUseful;    // 1已点有用
        /**
         * Kept separately from isUseful; this class never changes one when the other is set, so a
         * caller toggling the flag must adjust the count itself.
         */
        private int usefulNum;
        /**
         * Null when never set, so callers check before iterating over the photo addresses.
         */
        private List<String> photos;
        private List<FeedBack> feedback;
        /**
         * Not marked transient, so this display state is written out with the rest of the object
         * when it is serialized.
         */
        private boolean exp;    // 列表里正文是否展开

        public int getCommentID() {
            return commentID;
        }

        public void setCommentID(int commentID) {
            this.commentID = commentID;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOtherName() {
            return otherName;
        }

        public void setOtherName(String otherName) {
            this.otherName = otherName;
        }

        public String getZoneName() {
            return zoneName;
        }

        public void setZoneName(String zoneName) {
            this.zoneName = zoneName;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getTravelType() {
            return travelType;
        }

        public void setTravelType(String travelType) {
            this.travelType = travelType;
        }

        public int getIsEssence() {
            return isEssence;
        }

        public void setIsEssence(int isEssence) {
            this.isEssence = isEssence;
        }

        public int getIsUseful() {
            return isUseful;
        }

        public void setIsUseful(int isUseful) {
            this.isUseful = isUseful;
        }

        public int getUsefulNum() {
            return usefulNum;
        }

        public void setUsefulNum(int usefulNum) {
            this.usefulNum = usefulNum;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

        public List<FeedBack> getFeedback() {
            return feedback;
        }

        public void setFeedback(List<FeedBack> feedback) {
            this.feedback = feedback;
        }

        public boolean isExp() {
            return exp;
        }

        public void setExp(boolean exp) {
            this.exp = exp;
        }

        /**
         * One reply under a review, holding the replier's name and the reply text as given.
         */
        public static class FeedBack implements Serializable {
            private String feedbackName;
            private String feedbackText;

            public String getFeedbackName() {
                return feedbackName;
            }

            public void setFeedbackName(String feedbackName) {
                this.feedbackName = feedbackName;
            }

            public String getFeedbackText() {
                return feedbackText;
            }

            public void setFeedbackText(String feedbackText) {
                this.feedbackText = feedbackText;
            }
        }
    }
}
