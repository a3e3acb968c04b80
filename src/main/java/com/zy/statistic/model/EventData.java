package com.zy.statistic.model;

/**
 * An event's name, the optional account/device id it belongs to and its properties (a map, or
 * the keys of a user_unset).
 */
public class EventData<T> {
    private final String event;
    private final String account_id;
    private final T properties;

    public EventData(String event, String accountId, T properties) {
        this.event = event;
        this.account_id = accountId;
        this.properties = properties;
    }

    public String getEvent() {
        return event;
    }

    public String getAccountId() {
        return account_id;
    }

    public T getProperties() {
        return properties;
    }
}
