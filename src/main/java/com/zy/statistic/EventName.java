/*
 * Wraps an event name string; the constants give the predefined names, and EventCore's string
 * overload builds new instances for custom names. EventHandler copies getName() into each queued
 * event, and uses an empty string when the EventName itself is null.
 */
package com.zy.statistic;

/**
 * 事件名称
 */
public class EventName {

    /**
     * Set only by the constructor and never changed afterwards, so each constant keeps its string;
     * a null name is not rejected here.
     */
    private String name;
    public static final EventName APP_START = new EventName("app_start");
    public static final EventName HEARTBEAT = new EventName("heartbeat");
    public static final EventName ROLE_REGISTER = new EventName("role_register");
    public static final EventName ROLE_LOGIN = new EventName("role_login");
    public static final EventName ORDER_CREATE = new EventName("order_create");
    public static final EventName ORDER_SUCCESS = new EventName("order_success");
    public static final EventName TASK = new EventName("task");
    public static final EventName PROPS = new EventName("props");
    public static final EventName MONEY = new EventName("money");
    public static final EventName ACTIVITY = new EventName("activity");
    public static final EventName MAIL = new EventName("mail");
    public static final EventName NOTIFY = new EventName("notify");
    public static final EventName MESSAGE = new EventName("message");
    public static final EventName MALL = new EventName("mall");
    public static final EventName INSTANCE = new EventName("instance");
    /**
     * Sent exactly as written, capitalized, like the Click name below.
     */
    public static final EventName RESOURCES = new EventName("Resources");
    public static final EventName Click = new EventName("Click");
    public static final EventName ACCOUNT_LOGIN = new EventName("account_login");
    public static final EventName ACCOUNT_REGISTER = new EventName("account_register");

    public EventName(String  name){
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
