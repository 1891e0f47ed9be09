/*
 * Mutable holder for one NotificationBean posted as an event; the bean is kept by reference, may
 * be null and can be swapped through the setter.
 */
package com.dalbelix.android.rxbus.event;

import com.dalbelix.android.bean.NotificationBean;

public class UpdateNotificationEvent {
    NotificationBean notificationBean;

    public UpdateNotificationEvent(NotificationBean notificationBean) {
        this.notificationBean = notificationBean;
    }

    public NotificationBean getNotificationBean() {
        return notificationBean;
    }

    public void setNotificationBean(NotificationBean notificationBean) {
        this.notificationBean = notificationBean;
    }
}
