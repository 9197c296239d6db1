/*
 * Holds the remote and local traffic entry lists for a scenic spot; getters return the stored
 * lists themselves, so a caller's changes show up here.
 */
package com.torverex.zhoubianyou.entity;

import java.util.ArrayList;

/**
 * 景点基本信息,交通状况对象
 *
 */
public class BaseInfoTraffic {
	private ArrayList<BaseInfoTrafficItem> remote;
	private ArrayList<BaseInfoTrafficItem> local;
	
	public ArrayList<BaseInfoTrafficItem> getRemote() {
		return remote;
	}
	public void setRemote(ArrayList<BaseInfoTrafficItem> remote) {
		this.remote = remote;
	}
	public ArrayList<BaseInfoTrafficItem> getLocal() {
		return local;
	}
	public void setLocal(ArrayList<BaseInfoTrafficItem> local) {
		this.local = local;
	}
}
