package com.gartebex.domain.usecase;

import com.gartebex.dto.RedirectNetworkModel;
import com.gartebex.geo.PaymentPreference.PersonalAccountPreference;
import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Payment cards and the personal account. Declared in Java so that callers may read each getter as
 * a property as well.
 */
public interface ChatPath {
    Single<RedirectNetworkModel> addCreditCard();
    Completable deletePaymentMethod(long paymentId);
    /**
     * Both payment reads return PersonalAccountPreference but are separate calls.
     */
    Single<PersonalAccountPreference> getPaymentSettings();
    Single<PersonalAccountPreference> getPersonalAccount();
}
