package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/**
 * 活动是否收藏
 */
public class ActivityCollection implements Serializable {
	/**
	 * Serializable without a serialVersionUID, so changing the fields breaks reading instances
	 * serialized earlier.
	 */
	private int activityID;//活动id
	/**
	 * The flag and collCount are set separately. Nothing here keeps them consistent.
	 */
	private boolean ifColl;//是否收藏过
	private int collCount;//收藏数量

	/**
	 * 获取活动id
	 *
	 * @return 活动id
	 */
	public int getActivityID() {
		return activityID;
	}

	/**
	 * 设置活动id
	 *
	 * @param activityID 活动id
	 */
	public void setActivityID(int activityID) {
		this.activityID = activityID;
	}

	/**
	 * 获取是否收藏过
	 *
	 * @return 是否收藏过
	 */
	public boolean isIfColl() {
		return ifColl;
	}

	/**
	 * 设置是否收藏过
	 *
	 * @param ifColl 是否收藏过
	 */
	public void setIfColl(boolean ifColl) {
		this.ifColl = ifColl;
	}

	/**
	 * 获取收藏数量
	 *
	 * @return 收藏数量
	 */
	public int getCollCount() {
		return collCount;
	}

	/**
	 * 设置收藏数量
	 *
	 * @param collCount 收藏数量
	 */
	public void setCollCount(int collCount) {
		this.collCount = collCount;
	}
}
