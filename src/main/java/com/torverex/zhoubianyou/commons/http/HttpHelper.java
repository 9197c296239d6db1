/*
 * Holds only a private TIMEOUT constant of 5000 and no methods.
 */
package com.torverex.zhoubianyou.commons.http;

public class HttpHelper {

    private static final int TIMEOUT = 5000;

}
