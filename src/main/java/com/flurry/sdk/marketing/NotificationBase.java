/*
 * Generic push-message hub for a message type T. Listeners keyed by caller-chosen strings and
 * filters keyed by generated UUIDs live in concurrent maps. dispatchMessage converts a message to
 * JSON through the subclass's toJson, queues listener notification, tests each filter's key path,
 * and queues either the matching filters' callbacks or an unhandled-message task. Every callback
 * is handed to MarketingTaskRunner rather than called directly.
 */
package com.flurry.sdk.marketing;

import android.util.Log;

import com.flurry.sdk.SafeRunnable;
import com.flurry.sdk.SdkLog;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

abstract class NotificationBase<T> {

    /**
     * Holds the most recent value passed to setToken.
     */
    protected String token;

    /**
     * Package-visible so the task classes can iterate it; as a ConcurrentHashMap it rejects null
     * keys and listeners with NullPointerException.
     */
    Map<String, NotificationListener<T>> listeners = new ConcurrentHashMap<String, NotificationListener<T>>();

    private Map<String, NotificationFilter<T>> filters = new ConcurrentHashMap<String, NotificationFilter<T>>();

    /**
     * Adding under an existing key replaces the earlier listener.
     */
    public void addListener(String key, NotificationListener<T> callback) {
        listeners.put(key, callback);
    }

    public void removeListener(String key) {
        listeners.remove(key);
    }

    public String addFilter(NotificationFilter<T> filter) {
        // A random UUID lets callers add many filters and remove each one individually, but only
        // through the returned id.
        final String key = UUID.randomUUID().toString();
        filters.put(key, filter);
        return key;
    }

    public void removeFilter(String filterId) {
        filters.remove(filterId);
    }

    public void setToken(String token) {
        this.token = token;
        MarketingTaskRunner.execute(new TokenRefreshTask<>(this, token));
    }

    /**
     * Returns false and notifies nobody if toJson throws or returns null. Otherwise listeners
     * always hear of the message, and the result is true only if at least one filter matched. Each
     * matching filter gets its own queued callback, so one message can fire several.
     */
    final boolean dispatchMessage(final T message) {
        JSONObject messageJson;
        try {
            messageJson = toJson(message);
        } catch (Throwable t) {
            return false;
        }
        if (messageJson == null)
            return false;
        MarketingTaskRunner.execute(new MessageReceivedTask<>(this, message));

        boolean handled = false;

        for (Map.Entry<String, NotificationFilter<T>> entry : filters.entrySet()) {
            final NotificationFilter<T> filter = entry.getValue();
            if (matchesFilter(messageJson, filter, 0)) {
                SdkLog.log(Log.INFO, "FlurryNotificationBase", "Notification filter matched");
                MarketingTaskRunner.execute(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        filter.callback.onFilterMatched(message);
                    }
                });
                handled = true;
            }
        }
        if (!handled)
            MarketingTaskRunner.execute(new UnhandledMessageTask<>(this, message));

        return handled;
    }

    /**
     * Subclasses return null to mark a message that cannot be dispatched.
     */
    abstract JSONObject toJson(T message);

    protected final void notifyEnabled(final boolean isEnabled) {
        MarketingTaskRunner.execute(new SafeRunnable() {
            @Override
            public void safeRun() {
                for (Map.Entry<String, NotificationListener<T>> entry : listeners.entrySet()) {
                    entry.getValue().onNotificationEnabled(isEnabled);
                }
            }
        });
    }

    protected final void notifyEnabledChanged(final boolean isEnabled) {
        MarketingTaskRunner.execute(new SafeRunnable() {
            @Override
            public void safeRun() {
                // Unlike notifyEnabled, this also forwards the setting to the SDK core inside the
                // same task, before the listeners run.
                PushStateDispatcher.dispatchNotificationSetting(isEnabled);
                for (Map.Entry<String, NotificationListener<T>> entry : listeners.entrySet()) {
                    entry.getValue().onNotificationEnabledChanged(isEnabled);
                }
            }
        });
    }

    /**
     * Walks filter.path one key per depth; an empty or null path never matches. For path [data,
     * type] with value "promo" against {"data":[{"type":"x"},{"type":"promo"}]}, depth 0 finds an
     * array, element 0 fails, and element 1 matches, so the result is true.
     */
    private boolean matchesFilter(JSONObject json, NotificationFilter<T> filter, int depth) {
        if (json == null)
            return false;

        List<String> path = filter.path;
        if (path == null || path.isEmpty() || depth >= path.size())
            return false;

        String key = path.get(depth);

        if (depth == path.size() - 1) {
            // optString converts non-string values to text, and a null filter.value matches any
            // present key.
            String value = json.optString(key, null);
            return value != null && (filter.value == null || filter.value.equals(value));
        } else {
            // Arrays are tried first, and an array element that is not an object yields null and
            // fails.
            JSONArray array = json.optJSONArray(key);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    if (matchesFilter(array.optJSONObject(i), filter, depth + 1)) {
                        return true;
                    }
                }
                return false;
            }

            JSONObject object = json.optJSONObject(key);
            return object != null && matchesFilter(object, filter, depth + 1);
        }
    }
}
