package com.gartebex.domain.usecase;

import com.gartebex.dto.CommentBody;
import com.gartebex.dto.OptionsBody;
import com.gartebex.dto.OrderState;
import com.gartebex.dto.ParamsPaymentMethodNetworkModel;
import com.gartebex.model.ClientAddress;
import com.gartebex.model.CompletedOrder;
import com.gartebex.model.ConnectionRef;
import com.gartebex.model.RideOrder;
import io.reactivex.Completable;
import io.reactivex.Single;
import java.math.BigDecimal;
import java.util.List;

/**
 * Mixes network calls, which return single-value results, with in-memory session state set and
 * read synchronously: the route address list and the rating. getRating returns null when no rating is
 * set; getOrderInfoFinished may itself return null.
 */
public interface OrderSessionApi {
    Single<List<OrderState>> getShortOrders();
    Single<Long> getBalance(long userId);
    /**
     * Completes with no value; only success or an error reaches the caller.
     */
    Completable sendRoute(long orderId);
    Single<Boolean> cancelOrder(long orderId);
    Single<Boolean> updateOrderInfo(long orderId, OptionsBody options);
    /**
     * Read synchronously, unlike the network calls, and a primitive long, so it never carries
     * null.
     */
    long getCurrentUserId();
    Single<Boolean> editOrderComment(long orderId, CommentBody comment);
    void addRouteAddress(ClientAddress address);
    Single<ConnectionRef> getChatPath(long orderId);
    Single<RideOrder> getOrderInfo(long orderId);
    Single<CompletedOrder> getOrderInfoFinished(long orderId);
    void selectOrder(long orderId);
    Single<RideOrder> loadOrderInfo(long orderId);
    Single<Boolean> editSubmissionDetails(long orderId, ClientAddress.Details details);
    Single<Boolean> editPaymentMethod(long orderId, ParamsPaymentMethodNetworkModel params);
    /**
     * The amount is a BigDecimal, so the price keeps its exact decimal digits.
     */
    Completable setFixedPrice(long orderId, BigDecimal amount);
    /**
     * Replaces the whole list that moveRouteAddress, removeRouteAddressAt and getRouteAddresses
     * then act on.
     */
    void setRouteAddresses(List<ClientAddress> addresses);
    /**
     * from and to bound a range over the route address list set with setRouteAddresses.
     */
    void moveRouteAddress(int from, int to);
    List<ClientAddress> getRouteAddresses();
    /**
     * Kept in session memory and read back through getRating, with no network call.
     */
    void setRating(int rating);
    Integer getRating();
    Single<Boolean> confirmComing(long orderId);
    Single<List<Long>> getChatNotificationIds(long orderId);
    Single<Boolean> setProlongation(long orderId, int minutes);
    /**
     * The index counts from zero into the list set with setRouteAddresses.
     */
    void removeRouteAddressAt(int index);
    Completable clearChatNotification(long orderId);
}

