/*
 * Route path constants for page navigation, one per activity.
 */
package com.dalbelix.android.config;

public class ARouterConfig { //路由跳转页面地址集合

    public static final String activity_login = "/app/activity_login"; //登录
    public static final String activity_main= "/app/activity_main"; //首页

}
