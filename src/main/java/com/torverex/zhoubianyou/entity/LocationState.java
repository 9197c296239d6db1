/*
 * Lists the stages of a location lookup: starting, success with coordinates, failure, outside
 * China, permission denied.
 */
package com.torverex.zhoubianyou.entity;

public enum LocationState {
    /**
     * 初始化
     */
    Beginning,

    /**
     * 成功，可以获取到经纬度
     */
    Success,

    /**
     * 失败，获取不到经纬度
     */
    Error,

    /**
     * 不在国内
     */
    OutOfChina,

    /**
     * 权限已被拒绝
     */
    PermissionDenied
}
