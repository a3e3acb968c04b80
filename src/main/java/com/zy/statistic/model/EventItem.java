package com.zy.statistic.model;

/**
 * One line of an upload batch: the kind of record (EventType's name) and its data, written out
 * by Gson as {"type":…,"data":{…}}.
 */
public class EventItem {
    private final String type;
    private final EventData<?> data;

    public EventItem(String type, EventData<?> data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public EventData<?> getData() {
        return data;
    }
}
