package com.prirato.sdk.core.cache;

public abstract interface TaskDaoMarker {
}
