/*
 * Runs marketing tasks one at a time on a single background thread, in submission order; the tests
 * queue a marker task to wait for earlier work.
 */
package com.flurry.sdk.marketing;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class MarketingTaskRunner {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    static void execute(Runnable task) {
        executor.execute(task);
    }
}
