/*
 * Checked exception with no message or cause; its type is its only information.
 */
package com.torverex.zhoubianyou.http.exception;

public class UnauthorizedException extends Exception {
	public UnauthorizedException() {
		super();
	}
}
