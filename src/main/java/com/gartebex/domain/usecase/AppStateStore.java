package com.gartebex.domain.usecase;

import com.gartebex.cache.CachedOption;
import com.gartebex.dto.SimpleIdNetworkModel;
import com.gartebex.dto.TariffOption;
import com.gartebex.model.Address;
import com.gartebex.model.ClientAddress;
import com.gartebex.model.OrderTime;
import com.gartebex.model.Tariff;
import io.reactivex.Single;
import java.math.BigDecimal;
import java.util.List;

/**
 * Application state store. Order data such as comment, estimation token, order time and tariff id
 * sits alongside the order draft, stops, vehicles, route and payment choices. Only createOrder goes
 * asynchronous; every other member reads or writes synchronously. getTariffId returns null when no
 * tariff is selected.
 */
public interface AppStateStore {
    List<Address> getRoutePoints();
    boolean isFirstRoutePointInPickupArea();
    void setEstimationToken(String estimationToken);
    void setPickup(ClientAddress pickup);
    void clearDraft();
    void clearRoutePoints();
    ClientAddress getPickup();
    CachedOption getPaymentOption();
    void setPickupAddress(Address address);
    void reset();
    List<TariffOption> getTariffOptions();
    boolean isRouteInPickupArea();
    /**
     * setTariff and getTariff use the dto Tariff, while selectTariff takes the model Tariff. The
     * two names differ only by package, so imports decide which one a call binds to.
     */
    void setTariff(com.gartebex.dto.Tariff tariff);
    void reverseRoutePoints();
    void setTariffOptions(List<TariffOption> tariffOptions);
    String getComment();
    void setPaymentType(CachedOption paymentType);
    void setPickupDetails(ClientAddress.Details details);
    void setPaymentMethod(CachedOption paymentMethod);
    void moveRoutePoint(int from, int to);
    void addRoutePoint(ClientAddress routePoint);
    void clearPickup();
    void clearComment();
    int getTariffIndex();
    Long getTariffId();
    void removeRoutePointAt(int index);
    Single<SimpleIdNetworkModel> createOrder();
    /**
     * This takes a primitive long, so it cannot store the null that getTariffId returns when no
     * tariff is selected.
     */
    void setTariffId(long tariffId);
    void selectTariff(Tariff tariff);
    Address getRoutePointAt(int index);
    OrderTime getOrderTime();
    float getSpeed();
    void clearTariffOptions();
    String getCurrencySign();
    CachedOption getPaymentType();
    void clearOrderTime();
    List<Long> getMandatoryOptionIds();
    void setOrderTime(String timestamp);
    void setBonusAmount(BigDecimal bonusAmount);
    void setComment(String comment);
    /**
     * index refers to the route point list built with addRoutePoint.
     */
    void setRoutePointAt(int index, ClientAddress routePoint);
    void selectFirstTariff();
    com.gartebex.dto.Tariff getTariff();
    /**
     * getPaymentPreference and getPaymentPreferences are separate members, so a one-letter slip
     * still compiles against the other.
     */
    CachedOption getPaymentPreference();
    CachedOption getPaymentPreferences();
    CachedOption getPreferredPaymentOption();
    CachedOption getOrderInfo();
    String getEstimationToken();
    BigDecimal getBonusAmount();
}
