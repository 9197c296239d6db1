/*
 * Holds the data for sharing one spot, hotel, activity or H5 page, and builds the title, content
 * and target link that each share channel needs. A caller creates the model with a fixed share
 * type, then fills the matching content object (spot, hotel, activity or H5) and a ShareInfo
 * through the setters. The four channel helpers are created in the constructor but hold no data of
 * their own. Their getShareTitle and getShareContent read the model's current fields at call time,
 * switching on the share type, so they must be called only after the matching content object has
 * been set.
 */
package com.torverex.zhoubianyou.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.torverex.zhoubianyou.util.UrlUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class ShareInfoModel implements Serializable{

    /**
     * Starting value of every getShareContent. It survives only when the type matches no case,
     * when an activity has too few highlights, or when QQ, WeChat and Moments get an H5 page with
     * empty content.
     */
    private static final String FinalShareContent = "周末去哪里玩？短假去哪儿才够逼格？下载应用就知晓";

    /**
     * Values compared against shareType in every switch below. Any other value matches no case, so
     * titles come back empty and contents keep the default text.
     */
    public static final int TYPE_SPOT = 1;      //景点
    public static final int TYPE_HOTEL = 2;     //酒店
    public static final int TYPE_ACTIVITY = 3;  //活动
    public static final int TYPE_H5 = 4;        //H5页

    /**
     * Set only by the constructor, since there is no setter, so a model keeps one type for its
     * whole life.
     */
    private int shareType;                      //分享类型(1:景点,2:酒店,3:活动,4:H5页面)
    private SpotShareInfo spotShareInfo;        //景点分享信息
    private HotelShareInfo hotelShareInfo;      //酒店分享信息
    private ActivityShareInfo activityShareInfo;    //活动分享信息
    private H5ShareInfo h5ShareInfo;            //H5页分享信息
    /**
     * Stays null until setShareInfo is called, and getShareInfo returns it as is.
     */
    private ShareInfo shareInfo;

    /**
     * Fallback link used by getShareTargetUrl when no target URL was set.
     */
    private final String defaultSpotHotelTargetUrl = "http://m.travelsite.example&s=zmapp";
    private final String defaultActivityTargetUrl = "http://zb.travelsite.example&s=zmapp";

    private QQShareInfo qqShareInfo;

    private WeChatShareInfo weChatShareInfo;

    private WeChatCircleShareInfo weChatCircleShareInfo;

    private SinaShareInfo sinaShareInfo;

    /**
     * The helpers are non-static inner classes and read this instance's fields, so building them
     * here before any content exists is fine. Content set later is still seen when their getters
     * run.
     */
    public ShareInfoModel(int shareType) {
        qqShareInfo = new QQShareInfo();
        weChatShareInfo = new WeChatShareInfo();
        weChatCircleShareInfo = new WeChatCircleShareInfo();
        sinaShareInfo = new SinaShareInfo();
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }

    public SpotShareInfo getSpotShareInfo() {
        return spotShareInfo;
    }

    public void setSpotShareInfo(SpotShareInfo spotShareInfo) {
        this.spotShareInfo = spotShareInfo;
    }

    public HotelShareInfo getHotelShareInfo() {
        return hotelShareInfo;
    }

    public void setHotelShareInfo(HotelShareInfo hotelShareInfo) {
        this.hotelShareInfo = hotelShareInfo;
    }

    public ActivityShareInfo getActivityShareInfo() {
        return activityShareInfo;
    }

    public void setActivityShareInfo(ActivityShareInfo activityShareInfo) {
        this.activityShareInfo = activityShareInfo;
    }

    public H5ShareInfo getH5ShareInfo() {
        return h5ShareInfo;
    }

    public void setH5ShareInfo(H5ShareInfo h5ShareInfo) {
        this.h5ShareInfo = h5ShareInfo;
    }

    public QQShareInfo getQqShareInfo() {
        return qqShareInfo;
    }

    public WeChatShareInfo getWeChatShareInfo() {
        return weChatShareInfo;
    }

    public WeChatCircleShareInfo getWeChatCircleShareInfo() {
        return weChatCircleShareInfo;
    }

    public SinaShareInfo getSinaShareInfo() {
        return sinaShareInfo;
    }

    //景点分享信息
    public class SpotShareInfo implements Serializable{
        /**
         * Non-static inner class, so it is built from a model instance, as in model.new
         * SpotShareInfo(...), and serializing it also serializes that model. The content builders
         * treat an empty priceStart or "0" as having no price.
         */
        private String spotName;
        private String priceStart;
        private String spotDescription;

        public SpotShareInfo(String spotName, String priceStart, String spotDescription) {
            this.spotName = spotName;
            this.priceStart = priceStart;
            this.spotDescription = spotDescription;
        }

        public String getSpotName() {
            return spotName;
        }

        public void setSpotName(String spotName) {
            this.spotName = spotName;
        }

        public String getPriceStart() {
            return priceStart;
        }

        public void setPriceStart(String priceStart) {
            this.priceStart = priceStart;
        }

        public String getSpotDescription() {
            return spotDescription;
        }

        public void setSpotDescription(String spotDescription) {
            this.spotDescription = spotDescription;
        }
    }

    //酒店分享信息
    public class HotelShareInfo implements Serializable{
        /**
         * Same rules as SpotShareInfo: priceStart is text, and an empty value or "0" counts as no
         * price in the content builders.
         */
        private String hotelName;
        private String priceStart;
        private String hotelDescription;

        public HotelShareInfo(String hotelName, String priceStart, String hotelDescription) {
            this.hotelName = hotelName;
            this.priceStart = priceStart;
            this.hotelDescription = hotelDescription;
        }

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public String getPriceStart() {
            return priceStart;
        }

        public void setPriceStart(String priceStart) {
            this.priceStart = priceStart;
        }

        public String getHotelDescription() {
            return hotelDescription;
        }

        public void setHotelDescription(String hotelDescription) {
            this.hotelDescription = hotelDescription;
        }
    }

    //活动分享信息
    public class ActivityShareInfo implements Serializable{
        private String activityName;
        /**
         * QQ, WeChat and Moments content use only element 0 of this list. Sina content uses
         * elements 0 and 1. A null or too short list leaves the default content in place.
         */
        private List<ActivityHighlightBean> activityHighlightBeans;

        public ActivityShareInfo(String activityName, List<ActivityHighlightBean> activityHighlightBeans) {
            this.activityName = activityName;
            this.activityHighlightBeans = activityHighlightBeans;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public List<ActivityHighlightBean> getActivityHighlightBeans() {
            return activityHighlightBeans;
        }

        public void setActivityHighlightBeans(List<ActivityHighlightBean> activityHighlightBeans) {
            this.activityHighlightBeans = activityHighlightBeans;
        }
    }

    //H5页分享信息
    public class H5ShareInfo implements Serializable{
        /**
         * Title and content are read separately by each channel. Sina joins the two, while the
         * other channels take only one of them.
         */
        private String h5Title;
        private String h5Content;

        public H5ShareInfo(String h5Title, String h5Content) {
            this.h5Title = h5Title;
            this.h5Content = h5Content;
        }

        public String getH5Title() {
            return h5Title;
        }

        public void setH5Title(String h5Title) {
            this.h5Title = h5Title;
        }

        public String getH5Content() {
            return h5Content;
        }

        public void setH5Content(String h5Content) {
            this.h5Content = h5Content;
        }
    }

    //可序列化的Bitmap
    public class SerializableBitmap implements Serializable {

        private static final long serialVersionUID = -5228835919664263905L;

        /**
         * writeObject never calls defaultWriteObject, so this field is not stored through the
         * default mechanism. It travels only as the PNG bytes written below.
         */
        private Bitmap bitmap;

        public SerializableBitmap(Bitmap b) {
            bitmap = b;
        }

        /**
         * Writes the compressed image as raw bytes with no length prefix, which is why readObject
         * must read to the end of this object's data.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality argument of 0 here.
            boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
            byte[] data = bos.toByteArray();
            // If compression fails, nothing is written. readObject then collects an empty array,
            // decodeByteArray returns null, and getBitmap yields null after deserializing.
            if (success) {
                out.write(data, 0, data.length);
            }
        }

        private void readObject(ObjectInputStream in) throws IOException,
                ClassNotFoundException {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int b;
            // With no stored length, bytes are read one at a time until read returns -1, which
            // marks the end of the data this object wrote.
            while ((b = in.read()) != -1) {
                bos.write(b);
            }

            byte[] data = bos.toByteArray();
            // The image is decoded afresh, so the result is a new Bitmap instance rather than the
            // one that was written.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    //区分分享图片资源来自网络，本地资源或位图
    public class ShareInfo implements Serializable{

        /**
         * Exactly one image source is meant to be filled by each constructor, but the setters can
         * fill several. The caller decides which one wins.
         */
        private SerializableBitmap shareImgBitmap;
        private String shareImgUrl;
        /**
         * -1 means no drawable resource was given. Only the constructor taking an int or
         * setShareImgResId changes it.
         */
        private int shareImgResId = -1;
        private String shareTargetUrl;

        /**
         * The no-argument constructor leaves all sources unset and the resource id at -1.
         */
        public ShareInfo() {
        }

        public ShareInfo(@DrawableRes int id, String url) {
            shareImgResId = id;
            shareTargetUrl = url;
        }

        public ShareInfo(SerializableBitmap bitmap, String url) {
            shareImgBitmap = bitmap;
            shareTargetUrl = url;
        }

        public ShareInfo(String imgUrl, String url) {
            shareImgUrl = imgUrl;
            shareTargetUrl = url;
        }

        public SerializableBitmap getShareImgBitmap() {
            return shareImgBitmap;
        }

        public void setShareImgBitmap(SerializableBitmap shareImgBitmap) {
            this.shareImgBitmap = shareImgBitmap;
        }

        public String getShareImgUrl() {
            return shareImgUrl;
        }

        public void setShareImgUrl(String shareImgUrl) {
            this.shareImgUrl = shareImgUrl;
        }

        public int getShareImgResId() {
            return shareImgResId;
        }

        public void setShareImgResId(int shareImgResId) {
            this.shareImgResId = shareImgResId;
        }

        /**
         * Every non-empty result passes through UrlUtil.addZmap. With an empty target, spot, hotel
         * and activity all use the same spot/hotel default link, while H5 or an unknown type
         * returns "". Example: an H5 model with no target URL gives "", whereas a hotel model with
         * no target gives addZmap applied to the default.
         */
        public String getShareTargetUrl() {
            String url = "";
            // Null and "" are both treated as missing, since TextUtils.isEmpty covers both.
            if (TextUtils.isEmpty(shareTargetUrl)) {
                switch (shareType) {
                    case TYPE_SPOT:
                        url = UrlUtil.addZmap(defaultSpotHotelTargetUrl);
                        break;
                    case TYPE_HOTEL:
                        url = UrlUtil.addZmap(defaultSpotHotelTargetUrl);
                        break;
                    case TYPE_ACTIVITY:
                        url = UrlUtil.addZmap(defaultSpotHotelTargetUrl);
                        break;
                }
            } else {
                url = UrlUtil.addZmap(shareTargetUrl);
            }
            return url;
        }

        public void setShareTargetUrl(String shareTargetUrl) {
            this.shareTargetUrl = shareTargetUrl;
        }
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public class QQShareInfo implements Serializable{

        /**
         * Uses the bare name or title for each type. The content object for the current type must
         * be set, because it is dereferenced without a null check. An empty name gives "".
         */
        public String getShareTitle() {
            String shareTitle = "";
            switch (getShareType()) {
                case TYPE_SPOT:
                    if (!TextUtils.isEmpty(spotShareInfo.getSpotName())) {
                        shareTitle = spotShareInfo.getSpotName();
                    }
                    break;
                case TYPE_HOTEL:
                    if (!TextUtils.isEmpty(hotelShareInfo.getHotelName())) {
                        shareTitle = hotelShareInfo.getHotelName();
                    }
                    break;
                case TYPE_ACTIVITY:
                    if (!TextUtils.isEmpty(activityShareInfo.getActivityName())) {
                        shareTitle = activityShareInfo.getActivityName();
                    }
                    break;
                case TYPE_H5:
                    if (!TextUtils.isEmpty(h5ShareInfo.getH5Title())) {
                        shareTitle = h5ShareInfo.getH5Title();
                    }
                    break;
            }
            return shareTitle;
        }

        public String getShareContent() {
            // For spot and hotel the default is always replaced. Example: price "99", empty
            // description, name "X" gives "99元起，". Price "0", empty description, name "X" gives
            // "X". All three empty gives "".
            String shareContent = FinalShareContent;
            switch (getShareType()) {
                case TYPE_SPOT:
                    if (!TextUtils.isEmpty(spotShareInfo.getPriceStart()) && !spotShareInfo.getPriceStart().equals("0")) {
                        shareContent = spotShareInfo.getPriceStart() + "元起，";
                    } else {
                        shareContent = "";
                    }
                    if (!TextUtils.isEmpty(spotShareInfo.getSpotDescription())) {
                        shareContent += spotShareInfo.getSpotDescription();
                    } else if (!TextUtils.isEmpty(spotShareInfo.getSpotName()) && shareContent.equals("")) {
                        shareContent += spotShareInfo.getSpotName();
                    }
                    break;
                case TYPE_HOTEL:
                    if (!TextUtils.isEmpty(hotelShareInfo.getPriceStart()) && !hotelShareInfo.getPriceStart().equals("0")) {
                        shareContent = hotelShareInfo.getPriceStart() + "元起，";
                    } else {
                        shareContent = "";
                    }
                    if (!TextUtils.isEmpty(hotelShareInfo.getHotelDescription())) {
                        shareContent += hotelShareInfo.getHotelDescription();
                    } else if (!TextUtils.isEmpty(hotelShareInfo.getHotelName()) && shareContent.equals("")) {
                        shareContent += hotelShareInfo.getHotelName();
                    }
                    break;
                case TYPE_ACTIVITY:
                    // Replaces the default only when at least one highlight exists. An empty or
                    // null list keeps FinalShareContent.
                    if (activityShareInfo.getActivityHighlightBeans() != null && activityShareInfo.getActivityHighlightBeans().size() >= 1) {
                        shareContent = activityShareInfo.getActivityHighlightBeans().get(0).getHighlights();
                    }
                    break;
                case TYPE_H5:
                    if (!TextUtils.isEmpty(h5ShareInfo.getH5Content())) {
                        shareContent = h5ShareInfo.getH5Content();
                    }
                    break;
            }
            return shareContent;
        }
    }

    public class WeChatShareInfo implements Serializable{

        /**
         * Like the QQ title, except that spot and hotel names get the "这个不错！" prefix. An empty
         * name still gives "", with no prefix.
         */
        public String getShareTitle() {
            String shareTitle = "";
            switch (getShareType()) {
                case TYPE_SPOT:
                    if (!TextUtils.isEmpty(spotShareInfo.getSpotName())) {
                        shareTitle = "这个不错！" + spotShareInfo.getSpotName();
                    }
                    break;
                case TYPE_HOTEL:
                    if (!TextUtils.isEmpty(hotelShareInfo.getHotelName())) {
                        shareTitle = "这个不错！" + hotelShareInfo.getHotelName();
                    }
                    break;
                case TYPE_ACTIVITY:
                    if (!TextUtils.isEmpty(activityShareInfo.getActivityName())) {
                        shareTitle = activityShareInfo.getActivityName();
                    }
                    break;
                case TYPE_H5:
                    if (!TextUtils.isEmpty(h5ShareInfo.getH5Title())) {
                        shareTitle = h5ShareInfo.getH5Title();
                    }
                    break;
            }
            return shareTitle;
        }

        public String getShareContent() {
            // Same choice of parts as the QQ version, but the description or name gets "，一块去不？"
            // appended. Example: price "120", description "D" gives "120元起，D，一块去不？". Price "0",
            // empty description, name "X" gives "X，一块去不？". A price with no description gives just
            // "120元起，".
            String shareContent = FinalShareContent;
            switch (getShareType()) {
                case TYPE_SPOT:
                    if (!TextUtils.isEmpty(spotShareInfo.getPriceStart()) && !spotShareInfo.getPriceStart().equals("0")) {
                        shareContent = spotShareInfo.getPriceStart() + "元起，";
                    } else {
                        shareContent = "";
                    }
                    if (!TextUtils.isEmpty(spotShareInfo.getSpotDescription())) {
                        shareContent += spotShareInfo.getSpotDescription() + "，一块去不？";
                    } else if (!TextUtils.isEmpty(spotShareInfo.getSpotName()) && shareContent.equals("")) {
                        shareContent += spotShareInfo.getSpotName() + "，一块去不？";
                    }
                    break;
                case TYPE_HOTEL:
                    if (!TextUtils.isEmpty(hotelShareInfo.getPriceStart()) && !hotelShareInfo.getPriceStart().equals("0")) {
                        shareContent = hotelShareInfo.getPriceStart() + "元起，";
                    } else {
                        shareContent = "";
                    }
                    if (!TextUtils.isEmpty(hotelShareInfo.getHotelDescription())) {
                        shareContent += hotelShareInfo.getHotelDescription() + "，一块去不？";
                    } else if (!TextUtils.isEmpty(hotelShareInfo.getHotelName()) && shareContent.equals("")) {
                        shareContent += hotelShareInfo.getHotelName() + "，一块去不？";
                    }
                    break;
                case TYPE_ACTIVITY:
                    // Uses only the first highlight. A list that is null or empty keeps the
                    // default content.
                    if (activityShareInfo.getActivityHighlightBeans() != null && activityShareInfo.getActivityHighlightBeans().size() >= 1) {
                        shareContent = activityShareInfo.getActivityHighlightBeans().get(0).getHighlights();
                    }
                    break;
                case TYPE_H5:
                    if (!TextUtils.isEmpty(h5ShareInfo.getH5Content())) {
                        shareContent = h5ShareInfo.getH5Content();
                    }
                    break;
            }
            return shareContent;
        }
    }

    public class WeChatCircleShareInfo implements Serializable{

        /**
         * Returns the same strings as WeChatShareInfo.getShareTitle for every type, including the
         * "这个不错！" prefix for spot and hotel.
         */
        public String getShareTitle() {
            String shareTitle = "";
            switch (getShareType()) {
                case TYPE_SPOT:
                    if (!TextUtils.isEmpty(spotShareInfo.getSpotName())) {
                        shareTitle = "这个不错！" + spotShareInfo.getSpotName();
                    }
                    break;
                case TYPE_HOTEL:
                    if (!TextUtils.isEmpty(hotelShareInfo.getHotelName())) {
                        shareTitle = "这个不错！" + hotelShareInfo.getHotelName();
                    }
                    break;
                case TYPE_ACTIVITY:
                    if (!TextUtils.isEmpty(activityShareInfo.getActivityName())) {
                        shareTitle = activityShareInfo.getActivityName();
                    }
                    break;
                case TYPE_H5:
                    if (!TextUtils.isEmpty(h5ShareInfo.getH5Title())) {
                        shareTitle = h5ShareInfo.getH5Title();
                    }
                    break;
            }
            return shareTitle;
        }

        public String getShareContent() {
            // Follows WeChatShareInfo.getShareContent case by case, with the same suffix and the
            // same name-only-without-price rule.
            String shareContent = FinalShareContent;
            switch (getShareType()) {
                case TYPE_SPOT:
                    if (!TextUtils.isEmpty(spotShareInfo.getPriceStart()) && !spotShareInfo.getPriceStart().equals("0")) {
                        shareContent = spotShareInfo.getPriceStart() + "元起，";
                    } else {
                        shareContent = "";
                    }
                    if (!TextUtils.isEmpty(spotShareInfo.getSpotDescription())) {
                        shareContent += spotShareInfo.getSpotDescription() + "，一块去不？";
                    } else if (!TextUtils.isEmpty(spotShareInfo.getSpotName()) && shareContent.equals("")) {
                        shareContent += spotShareInfo.getSpotName() + "，一块去不？";
                    }
                    break;
                case TYPE_HOTEL:
                    if (!TextUtils.isEmpty(hotelShareInfo.getPriceStart()) && !hotelShareInfo.getPriceStart().equals("0")) {
                        shareContent = hotelShareInfo.getPriceStart() + "元起，";
                    } else {
                        shareContent = "";
                    }
                    if (!TextUtils.isEmpty(hotelShareInfo.getHotelDescription())) {
                        shareContent += hotelShareInfo.getHotelDescription() + "，一块去不？";
                    } else if (!TextUtils.isEmpty(hotelShareInfo.getHotelName()) && shareContent.equals("")) {
                        shareContent += hotelShareInfo.getHotelName() + "，一块去不？";
                    }
                    break;
                case TYPE_ACTIVITY:
                    if (activityShareInfo.getActivityHighlightBeans() != null && activityShareInfo.getActivityHighlightBeans().size() >= 1) {
                        shareContent = activityShareInfo.getActivityHighlightBeans().get(0).getHighlights();
                    }
                    break;
                case TYPE_H5:
                    if (!TextUtils.isEmpty(h5ShareInfo.getH5Content())) {
                        shareContent = h5ShareInfo.getH5Content();
                    }
                    break;
            }
            return shareContent;
        }
    }

    public class SinaShareInfo implements Serializable{

        /**
         * Builds the same titles as QQShareInfo: bare names for spot and hotel, and "" when the
         * relevant name is empty.
         */
        public String getShareTitle() {
            String shareTitle = "";
            switch (getShareType()) {
                case TYPE_SPOT:
                    if (!TextUtils.isEmpty(spotShareInfo.getSpotName())) {
                        shareTitle = spotShareInfo.getSpotName();
                    }
                    break;
                case TYPE_HOTEL:
                    if (!TextUtils.isEmpty(hotelShareInfo.getHotelName())) {
                        shareTitle = hotelShareInfo.getHotelName();
                    }
                    break;
                case TYPE_ACTIVITY:
                    if (!TextUtils.isEmpty(activityShareInfo.getActivityName())) {
                        shareTitle = activityShareInfo.getActivityName();
                    }
                    break;
                case TYPE_H5:
                    if (!TextUtils.isEmpty(h5ShareInfo.getH5Title())) {
                        shareTitle = h5ShareInfo.getH5Title();
                    }
                    break;
            }
            return shareTitle;
        }

        public String getShareContent() {
            // Unlike the other channels, spot and hotel content joins name, description and price
            // in that order, each followed by "，", and then ends with "一块去不？". Example: name "A",
            // description "B", price "50" gives "A，B，只要50元，一块去不？". If all three are empty, the
            // result is "一块去不？".
            String shareContent = FinalShareContent;
            switch (getShareType()) {
                case TYPE_SPOT:
                    if (!TextUtils.isEmpty(spotShareInfo.getSpotName())) {
                        shareContent = spotShareInfo.getSpotName() + "，";
                    } else {
                        shareContent = "";
                    }
                    if (!TextUtils.isEmpty(spotShareInfo.getSpotDescription())) {
                        shareContent += spotShareInfo.getSpotDescription() + "，";
                    }
                    // A price of "0" or an empty price is skipped, so "只要…元，" appears only for a
                    // real value.
                    if (!TextUtils.isEmpty(spotShareInfo.getPriceStart()) && !spotShareInfo.getPriceStart().equals("0")) {
                        shareContent += "只要" + spotShareInfo.getPriceStart() + "元，";
                    }
                    // Appended even when every earlier part was empty, so spot and hotel content
                    // is never empty on this channel.
                    shareContent += "一块去不？";
                    break;
                case TYPE_HOTEL:
                    if (!TextUtils.isEmpty(hotelShareInfo.getHotelName())) {
                        shareContent = hotelShareInfo.getHotelName() + "，";
                    } else {
                        shareContent = "";
                    }
                    if (!TextUtils.isEmpty(hotelShareInfo.getHotelDescription())) {
                        shareContent += hotelShareInfo.getHotelDescription() + "，";
                    }
                    if (!TextUtils.isEmpty(hotelShareInfo.getPriceStart()) && !hotelShareInfo.getPriceStart().equals("0")) {
                        shareContent += "只要" + hotelShareInfo.getPriceStart() + "元，";
                    }
                    shareContent += "一块去不？";
                    break;
                case TYPE_ACTIVITY:
                    // Needs at least two highlights. The first two are joined with "，", and one
                    // highlight alone keeps the default text rather than using that one.
                    if (activityShareInfo.getActivityHighlightBeans() != null && activityShareInfo.getActivityHighlightBeans().size() >= 2) {
                        shareContent = activityShareInfo.getActivityHighlightBeans().get(0).getHighlights() + "，"
                                + activityShareInfo.getActivityHighlightBeans().get(1).getHighlights();
                    }
                    break;
                case TYPE_H5:
                    // Example: title "T", content "C" gives "T，C". Title "T", empty content gives
                    // "T，". Both empty gives "".
                    if (!TextUtils.isEmpty(h5ShareInfo.getH5Title())) {
                        shareContent = h5ShareInfo.getH5Title() + "，";
                    } else {
                        shareContent = "";
                    }
                    if (!TextUtils.isEmpty(h5ShareInfo.getH5Content())) {
                        shareContent += h5ShareInfo.getH5Content();
                    }
                    break;
            }
            return shareContent;
        }
    }
}
