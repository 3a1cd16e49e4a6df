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
 * read synchronously: the order list, range, page and tab. getPage returns null when no page is
 * set; getOrderInfoFinished may itself return null.
 */
public interface OrderSessionApi {
    Single<List<OrderState>> getShortOrders();
    Single<Long> getBalance(long userId);
    Completable deleteDraft(long orderId);
    Single<Boolean> cancelOrder(long orderId);
    Single<Boolean> updateOrderInfo(long orderId, OptionsBody options);
    long getCurrentUserId();
    Single<Boolean> editOrderComment(long orderId, CommentBody comment);
    void setCurrentOrder(ClientAddress order);
    Single<ConnectionRef> getChatPath(long orderId);
    Single<RideOrder> getOrderInfo(long orderId);
    Single<CompletedOrder> getOrderInfoFinished(long orderId);
    void selectOrder(long orderId);
    Single<RideOrder> loadOrderInfo(long orderId);
    Single<Boolean> editSubmissionDetails(long orderId, ClientAddress.Details details);
    Single<Boolean> editPaymentMethod(long orderId, ParamsPaymentMethodNetworkModel params);
    Completable setFixedPrice(long orderId, BigDecimal amount);
    void setOrders(List<ClientAddress> orders);
    /**
     * from and to bound a range over the order list set with setOrders.
     */
    void setRange(int from, int to);
    List<ClientAddress> getOrders();
    void setPage(int page);
    Integer getPage();
    Single<Boolean> confirmComing(long orderId);
    Single<List<Long>> getChatNotificationIds(long orderId);
    Single<Boolean> setProlongation(long orderId, int minutes);
    void setTab(int tab);
    Completable clearChatNotification(long orderId);
}

