// Stand-in for the Aliyun Log Service producer (com.aliyun.sls.android.producer; not served): plain
// stand-in for an analytics/logging service, with no network. Logs are kept in memory.
package com.aliyun.sls.android.producer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Accepts logs and keeps them in memory (most recent MAX_LOGS), tagged with the config's tags. */
public class LogProducerClient {
    public static final int MAX_LOGS = 1000;

    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private final List<Log> logs = new ArrayList<>();

    public LogProducerClient(LogProducerConfig config) throws LogProducerException {
        this(config, null);
    }

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        if (config == null) throw new LogProducerException("config is required");
        this.config = config;
        this.callback = callback;
    }

    public synchronized LogProducerResult addLog(Log log) {
        if (log == null) return LogProducerResult.LOG_PRODUCER_INVALID;
        for (java.util.Map.Entry<String, String> tag : config.getTags().entrySet()) {
            if (!log.getContent().containsKey("__tag__:" + tag.getKey())) {
                log.putContent("__tag__:" + tag.getKey(), tag.getValue());
            }
        }
        if (config.getTopic() != null) log.putContent("__topic__", config.getTopic());
        logs.add(log);
        if (logs.size() > MAX_LOGS) logs.remove(0);
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    /** The logs kept so far. */
    public synchronized List<Log> getLogs() {
        return Collections.unmodifiableList(new ArrayList<>(logs));
    }

    public void destroyLogProducer() {
    }
}
