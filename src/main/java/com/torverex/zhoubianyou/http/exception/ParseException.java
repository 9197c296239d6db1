/*
 * Checked exception with no message or cause; callers can tell it apart only by its type.
 */
package com.torverex.zhoubianyou.http.exception;

public class ParseException extends Exception {
	public ParseException() {
		super();
	}
}
