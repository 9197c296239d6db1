/*
 * Carries display flags for one order's status: which pay, refund, ticket and invoice markers
 * apply, whether to grey the order out in detail and list views, and whether booking is allowed.
 * It also holds a status text and an icon resource id. It has no logic: callers set the values and
 * views read them. Every boolean starts false and stateIconRes starts at 0 until set.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

public class OrderStatusBean implements Serializable{
	/**
	 * 是否显示支付标签
	 * */
	private boolean isPayStatus;
	/**
	 * 是否显示退款标签
	 * */
	private boolean isRefundStatus;
	
	/**
	 * 状态的tips
	 * */
	private String statusStr;
	
	/**
	 * 是否显示灰色样式
	 * */
	private boolean isShowGray;
	
	private boolean isCanBespeak;

	private boolean isListShowGray;

	/**
	 * 是否显示订单发票状态
	 */
	private boolean isHideInvoiceStatus;
	
	public OrderStatusBean(){
		
	}
	
	/**
	 * Sets only the pay, refund, status text and grey flags. isCanBespeak, isListShowGray,
	 * isHideInvoiceStatus, isShowGrouponTickets, isShowTicketButton and stateIconRes keep their
	 * defaults of false or 0.
	 */
	public OrderStatusBean(boolean isPayStatus, boolean isRefundStatus,
			String statusStr, boolean isShowGray) {
		super();
		this.isPayStatus = isPayStatus;
		this.isRefundStatus = isRefundStatus;
		this.statusStr = statusStr;
		this.isShowGray = isShowGray;
	}
	
	public boolean isPayStatus() {
		return isPayStatus;
	}
	public void setPayStatus(boolean isPayStatus) {
		this.isPayStatus = isPayStatus;
	}
	public boolean isRefundStatus() {
		return isRefundStatus;
	}
	public void setRefundStatus(boolean isRefundStatus) {
		this.isRefundStatus = isRefundStatus;
	}
	public String getStatusStr() {
		return statusStr;
	}
	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}
	public boolean isShowGray() {
		return isShowGray;
	}
	public void setShowGray(boolean isShowGray) {
		this.isShowGray = isShowGray;
	}

	public boolean isListShowGray() {
		return isListShowGray;
	}

	public void setListShowGray(boolean listShowGray) {
		isListShowGray = listShowGray;
	}

	/**
	 * 是否能预定	
	 * */
	
	public boolean isCanBespeak() {
		return isCanBespeak;
	}

	public void setCanBespeak(boolean isCanBespeak) {
		this.isCanBespeak = isCanBespeak;
	}

	private boolean isShowGrouponTickets;
	public boolean isShowGrouponTickets() {
		return isShowGrouponTickets;
	}

	public void setShowGrouponTickets(boolean isShowGrouponTickets) {
		this.isShowGrouponTickets = isShowGrouponTickets;
	}

	
	/**
	 * 显示电子票
	 * **/
	private boolean isShowTicketButton;
	
	public boolean isShowTicketButton() {
		return isShowTicketButton;
	}

	public void setShowTicketButton(boolean isShowTicketButton) {
		this.isShowTicketButton = isShowTicketButton;
	}

	/**
	 * Holds an int resource id, which stays 0 until setStateIconRes is called.
	 */
	private int stateIconRes;

	public int getStateIconRes() {
		return stateIconRes;
	}

	public void setStateIconRes(int stateIconRes) {
		this.stateIconRes = stateIconRes;
	}

	/**
	 * 是否显示订单发票状态
	 */
	public boolean isHideInvoiceStatus() {
		return isHideInvoiceStatus;
	}

	public void setHideInvoiceStatus(boolean isHideInvoiceStatus) {
		this.isHideInvoiceStatus = isHideInvoiceStatus;
	}
}
