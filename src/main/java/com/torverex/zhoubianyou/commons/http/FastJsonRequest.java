/*
 * Declares an empty class in the http package with no members.
 */
package com.torverex.zhoubianyou.commons.http;

public class FastJsonRequest {

}
