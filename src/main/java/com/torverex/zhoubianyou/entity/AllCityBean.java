/*
 * A city list entry used for sorting and indexing. It carries an id, a name and a main flag, and
 * setFdAlif derives the sort letter from the city's initial. It can be built empty, from explicit
 * values, or from a CityBean's valid city fields.
 */
package com.torverex.zhoubianyou.entity;

import android.text.TextUtils;

import com.torverex.zhoubianyou.util.CharacterParser;

import java.io.Serializable;

/**
 * 全部城市
 */
public class AllCityBean implements Serializable {
	private int fdColumnID;//城市id
	private int fdMain;//是否主要
	private String fdName;//城市名称
	private String sortLetters;//首字母简拼
	private String nameChars;//城市名称字符
	private String nameLetters;//城市首字母

	public String getFdAlif() {
		return fdAlif;
	}

	public void setFdAlif(String alif) {
		this.fdAlif = alif;
		// Null or empty input leaves sortLetters unchanged. matches needs the whole string to be a
		// single letter, so "b" sorts under "B" while "bj" or a digit sorts under "#".
		if (!TextUtils.isEmpty(alif)) {
			String sort = alif.toUpperCase();
			if (sort.matches("[A-Z]")) {
				setSortLetters(sort);
			} else {
				setSortLetters("#");
			}
		}

	}

	private String fdAlif;

	public int getFdMain() {
		return fdMain;
	}

	public AllCityBean() {
	}

	/**
	 * A null CityBean leaves the id at 0, the name null and main at 0.
	 */
	public AllCityBean(CityBean c) {
		if (c != null) {
			setFdColumnID(c.getValidColumnID());
			setFdName(c.getValidname());
			setFdMain(c.getMain());
		}
	}

	/**
	 * fdAlif is not set here, so sortLetters stays null unless setFdAlif is called later.
	 */
	public AllCityBean(int fdColumnID, String fdName, int ismain) {
		this.fdColumnID = fdColumnID;
		this.fdName = fdName;
		this.fdMain = ismain;
	}

	public void setFdMain(int fdMain) {
		this.fdMain = fdMain;
	}

	private CharacterParser characterParser = CharacterParser.getInstance();

	public int getFdColumnID() {
		return fdColumnID;
	}

	public void setFdColumnID(int fdColumnID) {
		this.fdColumnID = fdColumnID;
	}

	public String getFdName() {
		return fdName;
	}

	public void setFdName(String fdName) {
		this.fdName = fdName;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getNameChars() {
		return nameChars;
	}

	public void setNameChars(String nameChars) {
		this.nameChars = nameChars;
	}

	public String getNameLetters() {
		return nameLetters;
	}

	public void setNameLetters(String nameLetters) {
		this.nameLetters = nameLetters;
	}
}
