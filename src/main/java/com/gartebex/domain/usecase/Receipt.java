package com.gartebex.domain.usecase;

import com.gartebex.model.AllowanceInfo;
import com.gartebex.model.OrderType;
import com.gartebex.model.ServerTime;
import com.gartebex.model.Tariff;
import com.gartebex.model.TypedRecord;
import io.reactivex.Completable;
import io.reactivex.Single;
import java.util.List;

/**
 * The service zone the client is in: its currency sign, status, tariffs, payment settings and server time.
 * Declared in Java so that callers may read each getter as a property as well.
 */
public interface Receipt {
    Single<TypedRecord> getServiceInfo();
    Single<ServerTime> getServerTime();
    OrderType getMainInterfaceType();
    String getCurrencySign();
    String getServiceKind();
    String getLoyaltyProgramType();
    String getServiceMessage();
    AllowanceInfo getDispatcherCall();
    List<Tariff> getTariffs();
    /**
     * Boxed Boolean, so it may be null; unboxing it straight into a boolean then throws.
     */
    Boolean getPaymentEnabled();
    /**
     * Primitive boolean, so it always has a value.
     */
    boolean isNotAdvanced();
    void clearPreviousServiceId();
    /**
     * Completes with no value; only success or an error is signalled.
     */
    Completable requestDispatcherCall();
}
