/*
 * Lists the six report kinds; EventHandler writes getType() into each EventItem, so USER_ADD is
 * sent as user_add.
 */
package com.zy.statistic;

public enum  EventType {
    TRACK("track"),      //事件
    USER_SET("user_set"),    //设置用户属性
    USER_ADD("user_add"),     //用户属性累加
    USER_ONCE("user_once"),   //设置用户一次性属性
    USER_UNSET("user_unset"),  //删除用户属性
    USER_DEL("user_del");     //删除用户


    String type;


    EventType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
