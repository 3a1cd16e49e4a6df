package com.gartebex.domain.usecase;

import io.reactivex.Completable;

/**
 * refreshStatus returns a completion result, which may be null.
 */
public interface StatusApi {
    boolean isOnline();
    void setOnline(boolean online);
    Completable refreshStatus();
}

