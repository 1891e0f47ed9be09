/*
 * Turns request failures into display text. HTTP error responses are parsed as JSON and their code
 * is mapped to a message; any other throwable falls back to its own message.
 */
package com.dalbelix.android.http;

import com.dalbelix.android.config.HttpConfig;

import org.json.JSONObject;

import retrofit2.HttpException;

public class HttpHelper {

    /**
     * Any failure along the way is caught, such as a non-JSON body or a missing code key. That
     * exception's message is returned instead, so the result can be parser text or null.
     */
    public static String getException(Throwable e) {
        try {
            if (e instanceof HttpException) {
                String error = ((HttpException) e).response().errorBody().string();
                JSONObject jsonObject = new JSONObject(error);
                // 缺少msg字段时抛出异常
                jsonObject.getString("msg");
                // For example, a body {"code":11001,"msg":"x"} yields 账号密码错误.
                int code = jsonObject.getInt("code");
                return getErrMessageByCode(code);
            } else{
                return e.getMessage();
            }
        } catch (Exception exception) {
            return exception.getMessage();
        }
    }

    /**
     * Unknown codes, Code_Success included, fall through to the undefined-error text.
     */
    public static String getErrMessageByCode(int code) {
        if (code == HttpConfig.Code_Error_10000) {
            return "未授权用户";
        } else if (code == HttpConfig.Code_Error_11001) {
            return "账号密码错误";
        } else if (code == HttpConfig.Code_Error_11002) {
            return "账号不存在";
        } else if (code == HttpConfig.Code_Error_11003) {
            return "实体店不存在";
        } else if (code ==  HttpConfig.Code_Error_12000) {
            return "没有更多数据了";
        } else {
            return "未定义的错误";
        }
    }
}
