/*
 * Contract for a type that supplies a URL string through getUrl.
 */
package com.torverex.zhoubianyou.commons;

public interface IMethod {
	public abstract String getUrl();
}
