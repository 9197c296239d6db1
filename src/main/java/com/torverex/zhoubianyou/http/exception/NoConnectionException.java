/*
 * Checked exception with no message or cause; only its type tells failures apart.
 */
package com.torverex.zhoubianyou.http.exception;

public class NoConnectionException extends Exception {
    public NoConnectionException() {
        super();
    }

}
