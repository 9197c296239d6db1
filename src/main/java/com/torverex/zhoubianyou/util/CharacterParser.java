/*
 * Holds a single instance created when the class loads; callers reach it only through getInstance.
 */
package com.torverex.zhoubianyou.util;

/**
 * 汉字转拼音（城市索引用）；调用方只取单例
 */
public class CharacterParser {

    private static CharacterParser instance = new CharacterParser();

    public static CharacterParser getInstance() {
        return instance;
    }
}
