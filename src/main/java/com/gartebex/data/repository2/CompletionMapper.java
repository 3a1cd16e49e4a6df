/*
 * Function that takes an ApiKey, starts an operation on the data source of the held
 * PhoneAuthRepository, and returns a CompletableToSingle that emits that same key once the
 * operation's Completable completes. The mode field is set in the constructor and never changes.
 * Mode 0 takes a reset-then-commit path and mode 1 takes an update path.
 */
package com.gartebex.data.repository2;

import com.gartebex.dto.ApiKey;
import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.completable.CompletableToSingle;

// Maps the received ApiKey to a Single that emits it once the repository's Completable finishes;
// the mode selects which repository call is made.
public final class CompletionMapper<T, R> implements Function {
    public final int mode;
    public final Object repository;

    @Override
    public final Object apply(Object o) {
        int currentMode = mode;
        // Mode 1 calls update() first and checks the key for null only afterwards, so a null key
        // fails after the update Completable has been created.
        if (currentMode != 0) {
            if (currentMode != 1) {
                throw null;
            }
            ApiKey apiKey = (ApiKey) o;
            Completable completable = PhoneAuthRepository.getDataSource((PhoneAuthRepository) repository).update();
            ObjectHelper.requireNonNull(apiKey, "completionValue is null");
            return new CompletableToSingle<>(completable, null, apiKey);
        }
        ApiKey apiKey = (ApiKey) o;
        // reset() is called directly, before commit() is called, so it happens before anyone
        // subscribes to the returned Single.
        PhoneAuthRepository.getDataSource((PhoneAuthRepository) repository).reset();
        Completable completable = PhoneAuthRepository.getDataSource((PhoneAuthRepository) repository).commit();
        ObjectHelper.requireNonNull(apiKey, "completionValue is null");
        return new CompletableToSingle<>(completable, null, apiKey);
    }

    public CompletionMapper(int mode, Object repository) {
        this.mode = mode;
        this.repository = repository;
    }
}
