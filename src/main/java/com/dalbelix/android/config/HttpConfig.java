/*
 * Shared networking constants: the business result codes carried in response bodies, and the base
 * HTTP and WebSocket endpoints.
 */
package com.dalbelix.android.config;

public class HttpConfig {

    /**
     * 业务代码0成功，10000..请求有问题，11000~登录出错，12000~如果是业务上的代码在各自的接口中添加
     */


    public static final int Code_Success = 0;
    /**
     * HttpHelper.getErrMessageByCode maps each of these error codes to its display text, while
     * Code_Success has no mapping there.
     */
    public static final int Code_Error_10000=10000;//未授权用户
    public static final int Code_Error_11001 = 11001;//账号密码错误
    public static final int Code_Error_11002 = 11002;//账号不存在
    public static final int Code_Error_11003 = 11003;//实体店不存在
    public static final int Code_Error_12000 = 12000;//没有更多数据了

    /**
     * 测试服域名
     */
    public static final String BASE_URL_TEST = "http://www.backend.example/index.php/";

    /**
     * websocket测试链接
     */
    public static final String WEBSOCKET_TEST = "ws://www.backend.example:8896";

}
