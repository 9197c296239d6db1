/*
 * Forwards activity lifecycle, page, event and error reports to both MobclickAgent and TCAgent
 * through one lazily created instance. getInstance creates that instance and configures
 * MobclickAgent once. init sets up TCAgent with a Context. onResume/onPause and
 * onPageStart/onPageEnd are paired calls keyed by the same page name, so each start meets its end
 * in both libraries.
 */
package com.torverex.zhoubianyou.util;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 统一统计集合工具类
 */
public class AnalysisUtil {

    private static AnalysisUtil analysisUtil;
    private             boolean isDebug;

    private AnalysisUtil() {

    }

    /**
     * The instance is created on the first call only; that call also turns off MobclickAgent's
     * automatic activity duration tracking, so pages are reported through the explicit page calls
     * in this class.
     */
    public static AnalysisUtil getInstance(){
        if (analysisUtil == null){
            analysisUtil = new AnalysisUtil();
            MobclickAgent.openActivityDurationTrack(false);
            // Nothing in this class sets isDebug to true, so init always turns TCAgent logging
            // off.
            analysisUtil.isDebug = false;
        }
        return analysisUtil;

    }


    /**
     * TCAgent.init appears only here, so call this before the other TCAgent-backed methods; it
     * also enables TCAgent's uncaught-exception reporting.
     */
    public void init(Context context){
        TCAgent.init(context);
        TCAgent.setReportUncaughtExceptions(true);
        TCAgent.LOG_ON = isDebug;
    }


    /**
     * The page name is the context's class name, the same string onPause uses, so a resume and
     * pause from one activity pair in both libraries.
     */
    public void onResume(Context context){
        MobclickAgent.onResume(context);
        MobclickAgent.onPageStart(context.getClass().getName());
        TCAgent.onPageStart(context,context.getClass().getName());
    }



    public void onPause(Context context){
        MobclickAgent.onPause(context);
        MobclickAgent.onPageEnd(context.getClass().getName());
        TCAgent.onPageEnd(context,context.getClass().getName());
    }


    /**
     * Takes an explicit page name instead of the class name; pass the same string to onPageEnd so
     * the start and end pair.
     */
    public void onPageStart(Context context,String pageName){
        MobclickAgent.onPageStart(pageName);
        TCAgent.onPageStart(context,pageName);
    }


    public void onPageEnd(Context context,String pageName){
        MobclickAgent.onPageEnd(pageName);
        TCAgent.onPageEnd(context,pageName);
    }


    public void onEvent(Context context,String eventId){
        //事件统计
        MobclickAgent.onEvent(context,eventId);
        TCAgent.onEvent(context,eventId);
    }


    public void onEvent(Context context, String eventId , HashMap<String , String> params){
        //事件统计
        MobclickAgent.onEvent(context,eventId,params);
        // TCAgent receives eventId twice, as both event id and label, followed by the params map.
        TCAgent.onEvent(context,eventId,eventId,params);
    }


    public void onError(Context context, Throwable exception){
        //崩溃信息统计
        MobclickAgent.reportError(context,exception);
        TCAgent.onError(context,exception);
    }


    /**
     * String errors go only to MobclickAgent; TCAgent gets no report from this overload.
     */
    public void onError(Context context, String error){
        //崩溃信息统计
        MobclickAgent.reportError(context,error);
    }



}
