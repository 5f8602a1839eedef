package com.prirato.sdk.core.cache;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDaoMarkerImpl implements TaskDaoMarker {
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
