// Stand-in for the Aliyun Log Service producer (com.aliyun.sls.android.producer; not served): plain
// stand-in for an analytics/logging service, with no network. Logs are kept in memory.
package com.aliyun.sls.android.producer;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/** Where logs would be sent, and the tags added to each. */
public class LogProducerConfig {
    private final String endpoint;
    private final String project;
    private final String logstore;
    private final Map<String, String> tags = new LinkedHashMap<>();
    private String topic;
    private int dropDelayLog = 1;
    private int dropUnauthorizedLog;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore,
                             String accessKeyId, String accessKeySecret) throws LogProducerException {
        this(context, endpoint, project, logstore, accessKeyId, accessKeySecret, null);
    }

    /**
     * Context and credentials are ignored in this stub, unlike the Aliyun producer, which uses the
     * keys to authorize uploads.
     */
    public LogProducerConfig(Context context, String endpoint, String project, String logstore,
                             String accessKeyId, String accessKeySecret, String securityToken) throws LogProducerException {
        if (endpoint == null || endpoint.isEmpty() || project == null || project.isEmpty()
                || logstore == null || logstore.isEmpty()) {
            throw new LogProducerException("endpoint, project and logstore are required");
        }
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }

    public void addTag(String key, String value) {
        tags.put(key, value);
    }

    public Map<String, String> getTags() {
        return tags;
    }

    /**
     * This and dropUnauthorizedLog are stored but never read here, so they have no effect, unlike
     * in the Aliyun producer.
     */
    public void setDropDelayLog(int drop) {
        dropDelayLog = drop;
    }

    public void setDropUnauthorizedLog(int drop) {
        dropUnauthorizedLog = drop;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getProject() {
        return project;
    }

    public String getLogstore() {
        return logstore;
    }
}
