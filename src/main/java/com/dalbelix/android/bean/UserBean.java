/*
 * Logged-in user details parsed from JSON by Gson; the SerializedName annotations map snake_case
 * keys such as user_id onto the camelCase fields.
 */
package com.dalbelix.android.bean;

import com.google.gson.annotations.SerializedName;

public class UserBean {
    @SerializedName(value = "user_id")
    private String userId;
    @SerializedName(value = "user_name")
    private String userName;
    @SerializedName(value = "auth_token")
    private String authToken;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAuthToken() {
        return authToken;
    }
}
