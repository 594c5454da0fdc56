/*
 * Holds a key path, an expected string value and a callback for matching messages; in the test,
 * path data, items, id with value 7 matches when any item in the data array has id 7.
 */
package com.flurry.sdk.marketing;

import java.util.List;

public final class NotificationFilter<T> {
    final List<String> path;
    final String value;
    final FilterCallback<T> callback;

    public NotificationFilter(List<String> path, String value, FilterCallback<T> callback) {
        this.path = path;
        this.value = value;
        this.callback = callback;
    }

    public interface FilterCallback<T> {
        void onFilterMatched(T message);
    }
}
