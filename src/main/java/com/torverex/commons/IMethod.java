/*
 * Contract for a request endpoint that supplies its URL.
 */
package com.torverex.commons;

public interface IMethod {
	String getUrl();
}
