package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 腾讯微博授权得到的用户信息 */
public class UserInfoTencentWb implements Serializable {
}
