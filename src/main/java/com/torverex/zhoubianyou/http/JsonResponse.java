/*
 * Sends method-based JSON calls. A RequestBean is built from an IMethod or a RequestHeadBean plus
 * a parameter map, serialized with toString, and posted as a string to the method's url through
 * HttpUtils. The reply is parsed with fastjson into a ResponseBean and handed to the listener,
 * while transport and parse failures go to the error listener. Two head codes also broadcast a
 * session error on EventBus. The last overload skips all parsing and gives the raw callback to
 * HttpUtils.
 */
package com.torverex.zhoubianyou.http;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.IMethod;
import com.torverex.zhoubianyou.commons.http.RequestBean;
import com.torverex.zhoubianyou.commons.http.RequestHeadBean;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.http.callback.HttpRequestCallback;
import com.torverex.zhoubianyou.http.callback.StringCallback;
import com.torverex.zhoubianyou.http.exception.ParseException;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.LogUtil;

import java.util.Map;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class JsonResponse {

    private static String tag = JsonResponse.class.getSimpleName();

    public static void post(IMethod method, Map<String, Object> reqParams,
                            final HttpResponse.Listener listener,
                            final HttpResponse.ErrorListener eListener, Object requestTag) {
        // "%-24s" left-aligns the method's string form in 24 characters so the log lines line up;
        // for example, a 5-character name is followed by 19 spaces.
        LogUtil.d(tag, String.format("%-24s", method) + " REQUEST  ===> " + reqParams);
        post(method, new RequestBean(method, reqParams).toString(), listener, eListener, requestTag);
    }

    public static void post(RequestHeadBean headBean, Map<String, Object> reqParams,
                            final HttpResponse.Listener listener,
                            final HttpResponse.ErrorListener eListener, Object requestTag) {
        LogUtil.d(tag, String.format("%-24s", headBean.getMethod()) + " REQUEST  ===> " + reqParams);
        // Works like the IMethod overload, except that the RequestBean is built from the head bean
        // and the url comes from headBean.getMethod().
        post(headBean.getMethod(), new RequestBean(headBean, reqParams).toString(), listener, eListener, requestTag);
    }

    public static void post(final IMethod method, String reqData,
                            final HttpResponse.Listener listener,
                            final HttpResponse.ErrorListener eListener, Object requestTag) {
        // Uses the string-body overload, so the request goes out as text/x-markdown.
        HttpUtils.postData(method.getUrl(), reqData,
                new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors reach the error listener unchanged; when there is no
                        // error listener they are dropped.
                        if (eListener != null) {
                            eListener.onErrorResponse(e);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A reply without a head becomes a ParseException for the error
                            // listener, and the success listener is not called.
                            ResponseBean res = JSON.parseObject(response, ResponseBean.class);
                            if(res.getHead() == null){
                                if (eListener != null) {
                                    eListener.onErrorResponse(new ParseException());
                                }
                            }else{
                                LogUtil.d(tag, String.format("%-24s", method) + " Head ===> " + res.getHead().toString());
                                LogUtil.d(tag, String.format("%-24s", method) + " RESPONSE ===> " + res.getBody());
                                // these codes are broadcast as a session error
                                if (res.getHead().getCode() == 10016 ||
                                        res.getHead().getCode() == 10006) {
                                    EventBus.getDefault().post(true, "user_sessionerror");
                                }
                                // A session-error reply is still delivered to the listener after
                                // the broadcast, stamped with the method that made the call.
                                res.setMethod(method);
                                if (listener != null){
                                    listener.onResponse(res);
                                }
                            }
                        } catch (Exception e) {
                            // This catch also covers exceptions thrown inside listener.onResponse,
                            // so a listener failure is reported as a ParseException to eListener
                            // and logged to analytics as well.
                            LogUtil.e(tag, "error message: " + e.getMessage());
                            if (eListener != null) {
                                eListener.onErrorResponse(new ParseException());
                            }
                            AnalysisUtil.getInstance().onError(App.getInstance(), e);
                            AnalysisUtil.getInstance().onError(App.getInstance(), "method:" + method.toString() + ",message:" + e.getMessage());
                        }
                    }
                }, requestTag);
    }

    public static void post(final IMethod method, Map<String, Object> reqParams,
                            final HttpRequestCallback callback, Object requestTag){
        // The caller's callback receives the raw reply, with no ResponseBean parsing, logging or
        // session-error broadcast.
        HttpUtils.postData(method.getUrl(), new RequestBean(method, reqParams).toString(), callback, requestTag);
    }

}
