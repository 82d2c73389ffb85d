// Stand-in for the TT ad SDK: a small registry of download tasks, task id -> status.
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

public class TTGlobalAppDownloadController {
    /** Known download tasks: id -> status. */
    public final Map<Long, Integer> tasks = new HashMap<>();

    TTGlobalAppDownloadController() {
    }

    /** Sets the status of a known task; an unknown id is ignored. */
    public void changeDownloadStatus(int status, long id) {
        tasks.computeIfPresent(id, (taskId, oldStatus) -> status);
    }

    public void removeDownloadTask(long id) {
        tasks.remove(id);
    }
}
