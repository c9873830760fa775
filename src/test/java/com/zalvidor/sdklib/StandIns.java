package com.zalvidor.sdklib;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * What the stand-in with this tag received, one logged call a line.
 */
public final class StandIns {
    private StandIns() {
    }

    public static List<String> calls(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
