/*
 * Relays the order-completion screen's view calls to attached views: order info, the three price
 * pieces and the rating. Each method queues a command, returns early when no view is attached, and
 * otherwise forwards the call and then calls afterApply. Order info and the integer part,
 * fractional part and currency sign each use AddToEndSingleStrategy under their own tag, so each
 * keeps its own latest value for replay. The rating uses SkipStrategy and is never replayed.
 */
package com.gartebex.ui.main.orderCompletion;

import com.gartebex.model.RideOrder;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class OrderCompletionViewState extends MvpViewState<OrderCompletionView>
        implements OrderCompletionView {

    @Override
    public void showIntPartOfPrice(String intPartOfPrice) {
        SetIntPartOfPriceCommand setIntPartOfPriceCommand
                = new SetIntPartOfPriceCommand(intPartOfPrice);
        // Calling this with "12" and then "15" leaves only the "15" command queued. The
        // fractional-part and currency commands are untouched because their tags differ.
        viewCommands.beforeApply(setIntPartOfPriceCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderCompletionView view : views) {
            view.showIntPartOfPrice(intPartOfPrice);
        }

        viewCommands.afterApply(setIntPartOfPriceCommand);
    }

    @Override
    public void showOrderInfo(RideOrder orderInfo) {
        ShowOrderInfoCommand showOrderInfoCommand
                = new ShowOrderInfoCommand(orderInfo);
        viewCommands.beforeApply(showOrderInfoCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderCompletionView view : views) {
            view.showOrderInfo(orderInfo);
        }

        viewCommands.afterApply(showOrderInfoCommand);
    }

    @Override
    public void setRating(int rating) {
        // The rating reaches only the views attached right now, since SkipStrategy stores nothing
        // for later views.
        SetRatingCommand setRatingCommand
                = new SetRatingCommand(rating);
        viewCommands.beforeApply(setRatingCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderCompletionView view : views) {
            view.setRating(rating);
        }

        viewCommands.afterApply(setRatingCommand);
    }

    @Override
    public void showFractionalPartOfPrice(String fractionalPartOfPrice) {
        SetFractionalPartOfPriceCommand setFractionalPartOfPriceCommand
                = new SetFractionalPartOfPriceCommand(fractionalPartOfPrice);
        viewCommands.beforeApply(setFractionalPartOfPriceCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderCompletionView view : views) {
            view.showFractionalPartOfPrice(fractionalPartOfPrice);
        }

        viewCommands.afterApply(setFractionalPartOfPriceCommand);
    }

    @Override
    public void showCurrencySign(String currencySign) {
        SetCurrencySignCommand setCurrencySignCommand
                = new SetCurrencySignCommand(currencySign);
        viewCommands.beforeApply(setCurrencySignCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderCompletionView view : views) {
            view.showCurrencySign(currencySign);
        }

        viewCommands.afterApply(setCurrencySignCommand);
    }

    /**
     * The rating is an int passed through unchanged; no range is enforced here.
     */
    public class SetRatingCommand extends ViewCommand<OrderCompletionView> {
        public final int rating;

        SetRatingCommand(int rating) {
            super("setRating", SkipStrategy.class);
            this.rating = rating;
        }

        @Override
        public void apply(OrderCompletionView mvpView) {
            mvpView.setRating(rating);
        }
    }

    /**
     * Only the most recent RideOrder is kept under the "showOrderInfo" tag and replayed on attach.
     */
    public class ShowOrderInfoCommand extends ViewCommand<OrderCompletionView> {
        public final RideOrder orderInfo;

        ShowOrderInfoCommand(RideOrder orderInfo) {
            super("showOrderInfo", AddToEndSingleStrategy.class);
            this.orderInfo = orderInfo;
        }

        @Override
        public void apply(OrderCompletionView mvpView) {
            mvpView.showOrderInfo(orderInfo);
        }
    }

    /**
     * The price is split across three commands with separate tags, so a view attaching later
     * rebuilds it from the last integer part, fractional part and currency sign set independently.
     */
    public class SetIntPartOfPriceCommand extends ViewCommand<OrderCompletionView> {
        public final String intPart;

        SetIntPartOfPriceCommand(String intPartOfPrice) {
            super("setIntPartOfPrice", AddToEndSingleStrategy.class);
            this.intPart = intPartOfPrice;
        }

        @Override
        public void apply(OrderCompletionView mvpView) {
            mvpView.showIntPartOfPrice(intPart);
        }
    }

    public class SetFractionalPartOfPriceCommand extends ViewCommand<OrderCompletionView> {
        public final String fractionalPart;

        SetFractionalPartOfPriceCommand(String fractionalPart) {
            super("setFractionalPartOfPrice", AddToEndSingleStrategy.class);
            this.fractionalPart = fractionalPart;
        }

        @Override
        public void apply(OrderCompletionView mvpView) {
            mvpView.showFractionalPartOfPrice(fractionalPart);
        }
    }

    public class SetCurrencySignCommand extends ViewCommand<OrderCompletionView> {
        public final String currencySign;

        SetCurrencySignCommand(String currencySign) {
            super("setCurrencySign", AddToEndSingleStrategy.class);
            this.currencySign = currencySign;
        }

        @Override
        public void apply(OrderCompletionView mvpView) {
            mvpView.showCurrencySign(currencySign);
        }
    }
}
