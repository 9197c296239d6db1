/*
 * Answers connectivity questions for the app by asking the system ConnectivityManager, which one
 * private helper fetches fresh on each call and returns as null instead of throwing. Each query
 * treats a null manager or a null NetworkInfo as not connected, so callers get false or
 * NetType.None rather than an exception. The checks differ in what they read: a specific Wifi or
 * mobile slot, the active network, or every network the system knows about.
 */
package com.torverex.zhoubianyou.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	
	/**
	 * 获取 ConnectivityManager
	 */
	private static ConnectivityManager getSystemConnectivityManager(Context context){
		// Null is returned when the lookup throws, for example on a null context, so every caller
		// has to handle a null manager.
		ConnectivityManager manager = null;
		try{
			manager = (ConnectivityManager) 
					context.getSystemService(Context.CONNECTIVITY_SERVICE);
		}catch(Exception ex){
			LogUtil.e("error:"+ex.getMessage());
		}  
		return manager;
	}

	/**
     * 判断是否 Wifi 网络已连接
     */
    public static boolean isWifiConnected(Context context) {
		ConnectivityManager conMan = getSystemConnectivityManager(context);
		boolean result = false;
		if(conMan == null)
			result = false;
		else{
			NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Only the CONNECTED state counts, so a Wifi network that is still CONNECTING or is
			// SUSPENDED yields false.
			result = wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED;
		}
        return result;
    }
    
    /**
     * 判断是否移动网络已连接
     */
    public static boolean isMoblieConnected(Context context) {
        ConnectivityManager conMan = getSystemConnectivityManager(context);
        boolean result =false;
        
        if(conMan != null){
        	// 无移动网络的设备上可能为 null
        	NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        	result = mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED;
        }
        return result;
    }
    
    /**
     * 判断是否有网络连接
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager conMan = getSystemConnectivityManager(context);
        NetworkInfo activeNetInfo = conMan == null? null:
        	conMan.getActiveNetworkInfo();
        // Only the active network is examined, so a connected interface that is not the active one
        // does not make this true.
        return (activeNetInfo != null) &&activeNetInfo.isConnected();
    }
    
    public static boolean isConnectedFailShow(Context context){
    	boolean b = isConnected(context) ;
    	// On failure a long toast is shown as a side effect, and the result is returned unchanged.
    	if(!b)
    		ToastUtil.showLongMessage("当前网络没有连接，请检查网络") ;
    	return b ;
    }
 
    /**
     * 枚举类型--网络
     */
    public static enum NetType {
        /**
         * Each constant carries an int value for callers that need a number rather than the enum.
         */
        None(0), Mobile(1), Wifi(2),Other(3);
        private NetType(int value) {
            this.value = value;
        }
        public int value;
    }
    
    /**
     * 获取当前网络连接类型
     */
    public static NetType getConnectedType(Context context) {
        ConnectivityManager conMan = getSystemConnectivityManager(context);
        NetworkInfo info = conMan == null?
        		null:conMan.getActiveNetworkInfo();
        NetType netType = NetType.None;
        if (info != null) {
            switch (info.getType()) {
            case ConnectivityManager.TYPE_MOBILE: {
                netType = NetType.Mobile;
                break;
            }
            case ConnectivityManager.TYPE_WIFI: {
                netType = NetType.Wifi;
                break;
            }
            // Any active type other than mobile or Wifi, such as Ethernet, maps to Other, while no
            // active network leaves None.
            default:
            	netType = NetType.Other;
            }
        }
        return netType;
    }
    
    public static boolean isNetworkConnected(Context context) {
    	ConnectivityManager conMan = getSystemConnectivityManager(context);
        NetworkInfo mNetworkInfo =null;
		boolean b = false ;
		if(conMan != null){
			mNetworkInfo = conMan.getActiveNetworkInfo();
			// This uses isAvailable, which reports that a connection is possible, so the result
			// can be true while isConnected would still be false.
			b = mNetworkInfo != null && mNetworkInfo.isAvailable();
		}
		return b ;
    }
  
    public static boolean isNetworkOnline(Context context) {
      
		boolean status = false;
		try {
			ConnectivityManager conMan = getSystemConnectivityManager(context);
			if(conMan ==null)
				status = false ;
			else{
				NetworkInfo[] networkInfo = conMan.getAllNetworkInfo();
				// Every network the system reports is scanned without stopping at the first match,
				// and one connected entry is enough for true. An exception is only logged and
				// leaves whatever status was already set.
				for (int i = 0; i < networkInfo.length; i++) {
					if(networkInfo[i] != null)
					if (networkInfo[i].isConnected()) {
						status = true;
					}
				}
			}
		} catch (Exception e) {
			LogUtil.d("Exception:" + e.getMessage());
		}
		return status;
    }
    
}
