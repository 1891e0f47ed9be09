/*
 * Wraps one preferences store, opened under the name "firstshop" through SPUtils, behind a lazily
 * created shared instance. Login state is a JSON string of the user: its presence alone counts as
 * logged in, and it is parsed back to UserBean on demand. Notifications are kept as one JSON
 * array, newest first, which saveNotification reads, extends and writes back whole. The volume and
 * install flags are plain booleans, and clear wipes every key at once.
 */
package com.dalbelix.android.manager;

import com.dalbelix.android.bean.NotificationBean;
import com.dalbelix.android.bean.UserBean;
import com.dalbelix.android.utils.SPUtils;
import com.dalbelix.android.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.rxhttp.lib.gson.GsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SpManager {
    /**
     * Set once under the class lock by getInstence; the constructor is public too, so other
     * instances over the same store can also be made.
     */
    private static SpManager mInstance;
    private SPUtils spUtils;
    private final String KEY_USER_INFO = "user_info";
    private final String KEY_NOTIFICATON = "notification";
    private final String KEY_VOLUME = "volume";
    private final String KEY_FIRST_INSTALL = "install";


    /**
     * Double-checked lazy creation: the outer null test skips the lock after first use, and the
     * inner one keeps two threads that both passed it from each building an instance.
     */
    public static  SpManager getInstence(){
        if(mInstance == null){
            synchronized (SpManager.class){
                if(mInstance == null){
                    mInstance  = new SpManager();
                }
            }
        }
        return mInstance;
    }
    public SpManager(){
        spUtils = new SPUtils("firstshop");
    }

    public void clear(){
        spUtils.clear();
    }

    public void setLoginInfo(String loginInfo){
        spUtils.putString(KEY_USER_INFO,loginInfo);
    }

    public UserBean getUserInfo(){
        // The empty default makes a missing key and a stored empty string both end in null below.
        String userInfoStr = spUtils.getString(KEY_USER_INFO,"");
        UserBean userBean = null;
        if (!StringUtils.isEmpty(userInfoStr)){
            userBean = GsonSerializer.getInstance().fromJsonSafe(userInfoStr,UserBean.class);
        }
        return userBean;
    }

    /**
     * Tests only that some text is stored under the user key; it does not parse that text.
     */
    public boolean isLogined(){
        String userInfoStr = spUtils.getString(KEY_USER_INFO,"");
        return !StringUtils.isEmpty(userInfoStr);
    }

    /**
     * If parsing yields null, the stored list is left untouched and null is returned.
     */
    public NotificationBean saveNotification(String messageStr){
        NotificationBean bean = GsonSerializer.getInstance().fromJsonSafe(messageStr,NotificationBean.class);
        if (bean != null) {
            List<NotificationBean> list = getNotification();
            // Bounds the list: a stored list of 201 drops its last, oldest entry before the new
            // one goes in front, staying at 201; a list of 200 has nothing removed and grows to
            // 201.
            if (list.size() > 200){
                list.remove(list.size() - 1);
            }
            list.add(0,bean);
            String notificationStr = GsonSerializer.getInstance().toJson(list);
            spUtils.putString(KEY_NOTIFICATON, notificationStr);
        }
        return  bean;
    }

    public List<NotificationBean> getNotification(){
        List<NotificationBean> list;
        String messageStr = spUtils.getString(KEY_NOTIFICATON,"");
        Type type = new TypeToken<List<NotificationBean>>(){}.getType();
        // A missing key passes an empty string here; a null result is replaced by a fresh list, so
        // callers never receive null.
        list = GsonSerializer.getInstance().fromJsonSafe(messageStr,type);
        if (list == null){
            list = new ArrayList<>();
        }
        return list;
    }

    public void setVolume(boolean isVolume){
        spUtils.putBoolean(KEY_VOLUME,isVolume);
    }

    public boolean isVolume(){
        // Defaults to true, so sound counts as on until false is stored.
        return spUtils.getBoolean(KEY_VOLUME,true);
    }

    public void setInstall(boolean isFirstInstall){
        spUtils.putBoolean(KEY_FIRST_INSTALL,isFirstInstall);
    }

    public boolean isInstalled(){
        // Returns false until setInstall has stored a value, then exactly the last value stored.
        return spUtils.getBoolean(KEY_FIRST_INSTALL,false);
    }

}
