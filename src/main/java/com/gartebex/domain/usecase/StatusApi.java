package com.gartebex.domain.usecase;

import io.reactivex.Completable;

/**
 * sendFcmToken returns a completion result, which may be null.
 */
public interface StatusApi {
    /**
     * Read and set synchronously; only sendFcmToken goes through a Completable.
     */
    boolean isFcmTokenSent();
    void setFcmTokenSent(boolean sent);
    Completable sendFcmToken();
}

