package com.gartebex.domain.usecase.impl;

import com.gartebex.model.ClientAddress;
import io.reactivex.Single;
import java.util.List;

/**
 * The address search that also lists the addresses offered for an order (read as a property).
 */
public interface GeocodingUseCaseImpl extends com.gartebex.domain.usecase.Authorization {
    /**
     * A Single, so each subscription yields one whole list or one error.
     */
    Single<List<ClientAddress>> getAddresses();
}
