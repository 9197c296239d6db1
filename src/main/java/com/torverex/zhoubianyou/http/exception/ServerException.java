/*
 * Checked exception with no message or cause, distinguished from the others only by type.
 */
package com.torverex.zhoubianyou.http.exception;

public class ServerException extends Exception {
	public ServerException() {
		super();
	}
}
