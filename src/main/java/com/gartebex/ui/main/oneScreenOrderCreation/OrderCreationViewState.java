/*
 * Records every call a presenter makes on the one-screen order creation view as a Moxy command and
 * forwards it to whichever views are attached, so the screen can be driven whether or not one is
 * showing. Each interface method builds a command holding its arguments and passes it to
 * viewCommands.beforeApply. It returns early when hasNotView reports nothing attached; otherwise
 * it calls the same method on each view in views and then calls afterApply. The command's strategy
 * decides what the shared queue keeps: SkipStrategy keeps nothing, OneExecutionStateStrategy keeps
 * a command until it has been delivered once, and AddToEndSingleStrategy keeps only the newest
 * command of each class for views that attach later. Each nested command class stores its
 * arguments in final fields, and its apply calls the matching view method with them.
 */
package com.gartebex.ui.main.oneScreenOrderCreation;

import android.location.Location;

import java.util.List;

import com.gartebex.model.ClientAddress;
import com.gartebex.model.CustomMarkerModel;
import com.gartebex.model.Driver;
import com.gartebex.model.GeoPoint;
import com.gartebex.model.Marker;
import com.gartebex.model.PickupPointBubble;
import com.gartebex.model.PickupPointMarker;
import com.gartebex.model.Tariff;
import com.gartebex.geo.PaymentPreference.PreferenceItem;
import com.gartebex.ui.customView.MapPinState;
import com.gartebex.ui.common.map.MapMvpViewState;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * The class implements the view interface only to capture calls; it draws nothing itself. The
 * viewCommands queue and the views collection are inherited and shared by every method below. The
 * order in which a presenter calls these methods is therefore the order in which retained commands
 * replay to a newly attached view.
 */
public class OrderCreationViewState extends MapMvpViewState<OneScreenOrderCreationView>
        implements OneScreenOrderCreationView {

    /**
     * Hides one car marker. The command uses OneExecutionStateStrategy, so a call made while no
     * view is attached is kept and delivered once to the next view that attaches, then dropped
     * from the queue.
     */
    @Override
    public void hideCarMarker(Marker car) {
        // The command captures the marker reference, so a delayed replay hides the same marker
        // object that was passed in.
        HideCarMarkerCommand hideCarMarkerCommand = new HideCarMarkerCommand(car);
        // beforeApply has to run before the view check, because it is the only step that can put
        // the command in the queue when no view is attached.
        viewCommands.beforeApply(hideCarMarkerCommand);

        // Returning here skips afterApply. For OneExecutionStateStrategy, that is what leaves the
        // command queued for the next attach.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the call, so with two attached views the marker is hidden
        // in each.
        for (OneScreenOrderCreationView view : views) {
            view.hideCarMarker(car);
        }

        // This runs only after delivery. For this strategy it removes the command, so the marker
        // is not hidden again when a view reattaches later.
        viewCommands.afterApply(hideCarMarkerCommand);
    }

    /**
     * Pairs with showAddAddressIcon. The two are different command classes, so both can sit in the
     * queue at once. Calling show, hide, show while detached leaves hide followed by show, because
     * the second show removes the first and is appended last. A reattached view therefore ends
     * with the icon shown.
     */
    @Override
    public void hideAddAddressIcon() {
        // The queued command's class decides which earlier entries AddToEndSingleStrategy
        // replaces. Here that class is HideAddAddressIconCommand, so a later hideAddAddressIcon replaces
        // the earlier one in the replay queue.
        HideAddAddressIconCommand hideAddAddressIconCommand = new HideAddAddressIconCommand();
        viewCommands.beforeApply(hideAddAddressIconCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hideAddAddressIcon();
        }

        // AddToEndSingleStrategy does nothing further here. The command stays queued after
        // delivery, so a view attached later replays it.
        viewCommands.afterApply(hideAddAddressIconCommand);
    }

    /**
     * Whether a reattached view ends with the icon visible depends only on whether this was the
     * later of the show and hide calls. Queue order decides the final icon state, not a stored
     * flag.
     */
    @Override
    public void showAddAddressIcon() {
        // The command class is what gets deduplicated on replay, not the method name. Repeated
        // showAddAddressIcon calls leave a single ShowAddAddressIconCommand in the queue.
        ShowAddAddressIconCommand showAddAddressIconCommand = new ShowAddAddressIconCommand();
        viewCommands.beforeApply(showAddAddressIconCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showAddAddressIcon();
        }

        viewCommands.afterApply(showAddAddressIconCommand);
    }

    /**
     * SkipStrategy stores nothing, so a toast requested while no view is attached is lost rather
     * than shown later. With views attached, each one receives it once. The int is passed through
     * unchanged as position.
     */
    @Override
    public void showToastMessage(int position) {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(position);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showToastMessage(position);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * SkipStrategy: the pin is shown only on views attached at call time. A later hidePin is not
     * stored either, so neither call reaches a view that attaches afterwards.
     */
    @Override
    public void showPin() {
        ShowPinCommand showPinCommand = new ShowPinCommand();
        viewCommands.beforeApply(showPinCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showPin();
        }

        viewCommands.afterApply(showPinCommand);
    }

    /**
     * This reaches only views attached now. SkipStrategy leaves no trace in the queue, so a view
     * that attaches after this call gets the no-service state only if the method is called again.
     */
    @Override
    public void showNoServiceZone() {
        ShowNoServiceZoneCommand showNoServiceZoneCommand = new ShowNoServiceZoneCommand();
        viewCommands.beforeApply(showNoServiceZoneCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showNoServiceZone();
        }

        viewCommands.afterApply(showNoServiceZoneCommand);
    }

    /**
     * OneExecutionStateStrategy: a call made while detached waits in the queue and runs once on
     * attach. If the marker is shown and then its position is updated twice while detached, the
     * queue holds this command plus one update command carrying the second location, and they
     * replay in that order.
     */
    @Override
    public void showCurrentLocationMarker(Location location) {
        ShowCurrentLocationMarkerCommand showCurrentLocationMarkerCommand = new ShowCurrentLocationMarkerCommand(location);
        viewCommands.beforeApply(showCurrentLocationMarkerCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showCurrentLocationMarker(location);
        }

        viewCommands.afterApply(showCurrentLocationMarkerCommand);
    }

    /**
     * Pairs with hideDistance, and each keeps one entry in the queue. Example: showDistance("2
     * km"), hideDistance(), showDistance("3 km") while detached leaves hide followed by show with
     * "3 km". A reattached view therefore ends with the 3 km text after the hide.
     */
    @Override
    public void showDistance(String message) {
        ShowDistanceCommand showDistanceCommand = new ShowDistanceCommand(message);
        viewCommands.beforeApply(showDistanceCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showDistance(message);
        }

        viewCommands.afterApply(showDistanceCommand);
    }

    /**
     * Uses OneExecutionStateStrategy like addCarMarker and hideCarMarker. While detached, an add
     * and a remove for the same marker are both kept, and each replays once, in call order.
     */
    @Override
    public void removeCarMarker(Marker car) {
        RemoveCarMarkerCommand removeCarMarkerCommand = new RemoveCarMarkerCommand(car);
        viewCommands.beforeApply(removeCarMarkerCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.removeCarMarker(car);
        }

        viewCommands.afterApply(removeCarMarkerCommand);
    }

    /**
     * Not kept for replay: a view attached after this call receives no hide.
     */
    @Override
    public void hidePin() {
        HidePinCommand hidePinCommand = new HidePinCommand();
        viewCommands.beforeApply(hidePinCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hidePin();
        }

        viewCommands.afterApply(hidePinCommand);
    }

    /**
     * The address object reaches views only if one is attached now. SkipStrategy does not retain
     * it, so a reattached view needs a fresh call to show the departure address.
     */
    @Override
    public void showDepartureAddress(ClientAddress clientAddress) {
        ShowDepartureAddressCommand showDepartureAddressCommand = new ShowDepartureAddressCommand(clientAddress);
        viewCommands.beforeApply(showDepartureAddressCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showDepartureAddress(clientAddress);
        }

        viewCommands.afterApply(showDepartureAddressCommand);
    }

    /**
     * Uses SkipStrategy like the other pickup-point marker calls in this class. Add, show, hide
     * and remove for pickup points are never queued, so a view attaching later receives none of
     * them.
     */
    @Override
    public void removePickupPointMarker(PickupPointMarker pickupPoint) {
        RemovePickupPointMarkerCommand removePickupPointMarkerCommand = new RemovePickupPointMarkerCommand(pickupPoint);
        viewCommands.beforeApply(removePickupPointMarkerCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.removePickupPointMarker(pickupPoint);
        }

        viewCommands.afterApply(removePickupPointMarkerCommand);
    }

    /**
     * Passes both locations and the zoom level through untouched; none is checked or reordered
     * here. With SkipStrategy, a restore requested while detached is not carried over to the next
     * view.
     */
    @Override
    public void restoreMapLocationAndZoomLevel(Location location1, Location location2, double zoomLevel) {
        RestoreMapLocationAndZoomLevelCommand restoreMapLocationAndZoomLevelCommand =
                new RestoreMapLocationAndZoomLevelCommand(location1, location2, zoomLevel);
        viewCommands.beforeApply(restoreMapLocationAndZoomLevelCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.restoreMapLocationAndZoomLevel(location1, location2, zoomLevel);
        }

        viewCommands.afterApply(restoreMapLocationAndZoomLevelCommand);
    }

    /**
     * Delivered only to views attached at call time. With SkipStrategy, the bubble reference is
     * not retained in the queue.
     */
    @Override
    public void hidePickupPointBubbleMarkerWithAnim(PickupPointBubble pickupBubble) {
        HidePickupPointBubbleMarkerWithAnimCommand hidePickupPointBubbleMarkerWithAnimCommand = new HidePickupPointBubbleMarkerWithAnimCommand(pickupBubble);
        viewCommands.beforeApply(hidePickupPointBubbleMarkerWithAnimCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hidePickupPointBubbleMarkerWithAnim(pickupBubble);
        }

        viewCommands.afterApply(hidePickupPointBubbleMarkerWithAnimCommand);
    }

    /**
     * SkipStrategy, so flag markers added while no view is attached never appear on a view
     * attached later. addCustomMarker takes the same model type and follows the same rule.
     */
    @Override
    public void addFlagMarker(CustomMarkerModel marker) {
        AddFlagMarkerCommand addFlagMarkerCommand = new AddFlagMarkerCommand(marker);
        viewCommands.beforeApply(addFlagMarkerCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.addFlagMarker(marker);
        }

        viewCommands.afterApply(addFlagMarkerCommand);
    }

    /**
     * Immediate only: with no view attached the call has no effect at all, because the command
     * never enters the queue.
     */
    @Override
    public void showBonuses() {
        ShowBonusesCommand showBonusesCommand = new ShowBonusesCommand();
        viewCommands.beforeApply(showBonusesCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showBonuses();
        }

        viewCommands.afterApply(showBonusesCommand);
    }

    /**
     * Removing and adding a bubble are separate Skip commands, so nothing about bubble markers
     * survives in the queue.
     */
    @Override
    public void removePickupPointBubbleMarker(PickupPointBubble pickupBubble) {
        RemovePickupPointBubbleMarkerCommand removePickupPointBubbleMarkerCommand = new RemovePickupPointBubbleMarkerCommand(pickupBubble);
        viewCommands.beforeApply(removePickupPointBubbleMarkerCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.removePickupPointBubbleMarker(pickupBubble);
        }

        viewCommands.afterApply(removePickupPointBubbleMarkerCommand);
    }

    /**
     * Reaches only views attached now. If the bubble must appear on a view that attaches later,
     * the call has to be made again then.
     */
    @Override
    public void addPickupPointBubbleMarker(PickupPointBubble pickupBubble) {
        AddPickupPointBubbleMarkerCommand addPickupPointBubbleMarkerCommand = new AddPickupPointBubbleMarkerCommand(pickupBubble);
        viewCommands.beforeApply(addPickupPointBubbleMarkerCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.addPickupPointBubbleMarker(pickupBubble);
        }

        viewCommands.afterApply(addPickupPointBubbleMarkerCommand);
    }

    /**
     * AddToEndSingleStrategy keeps this hide for replay. Repeated calls collapse to one queued
     * entry, which is reapplied to each view that attaches later.
     */
    @Override
    public void hideCityAddress() {
        HideCityAddressCommand hideCityAddressCommand = new HideCityAddressCommand();
        viewCommands.beforeApply(hideCityAddressCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hideCityAddress();
        }

        viewCommands.afterApply(hideCityAddressCommand);
    }

    /**
     * OneExecutionStateStrategy: the version string reaches the next attached view exactly once,
     * even if the call happens while detached. Two calls made while detached are both kept and
     * replay in order, because this strategy does not merge commands.
     */
    @Override
    public void replaceMap(String version) {
        ReplaceMapCommand replaceMapCommand = new ReplaceMapCommand(version);
        viewCommands.beforeApply(replaceMapCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.replaceMap(version);
        }

        viewCommands.afterApply(replaceMapCommand);
    }

    /**
     * The command built here is ShowInvalidTokenCommand, and its apply calls
     * showPriceChangeDialog, so direct delivery and replay both reach the same view method. Its
     * strategy is SkipStrategy, so a view that attaches later does not get the dialog.
     */
    @Override
    public void showPriceChangeDialog() {
        ShowInvalidTokenCommand showInvalidTokenCommand = new ShowInvalidTokenCommand();
        viewCommands.beforeApply(showInvalidTokenCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showPriceChangeDialog();
        }

        viewCommands.afterApply(showInvalidTokenCommand);
    }

    /**
     * Skip command: the bubble is shown only on views attached at call time.
     */
    @Override
    public void showPickupPointBubbleMarker(PickupPointBubble pickupBubble) {
        ShowPickupPointBubbleMarkerCommand showPickupPointBubbleMarkerCommand = new ShowPickupPointBubbleMarkerCommand(pickupBubble);
        viewCommands.beforeApply(showPickupPointBubbleMarkerCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showPickupPointBubbleMarker(pickupBubble);
        }

        viewCommands.afterApply(showPickupPointBubbleMarkerCommand);
    }

    /**
     * The driver and the visibility flag go to the view unchanged. Single driver markers added
     * here are not queued, while updateDriverMarkers keeps its latest list. After a reattach, only
     * that list is reapplied from the queue.
     */
    @Override
    public void addDriverMarker(Driver driver, boolean isVisibleDriver) {
        AddDriverMarkerCommand addDriverMarkerCommand = new AddDriverMarkerCommand(driver, isVisibleDriver);
        viewCommands.beforeApply(addDriverMarkerCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.addDriverMarker(driver, isVisibleDriver);
        }

        viewCommands.afterApply(addDriverMarkerCommand);
    }

    /**
     * Only the newest location is retained. Example: updates with locations A, B and C while
     * detached leave one command holding C, so a reattached view moves the marker once, to C.
     */
    @Override
    public void updatePositionOfCurrentLocationMarker(Location location) {
        UpdatePositionOfCurrentLocationMarkerCommand updatePositionOfCurrentLocationMarkerCommand = new UpdatePositionOfCurrentLocationMarkerCommand(location);
        viewCommands.beforeApply(updatePositionOfCurrentLocationMarkerCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.updatePositionOfCurrentLocationMarker(location);
        }

        viewCommands.afterApply(updatePositionOfCurrentLocationMarkerCommand);
    }

    /**
     * The subtitle string is stored for replay, and each call replaces the previous one in the
     * queue. Its command class differs from HideCityDestinationAddressCommand, so the later of set
     * and hide is the one that ends up last on replay.
     */
    @Override
    public void setCityDestinationAddress(String subtitle) {
        SetCityDestinationAddressCommand setCityDestinationAddressCommand = new SetCityDestinationAddressCommand(subtitle);
        viewCommands.beforeApply(setCityDestinationAddressCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setCityDestinationAddress(subtitle);
        }

        viewCommands.afterApply(setCityDestinationAddressCommand);
    }

    /**
     * The status flag is delivered once. Unlike most setters here, this uses
     * OneExecutionStateStrategy, so every call made while detached is kept: true then false
     * replays as true followed by false.
     */
    @Override
    public void setOrderDelayMenuStatus(boolean status) {
        SetOrderDelayMenuStatusCommand setOrderDelayMenuStatusCommand = new SetOrderDelayMenuStatusCommand(status);
        viewCommands.beforeApply(setOrderDelayMenuStatusCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setOrderDelayMenuStatus(status);
        }

        viewCommands.afterApply(setOrderDelayMenuStatusCommand);
    }

    /**
     * Skip command. It pairs with showToOrder, which is also Skip, so neither mode reaches a view
     * attached later.
     */
    @Override
    public void showToBook() {
        ShowToBookCommand showToBookCommand = new ShowToBookCommand();
        viewCommands.beforeApply(showToBookCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showToBook();
        }

        viewCommands.afterApply(showToBookCommand);
    }

    /**
     * Queued until it has been delivered once, so a call made while detached still reaches the
     * next view.
     */
    @Override
    public void restoreCopyright() {
        RestoreCopyrightCommand restoreCopyrightCommand = new RestoreCopyrightCommand();
        viewCommands.beforeApply(restoreCopyrightCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.restoreCopyright();
        }

        viewCommands.afterApply(restoreCopyrightCommand);
    }

    /**
     * Takes a string and an int and forwards both unchanged; the int is not converted here.
     * SkipStrategy does not retain the command.
     */
    @Override
    public void showDestinationAddresses(String departure, int destination) {
        ShowDestinationAddressesCommand showDestinationAddressesCommand = new ShowDestinationAddressesCommand(departure, destination);
        viewCommands.beforeApply(showDestinationAddressesCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showDestinationAddresses(departure, destination);
        }

        viewCommands.afterApply(showDestinationAddressesCommand);
    }

    /**
     * AddToEndSingleStrategy collapses repeats. Three zoom-out calls while detached leave one
     * queued command, so a reattached view zooms out one step, not three. The command also stays
     * after delivery and runs again on each later attach.
     */
    @Override
    public void cameraZoomMinus() {
        CameraZoomMinusCommand cameraZoomMinusCommand = new CameraZoomMinusCommand();
        viewCommands.beforeApply(cameraZoomMinusCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.cameraZoomMinus();
        }

        viewCommands.afterApply(cameraZoomMinusCommand);
    }

    /**
     * OneExecutionStateStrategy: every move requested while detached is kept and replayed once, in
     * order. Moves to A and then B replay as a move to A followed by a move to B.
     */
    @Override
    public void moveMapToPoint(Location location) {
        MoveMapToPointCommand moveMapToPointCommand =
                new MoveMapToPointCommand(location);
        viewCommands.beforeApply(moveMapToPointCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.moveMapToPoint(location);
        }

        viewCommands.afterApply(moveMapToPointCommand);
    }

    /**
     * Skip command: the animated move happens only on views attached at call time.
     */
    @Override
    public void smoothMoveToPickupPoint(PickupPointMarker pickupPoint) {
        SmoothMoveToPickupPointCommand smoothMoveToPickupPointCommand = new SmoothMoveToPickupPointCommand(pickupPoint);
        viewCommands.beforeApply(smoothMoveToPickupPointCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.smoothMoveToPickupPoint(pickupPoint);
        }

        viewCommands.afterApply(smoothMoveToPickupPointCommand);
    }

    /**
     * Not queued. Markers added this way while no view is attached never reach a later view.
     */
    @Override
    public void addPickupPointMarker(PickupPointMarker pickupPoint) {
        AddPickupPointMarkerCommand addPickupPointMarkerCommand = new AddPickupPointMarkerCommand(pickupPoint);
        viewCommands.beforeApply(addPickupPointMarkerCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.addPickupPointMarker(pickupPoint);
        }

        viewCommands.afterApply(addPickupPointMarkerCommand);
    }

    /**
     * Kept for replay like setCityDestinationAddress. Queue position decides which of the two a
     * reattached view receives last.
     */
    @Override
    public void hideCityDestinationAddress() {
        HideCityDestinationAddressCommand hideCityDestinationAddressCommand = new HideCityDestinationAddressCommand();
        viewCommands.beforeApply(hideCityDestinationAddressCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hideCityDestinationAddress();
        }

        viewCommands.afterApply(hideCityDestinationAddressCommand);
    }

    /**
     * Uses SkipStrategy, as does activateButtons, so the enabled state set through these two calls
     * is not restored on reattach.
     */
    @Override
    public void disableButtons() {
        DisableButtonsCommand disableButtonsCommand = new DisableButtonsCommand();
        viewCommands.beforeApply(disableButtonsCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.disableButtons();
        }

        viewCommands.afterApply(disableButtonsCommand);
    }

    /**
     * SkipStrategy: an estimate update made while no view is attached is lost.
     */
    @Override
    public void updateEstimate(long tariffId) {
        // The long argument is stored in a field named estimate but is passed unchanged to
        // updateEstimate on replay.
        UpdateEstimateCommand updateEstimateCommand = new UpdateEstimateCommand(tariffId);
        viewCommands.beforeApply(updateEstimateCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.updateEstimate(tariffId);
        }

        viewCommands.afterApply(updateEstimateCommand);
    }

    /**
     * The command class is UpdateDriverPositionCommand with AddToEndSingleStrategy, so only the
     * most recent driver list stays queued. Example: lists of 5 and then 3 drivers while detached
     * leave one command with the 3-driver list for replay. The list reference is stored as given,
     * so later changes to that same list object are visible on replay.
     */
    @Override
    public void updateDriverMarkers(List<Driver> drivers) {
        UpdateDriverPositionCommand updateDriverPositionCommand = new UpdateDriverPositionCommand(drivers);
        viewCommands.beforeApply(updateDriverPositionCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.updateDriverMarkers(drivers);
        }

        viewCommands.afterApply(updateDriverPositionCommand);
    }

    /**
     * Builds UpdateEstimateTokenCommand, whose apply calls reloadTariffs. With SkipStrategy, the
     * reload is not repeated for a view that attaches later.
     */
    @Override
    public void reloadTariffs() {
        UpdateEstimateTokenCommand updateEstimateTokenCommand = new UpdateEstimateTokenCommand();
        viewCommands.beforeApply(updateEstimateTokenCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.reloadTariffs();
        }

        viewCommands.afterApply(updateEstimateTokenCommand);
    }

    /**
     * Affects only views attached now. The pickup point reference is not retained in the queue.
     */
    @Override
    public void hidePickupPointMarker(PickupPointMarker pickupPoint) {
        HidePickupPointMarkerCommand hidePickupPointMarkerCommand = new HidePickupPointMarkerCommand(pickupPoint);
        viewCommands.beforeApply(hidePickupPointMarkerCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hidePickupPointMarker(pickupPoint);
        }

        viewCommands.afterApply(hidePickupPointMarkerCommand);
    }

    /**
     * Retained for replay, newest sign only. showTariffs and showTariffDescriptionDialog also take
     * a currency sign but are Skip commands, so after a reattach only this setter's value comes
     * back from the queue.
     */
    @Override
    public void setCurrencySign(String currencySign) {
        SetCurrencySignCommand setCurrencySignCommand = new SetCurrencySignCommand(currencySign);
        viewCommands.beforeApply(setCurrencySignCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setCurrencySign(currencySign);
        }

        viewCommands.afterApply(setCurrencySignCommand);
    }

    /**
     * Skip command. The route removal is not replayed, and neither are buildRoute or
     * showRoutePolyline.
     */
    @Override
    public void removeRoute() {
        RemoveRouteCommand removeRouteCommand = new RemoveRouteCommand();
        viewCommands.beforeApply(removeRouteCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.removeRoute();
        }

        viewCommands.afterApply(removeRouteCommand);
    }

    /**
     * Index, rotation and point pass through unchanged; the index is not range-checked here. Calls
     * made while detached are discarded.
     */
    @Override
    public void addPolylinePosition(int polylineIndex, float rotation, GeoPoint position) {
        AddPolylinePositionCommand addPolylinePositionCommand = new AddPolylinePositionCommand(polylineIndex, rotation, position);
        viewCommands.beforeApply(addPolylinePositionCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.addPolylinePosition(polylineIndex, rotation, position);
        }

        viewCommands.afterApply(addPolylinePositionCommand);
    }

    /**
     * Kept for replay, newest only. showHint uses a different command class, so a hint followed by
     * a hide leaves both queued, and they replay in that order.
     */
    @Override
    public void hideMessage() {
        HideMessageCommand hideMessageCommand = new HideMessageCommand();
        viewCommands.beforeApply(hideMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hideMessage();
        }

        viewCommands.afterApply(hideMessageCommand);
    }

    /**
     * Builds RequestGpsPermissionCommand, whose apply calls showGpsUnavailable. With SkipStrategy
     * the notice appears only on views attached at call time; hideGpsInfo is also Skip.
     */
    @Override
    public void showGpsUnavailable() {
        RequestGpsPermissionCommand requestGpsPermissionCommand = new RequestGpsPermissionCommand();
        viewCommands.beforeApply(requestGpsPermissionCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showGpsUnavailable();
        }

        viewCommands.afterApply(requestGpsPermissionCommand);
    }

    /**
     * Takes an int, not an address object, and stores it for replay. Only the latest value is
     * kept.
     */
    @Override
    public void setDestinationAddress(int statusText) {
        SetDestinationAddressCommand setDestinationAddressCommand = new SetDestinationAddressCommand(statusText);
        viewCommands.beforeApply(setDestinationAddressCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setDestinationAddress(statusText);
        }

        viewCommands.afterApply(setDestinationAddressCommand);
    }

    /**
     * Skip command, like enableMyLocationButton, so the button state set through these calls is
     * not replayed.
     */
    @Override
    public void disableMyLocationButton() {
        DisableMyLocationButtonCommand disableMyLocationButtonCommand = new DisableMyLocationButtonCommand();
        viewCommands.beforeApply(disableMyLocationButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.disableMyLocationButton();
        }

        viewCommands.afterApply(disableMyLocationButtonCommand);
    }

    /**
     * The list, minimum and currency sign go to the view unchanged. The list is held by reference,
     * not copied. Not replayed for later views.
     */
    @Override
    public void showTariffDescriptionDialog(List<Tariff> tariffs, int min, String currencySign) {
        ShowTariffDescriptionDialogCommand showTariffDescriptionDialogCommand = new ShowTariffDescriptionDialogCommand(tariffs, min, currencySign);
        viewCommands.beforeApply(showTariffDescriptionDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showTariffDescriptionDialog(tariffs, min, currencySign);
        }

        viewCommands.afterApply(showTariffDescriptionDialogCommand);
    }

    /**
     * Delivered only to views attached now; nothing is queued.
     */
    @Override
    public void activateButtons() {
        ActivateButtonsCommand activateButtonsCommand = new ActivateButtonsCommand();
        viewCommands.beforeApply(activateButtonsCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.activateButtons();
        }

        viewCommands.afterApply(activateButtonsCommand);
    }

    /**
     * The flag, passed as isRefreshing, is stored in ShowOrHideCommentCheckMarkCommand and
     * replayed. Only the latest value is kept, so true then false while detached replays as false.
     */
    @Override
    public void setCommentCheckMarkVisible(boolean isRefreshing) {
        ShowOrHideCommentCheckMarkCommand showOrHideCommentCheckMarkCommand = new ShowOrHideCommentCheckMarkCommand(isRefreshing);
        viewCommands.beforeApply(showOrHideCommentCheckMarkCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setCommentCheckMarkVisible(isRefreshing);
        }

        viewCommands.afterApply(showOrHideCommentCheckMarkCommand);
    }

    /**
     * Both ints are replayed together, newest pair only. (3, 120) followed by (5, 200) leaves one
     * command with progress 5 and odometer 200.
     */
    @Override
    public void updatePinPosition(int progress, int odometer) {
        UpdatePinPositionCommand updatePinPositionCommand = new UpdatePinPositionCommand(progress, odometer);
        viewCommands.beforeApply(updatePinPositionCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.updatePinPosition(progress, odometer);
        }

        viewCommands.afterApply(updatePinPositionCommand);
    }

    /**
     * Only the latest flag is replayed. Its class differs from InitToolbarCommand, so both toolbar
     * commands can be queued at once, and they replay in the order of their last calls.
     */
    @Override
    public void toggleToolbar(boolean isRefreshing) {
        ToggleToolbarCommand toggleToolbarCommand = new ToggleToolbarCommand(isRefreshing);
        viewCommands.beforeApply(toggleToolbarCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.toggleToolbar(isRefreshing);
        }

        viewCommands.afterApply(toggleToolbarCommand);
    }

    /**
     * The float is forwarded unchanged; no unit conversion happens here. Skip command, so a view
     * attached later does not get this padding from the queue.
     */
    @Override
    public void setYCentrePaddingByDp(float ratio) {
        SetYCentrePaddingByDpCommand setYCentrePaddingByDpCommand = new SetYCentrePaddingByDpCommand(ratio);
        viewCommands.beforeApply(setYCentrePaddingByDpCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setYCentrePaddingByDp(ratio);
        }

        viewCommands.afterApply(setYCentrePaddingByDpCommand);
    }

    /**
     * Stored in LoadStringMessageCommand and replayed through showHint. Repeated hints keep only
     * the last message.
     */
    @Override
    public void showHint(String message) {
        LoadStringMessageCommand loadStringMessageCommand = new LoadStringMessageCommand(message);
        viewCommands.beforeApply(loadStringMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showHint(message);
        }

        viewCommands.afterApply(loadStringMessageCommand);
    }

    /**
     * OneExecutionStateStrategy does not merge commands, so every car added while detached is
     * queued separately. Adding cars A and B replays as two addCarMarker calls, each delivered
     * once.
     */
    @Override
    public void addCarMarker(Marker car) {
        AddCarMarkerCommand addCarMarkerCommand = new AddCarMarkerCommand(car);
        viewCommands.beforeApply(addCarMarkerCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.addCarMarker(car);
        }

        viewCommands.afterApply(addCarMarkerCommand);
    }

    /**
     * The int color is stored in SetColorDestinationTextCommand and replayed; only the newest
     * color survives.
     */
    @Override
    public void setDestinationTextColor(int color) {
        SetColorDestinationTextCommand setColorDestinationTextCommand = new SetColorDestinationTextCommand(color);
        viewCommands.beforeApply(setColorDestinationTextCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setDestinationTextColor(color);
        }

        viewCommands.afterApply(setColorDestinationTextCommand);
    }

    /**
     * Not queued, so it reaches only views attached now.
     */
    @Override
    public void enableMyLocationButton() {
        EnableMyLocationButtonCommand enableMyLocationButtonCommand = new EnableMyLocationButtonCommand();
        viewCommands.beforeApply(enableMyLocationButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.enableMyLocationButton();
        }

        viewCommands.afterApply(enableMyLocationButtonCommand);
    }

    /**
     * Both this and showOrderTimeDelay use SkipStrategy, so the delay display is never restored
     * from the queue on reattach.
     */
    @Override
    public void hideOrderTimeDelay() {
        HideOrderTimeDelayCommand hideOrderTimeDelayCommand = new HideOrderTimeDelayCommand();
        viewCommands.beforeApply(hideOrderTimeDelayCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hideOrderTimeDelay();
        }

        viewCommands.afterApply(hideOrderTimeDelayCommand);
    }

    /**
     * The float named animated is forwarded as given. Skip command: auto zoom is applied only to
     * views attached at call time.
     */
    @Override
    public void setAutoZoom(List<GeoPoint> points, float animated) {
        SetAutoZoomCommand setAutoZoomCommand = new SetAutoZoomCommand(points, animated);
        viewCommands.beforeApply(setAutoZoomCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setAutoZoom(points, animated);
        }

        viewCommands.afterApply(setAutoZoomCommand);
    }

    /**
     * Retained, newest only. When mixed with showDistance, the later of the two ends up last in
     * the queue and is applied last on replay.
     */
    @Override
    public void hideDistance() {
        HideDistanceCommand hideDistanceCommand = new HideDistanceCommand();
        viewCommands.beforeApply(hideDistanceCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hideDistance();
        }

        viewCommands.afterApply(hideDistanceCommand);
    }

    /**
     * Kept for replay, newest only. A showCurrentLocationMarker issued later while detached is
     * queued after it, so replay hides the marker and then shows it.
     */
    @Override
    public void hideCurrentLocationMarker() {
        HideCurrentLocationMarkerCommand hideCurrentLocationMarkerCommand = new HideCurrentLocationMarkerCommand();
        viewCommands.beforeApply(hideCurrentLocationMarkerCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hideCurrentLocationMarker();
        }

        viewCommands.afterApply(hideCurrentLocationMarkerCommand);
    }

    /**
     * The list, minimum and sign pass through, with the list held by reference. Skip command, so a
     * view attached later needs showTariffs called again.
     */
    @Override
    public void showTariffs(List<Tariff> tariffs, int min, String currencySign) {
        ShowTariffsCommand showTariffsCommand = new ShowTariffsCommand(tariffs, min, currencySign);
        viewCommands.beforeApply(showTariffsCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showTariffs(tariffs, min, currencySign);
        }

        viewCommands.afterApply(showTariffsCommand);
    }

    /**
     * The height is delivered once through OneExecutionStateStrategy. Each call made while
     * detached is kept and replays in order.
     */
    @Override
    public void setCopyrightOverlayPaddingBottom(float height) {
        SetCopyrightOverlayPaddingBottomCommand setCopyrightOverlayPaddingBottomCommand = new SetCopyrightOverlayPaddingBottomCommand(height);
        viewCommands.beforeApply(setCopyrightOverlayPaddingBottomCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setCopyrightOverlayPaddingBottom(height);
        }

        viewCommands.afterApply(setCopyrightOverlayPaddingBottomCommand);
    }

    /**
     * Route points and the width value are forwarded unchanged. SkipStrategy keeps nothing, so the
     * polyline is not replayed.
     */
    @Override
    public void showRoutePolyline(List<GeoPoint> polylinePoints, float dimen) {
        ShowRoutePolylineCommand showRoutePolylineCommand = new ShowRoutePolylineCommand(polylinePoints, dimen);
        viewCommands.beforeApply(showRoutePolylineCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showRoutePolyline(polylinePoints, dimen);
        }

        viewCommands.afterApply(showRoutePolylineCommand);
    }

    /**
     * The int argument, named currencySign here, is stored as messageRes in LoadResMessageCommand
     * and passed to showTitleText on replay. Only the newest value is kept.
     */
    @Override
    public void showTitleText(int currencySign) {
        LoadResMessageCommand loadResMessageCommand = new LoadResMessageCommand(currencySign);
        viewCommands.beforeApply(loadResMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showTitleText(currencySign);
        }

        viewCommands.afterApply(loadResMessageCommand);
    }

    /**
     * Skip command, like the other tile source setter, so the tile source chosen through these
     * calls is not replayed.
     */
    @Override
    public void setDefaultTileSource() {
        SetDefaultTileSourceCommand setDefaultTileSourceCommand = new SetDefaultTileSourceCommand();
        viewCommands.beforeApply(setDefaultTileSourceCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setDefaultTileSource();
        }

        viewCommands.afterApply(setDefaultTileSourceCommand);
    }

    /**
     * The preference item is stored in ShowPayPreferCommand and replayed; only the newest one is
     * kept.
     */
    @Override
    public void showPaymentPreference(PreferenceItem payPreference) {
        ShowPayPreferCommand showPayPreferCommand = new ShowPayPreferCommand(payPreference);
        viewCommands.beforeApply(showPayPreferCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showPaymentPreference(payPreference);
        }

        viewCommands.afterApply(showPayPreferCommand);
    }

    /**
     * Skip command: route point markers are drawn only on views attached now.
     */
    @Override
    public void drawMarkers(List<GeoPoint> routePoints) {
        DrawMarkersCommand drawMarkersCommand = new DrawMarkersCommand(routePoints);
        viewCommands.beforeApply(drawMarkersCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.drawMarkers(routePoints);
        }

        viewCommands.afterApply(drawMarkersCommand);
    }

    /**
     * Reaches only views attached at call time; a later view does not get it from the queue.
     */
    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    /**
     * Builds DisableGpsPermissionRequestCommand, whose apply calls hideGpsInfo. SkipStrategy keeps
     * nothing for later views.
     */
    @Override
    public void hideGpsInfo() {
        DisableGpsPermissionRequestCommand disableGpsPermissionRequestCommand = new DisableGpsPermissionRequestCommand();
        viewCommands.beforeApply(disableGpsPermissionRequestCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.hideGpsInfo();
        }

        viewCommands.afterApply(disableGpsPermissionRequestCommand);
    }

    /**
     * Skip command, so neither this nor showToBook is replayed to a later view.
     */
    @Override
    public void showToOrder() {
        ShowToOrderCommand showToOrderCommand = new ShowToOrderCommand();
        viewCommands.beforeApply(showToOrderCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showToOrder();
        }

        viewCommands.afterApply(showToOrderCommand);
    }

    /**
     * Uses OneExecutionStateStrategy like moveMapToPoint, but with its own command class. Each
     * call made while detached is queued and delivered once.
     */
    @Override
    public void moveMapToPointInSearchOnMapScreen(Location location) {
        MoveMapToPointInSearchOnMapScreenCommand moveMapToPointInSearchOnMapScreenCommand =
                new MoveMapToPointInSearchOnMapScreenCommand(location);
        viewCommands.beforeApply(moveMapToPointInSearchOnMapScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.moveMapToPointInSearchOnMapScreen(location);
        }

        viewCommands.afterApply(moveMapToPointInSearchOnMapScreenCommand);
    }

    /**
     * Builds RequestGeocodingPermissionCommand, whose apply calls showGeocodingUnavailable. The
     * command is not retained.
     */
    @Override
    public void showGeocodingUnavailable() {
        RequestGeocodingPermissionCommand requestGeocodingPermissionCommand = new RequestGeocodingPermissionCommand();
        viewCommands.beforeApply(requestGeocodingPermissionCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showGeocodingUnavailable();
        }

        viewCommands.afterApply(requestGeocodingPermissionCommand);
    }

    /**
     * Route points go to the view as given. A build requested while detached is lost.
     */
    @Override
    public void buildRoute(List<GeoPoint> routePoints) {
        BuildRouteCommand buildRouteCommand = new BuildRouteCommand(routePoints);
        viewCommands.beforeApply(buildRouteCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.buildRoute(routePoints);
        }

        viewCommands.afterApply(buildRouteCommand);
    }

    /**
     * OneExecutionStateStrategy: a clear issued while detached runs once on the next attach, at
     * its place in the queue. Car markers queued before it replay before the clear, and those
     * queued after it replay after.
     */
    @Override
    public void clearMap() {
        ClearMapCommand clearMapCommand = new ClearMapCommand();
        viewCommands.beforeApply(clearMapCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.clearMap();
        }

        viewCommands.afterApply(clearMapCommand);
    }

    /**
     * The marker id and point are forwarded unchanged. Skip command, so nothing is queued.
     */
    @Override
    public void addMarkersCircleAddress(int markerId, GeoPoint geoPoint) {
        AddMarkersCircleAddressCommand addMarkersCircleAddressCommand = new AddMarkersCircleAddressCommand(markerId, geoPoint);
        viewCommands.beforeApply(addMarkersCircleAddressCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.addMarkersCircleAddress(markerId, geoPoint);
        }

        viewCommands.afterApply(addMarkersCircleAddressCommand);
    }

    /**
     * AddToEndSingleStrategy keeps this for replay, so each later attach calls showDrivers again.
     * Repeated calls collapse to one entry.
     */
    @Override
    public void showDrivers() {
        ShowDriversCommand showDriversCommand = new ShowDriversCommand();
        viewCommands.beforeApply(showDriversCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showDrivers();
        }

        viewCommands.afterApply(showDriversCommand);
    }

    /**
     * Builds UpdatePinCommand, whose apply calls setPinState with the stored state. With
     * SkipStrategy, a pin state set while detached is lost.
     */
    @Override
    public void setPinState(MapPinState pin) {
        UpdatePinCommand updatePinCommand = new UpdatePinCommand(pin);
        viewCommands.beforeApply(updatePinCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setPinState(pin);
        }

        viewCommands.afterApply(updatePinCommand);
    }

    /**
     * Not replayed; it reaches only views attached now.
     */
    @Override
    public void setYandexTileSource() {
        SetYandexTileSourceCommand setYandexTileSourceCommand = new SetYandexTileSourceCommand();
        viewCommands.beforeApply(setYandexTileSourceCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setYandexTileSource();
        }

        viewCommands.afterApply(setYandexTileSourceCommand);
    }

    /**
     * Skip command: custom markers added while detached never reach a later view.
     */
    @Override
    public void addCustomMarker(CustomMarkerModel marker) {
        AddCustomMarkerCommand addCustomMarkerCommand = new AddCustomMarkerCommand(marker);
        viewCommands.beforeApply(addCustomMarkerCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.addCustomMarker(marker);
        }

        viewCommands.afterApply(addCustomMarkerCommand);
    }

    /**
     * Opens the drawer only on views attached at call time; the command is not queued.
     */
    @Override
    public void openDrawer() {
        OpenDrawerCommand openDrawerCommand = new OpenDrawerCommand();
        viewCommands.beforeApply(openDrawerCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.openDrawer();
        }

        viewCommands.afterApply(openDrawerCommand);
    }

    /**
     * Not queued, so showing a pickup point marker has no lasting effect on a view that attaches
     * later.
     */
    @Override
    public void showPickupPointMarker(PickupPointMarker pickupPoint) {
        ShowPickupPointMarkerCommand showPickupPointMarkerCommand = new ShowPickupPointMarkerCommand(pickupPoint);
        viewCommands.beforeApply(showPickupPointMarkerCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showPickupPointMarker(pickupPoint);
        }

        viewCommands.afterApply(showPickupPointMarkerCommand);
    }

    /**
     * Skip command: the dialog appears only if a view is attached at call time, and it is not
     * shown again when a view reattaches.
     */
    @Override
    public void showAlertInDebtDialog() {
        ShowAlertInDebtDialogCommand showAlertInDebtDialogCommand = new ShowAlertInDebtDialogCommand();
        viewCommands.beforeApply(showAlertInDebtDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showAlertInDebtDialog();
        }

        viewCommands.afterApply(showAlertInDebtDialogCommand);
    }

    /**
     * The enabled flag is kept for replay, newest only, so each later attach reinitialises the
     * toolbar with the last value.
     */
    @Override
    public void initToolbar(boolean enabled) {
        InitToolbarCommand initToolbarCommand = new InitToolbarCommand(enabled);
        viewCommands.beforeApply(initToolbarCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.initToolbar(enabled);
        }

        viewCommands.afterApply(initToolbarCommand);
    }

    /**
     * The text is kept for replay, and a newer call replaces the older one in the queue.
     */
    @Override
    public void setCostAndShortDescription(String text) {
        SetCostAndShortDescriptionCommand setCostAndShortDescriptionCommand = new SetCostAndShortDescriptionCommand(text);
        viewCommands.beforeApply(setCostAndShortDescriptionCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.setCostAndShortDescription(text);
        }

        viewCommands.afterApply(setCostAndShortDescriptionCommand);
    }

    /**
     * The flag is kept for replay, newest only: false then true while detached replays as true.
     */
    @Override
    public void isEnabledClickable(boolean enabled) {
        IsEnabledClickableCommand isEnabledClickableCommand = new IsEnabledClickableCommand(enabled);
        viewCommands.beforeApply(isEnabledClickableCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.isEnabledClickable(enabled);
        }

        viewCommands.afterApply(isEnabledClickableCommand);
    }

    /**
     * Collapses repeats the same way cameraZoomMinus does, but as a separate class. A zoom-in and
     * a zoom-out can both be queued, and replay follows the order of their last calls.
     */
    @Override
    public void cameraZoomPlus() {
        CameraZoomPlusCommand cameraZoomPlusCommand = new CameraZoomPlusCommand();
        viewCommands.beforeApply(cameraZoomPlusCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.cameraZoomPlus();
        }

        viewCommands.afterApply(cameraZoomPlusCommand);
    }

    /**
     * The count is a string and is replayed as given. Only the latest count is kept.
     */
    @Override
    public void showOptionsCount(String count) {
        ShowOptionsCountCommand showOptionsCountCommand = new ShowOptionsCountCommand(count);
        viewCommands.beforeApply(showOptionsCountCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showOptionsCount(count);
        }

        viewCommands.afterApply(showOptionsCountCommand);
    }

    /**
     * The delay text is delivered only to views attached now.
     */
    @Override
    public void showOrderTimeDelay(String delay) {
        ShowOrderTimeDelayCommand showOrderTimeDelayCommand = new ShowOrderTimeDelayCommand(delay);
        viewCommands.beforeApply(showOrderTimeDelayCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showOrderTimeDelay(delay);
        }

        viewCommands.afterApply(showOrderTimeDelayCommand);
    }

    /**
     * OneExecutionStateStrategy, like the other car marker calls. Each call made while detached is
     * kept and delivered once, in order.
     */
    @Override
    public void showCarMarker(Marker car) {
        ShowCarMarkerCommand showCarMarkerCommand = new ShowCarMarkerCommand(car);
        viewCommands.beforeApply(showCarMarkerCommand);

        if (hasNotView()) {
            return;
        }

        for (OneScreenOrderCreationView view : views) {
            view.showCarMarker(car);
        }

        viewCommands.afterApply(showCarMarkerCommand);
    }

    /**
     * Carries the marker for a hideCarMarker replay. OneExecutionStateStrategy removes it from the
     * queue after one delivery.
     */
    public class HideCarMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final Marker car;

        HideCarMarkerCommand(Marker car) {
            // The first argument is the command's tag and the second is the strategy class that
            // beforeApply and afterApply consult. AddToEndSingleStrategy matches entries by class,
            // not by this tag.
            super("hideCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        /**
         * apply is what replay calls on an attached view. It repeats the original call with the
         * stored marker.
         */
        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.hideCarMarker(car);
        }
    }

    /**
     * Has no fields, so every instance is interchangeable, and the by-class replacement keeps one
     * of them.
     */
    public class HideAddAddressIconCommand extends ViewCommand<OneScreenOrderCreationView> {
        HideAddAddressIconCommand() {
            super("hideAddAddressIcon", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.hideAddAddressIcon();
        }
    }

    /**
     * Field-less like its hide counterpart, so replay only reflects which of the two was queued
     * last.
     */
    public class ShowAddAddressIconCommand extends ViewCommand<OneScreenOrderCreationView> {
        ShowAddAddressIconCommand() {
            super("showAddAddressIcon", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showAddAddressIcon();
        }
    }

    /**
     * Holds the toast position for SkipStrategy, which keeps it out of the queue.
     */
    public class ShowToastMessageCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final int position;

        ShowToastMessageCommand(int position) {
            super("showToastMessage", SkipStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showToastMessage(position);
        }
    }

    /**
     * Field-less Skip command for showPin.
     */
    public class ShowPinCommand extends ViewCommand<OneScreenOrderCreationView> {
        ShowPinCommand() {
            super("showPin", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showPin();
        }
    }

    /**
     * Field-less Skip command for showNoServiceZone.
     */
    public class ShowNoServiceZoneCommand extends ViewCommand<OneScreenOrderCreationView> {
        ShowNoServiceZoneCommand() {
            super("showNoServiceZone", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showNoServiceZone();
        }
    }

    /**
     * Holds the location by reference for a single replay of showCurrentLocationMarker.
     */
    public class ShowCurrentLocationMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final Location location;

        ShowCurrentLocationMarkerCommand(Location location) {
            super("showCurrentLocationMarker", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showCurrentLocationMarker(location);
        }
    }

    /**
     * Holds the distance text. Replacement by class means only the newest text is replayed.
     */
    public class ShowDistanceCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final String distance;

        ShowDistanceCommand(String distance) {
            // The field name differs from the view method it feeds. apply passes the stored string
            // to showDistance.
            super("showDistance", AddToEndSingleStrategy.class);
            this.distance = distance;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showDistance(distance);
        }
    }

    /**
     * Holds the marker for one delivery of removeCarMarker.
     */
    public class RemoveCarMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final Marker car;

        RemoveCarMarkerCommand(Marker car) {
            super("removeCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.removeCarMarker(car);
        }
    }

    /**
     * Field-less Skip command for hidePin.
     */
    public class HidePinCommand extends ViewCommand<OneScreenOrderCreationView> {
        HidePinCommand() {
            super("hidePin", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.hidePin();
        }
    }

    /**
     * Holds the departure address for SkipStrategy, which does not queue it.
     */
    public class ShowDepartureAddressCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final ClientAddress address;

        ShowDepartureAddressCommand(ClientAddress address) {
            super("showDepartureAddress", SkipStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showDepartureAddress(address);
        }
    }

    /**
     * Holds the pickup point for removePickupPointMarker under SkipStrategy.
     */
    public class RemovePickupPointMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final PickupPointMarker pickupPoint;

        RemovePickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("removePickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.removePickupPointMarker(pickupPoint);
        }
    }

    /**
     * Holds two locations and a zoom level exactly as received, under SkipStrategy.
     */
    public class RestoreMapLocationAndZoomLevelCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final Location location1;
        public final Location location2;
        public final double zoomLevel;

        RestoreMapLocationAndZoomLevelCommand(Location location1, Location location2, double zoomLevel) {
            super("restoreMapLocationAndZoomLevel", SkipStrategy.class);
            this.location1 = location1;
            this.location2 = location2;
            this.zoomLevel = zoomLevel;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.restoreMapLocationAndZoomLevel(location1, location2, zoomLevel);
        }
    }

    /**
     * Holds the bubble for the animated hide, under SkipStrategy.
     */
    public class HidePickupPointBubbleMarkerWithAnimCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final PickupPointBubble pickupBubble;

        HidePickupPointBubbleMarkerWithAnimCommand(PickupPointBubble pickupBubble) {
            super("hidePickupPointBubbleMarkerWithAnim", SkipStrategy.class);
            this.pickupBubble = pickupBubble;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.hidePickupPointBubbleMarkerWithAnim(pickupBubble);
        }
    }

    /**
     * Holds the flag marker model for addFlagMarker, under SkipStrategy.
     */
    public class AddFlagMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final CustomMarkerModel marker;

        AddFlagMarkerCommand(CustomMarkerModel marker) {
            super("addFlagMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.addFlagMarker(marker);
        }
    }

    /**
     * Field-less Skip command for showBonuses.
     */
    public class ShowBonusesCommand extends ViewCommand<OneScreenOrderCreationView> {
        ShowBonusesCommand() {
            super("showBonuses", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showBonuses();
        }
    }

    /**
     * Holds the bubble for removal, under SkipStrategy.
     */
    public class RemovePickupPointBubbleMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final PickupPointBubble pickupBubble;

        RemovePickupPointBubbleMarkerCommand(PickupPointBubble pickupBubble) {
            super("removePickupPointBubbleMarker", SkipStrategy.class);
            this.pickupBubble = pickupBubble;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.removePickupPointBubbleMarker(pickupBubble);
        }
    }

    /**
     * Holds the bubble for addition, under SkipStrategy.
     */
    public class AddPickupPointBubbleMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final PickupPointBubble pickupBubble;

        AddPickupPointBubbleMarkerCommand(PickupPointBubble pickupBubble) {
            super("addPickupPointBubbleMarker", SkipStrategy.class);
            this.pickupBubble = pickupBubble;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.addPickupPointBubbleMarker(pickupBubble);
        }
    }

    /**
     * Field-less, and retained for replay, newest instance only.
     */
    public class HideCityAddressCommand extends ViewCommand<OneScreenOrderCreationView> {
        HideCityAddressCommand() {
            super("hideCityAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.hideCityAddress();
        }
    }

    /**
     * Holds the version string for one delivery of replaceMap.
     */
    public class ReplaceMapCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final String version;

        ReplaceMapCommand(String version) {
            super("replaceMap", OneExecutionStateStrategy.class);
            this.version = version;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.replaceMap(version);
        }
    }

    /**
     * Its tag and class name differ from the view method, but apply calls showPriceChangeDialog.
     * SkipStrategy.
     */
    public class ShowInvalidTokenCommand extends ViewCommand<OneScreenOrderCreationView> {
        ShowInvalidTokenCommand() {
            super("showInvalidToken", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showPriceChangeDialog();
        }
    }

    /**
     * Holds the bubble for showPickupPointBubbleMarker, under SkipStrategy.
     */
    public class ShowPickupPointBubbleMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final PickupPointBubble pickupBubble;

        ShowPickupPointBubbleMarkerCommand(PickupPointBubble pickupBubble) {
            super("showPickupPointBubbleMarker", SkipStrategy.class);
            this.pickupBubble = pickupBubble;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showPickupPointBubbleMarker(pickupBubble);
        }
    }

    /**
     * Holds the driver and its visibility flag, under SkipStrategy.
     */
    public class AddDriverMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final Driver driver;
        public final boolean isVisibleDriver;

        AddDriverMarkerCommand(Driver driver, boolean isVisibleDriver) {
            super("addDriverMarker", SkipStrategy.class);
            this.driver = driver;
            this.isVisibleDriver = isVisibleDriver;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.addDriverMarker(driver, isVisibleDriver);
        }
    }

    /**
     * Holds the newest location; an earlier instance is removed when a new one is queued.
     */
    public class UpdatePositionOfCurrentLocationMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final Location location;

        UpdatePositionOfCurrentLocationMarkerCommand(Location location) {
            super("updatePositionOfCurrentLocationMarker", AddToEndSingleStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.updatePositionOfCurrentLocationMarker(location);
        }
    }

    /**
     * Holds the city destination subtitle for replay, newest only.
     */
    public class SetCityDestinationAddressCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final String address;

        SetCityDestinationAddressCommand(String address) {
            super("setCityDestinationAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.setCityDestinationAddress(address);
        }
    }

    /**
     * Holds the flag for one delivery. Instances are never merged, so each call made while
     * detached replays.
     */
    public class SetOrderDelayMenuStatusCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final boolean status;

        SetOrderDelayMenuStatusCommand(boolean status) {
            super("setOrderDelayMenuStatus", OneExecutionStateStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.setOrderDelayMenuStatus(status);
        }
    }

    /**
     * Field-less Skip command for showToBook.
     */
    public class ShowToBookCommand extends ViewCommand<OneScreenOrderCreationView> {
        ShowToBookCommand() {
            super("showToBook", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showToBook();
        }
    }

    /**
     * Field-less, queued until delivered once.
     */
    public class RestoreCopyrightCommand extends ViewCommand<OneScreenOrderCreationView> {
        RestoreCopyrightCommand() {
            super("restoreCopyright", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.restoreCopyright();
        }
    }

    /**
     * Holds the departure string and the int destination, under SkipStrategy.
     */
    public class ShowDestinationAddressesCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final String departure;
        public final int destination;

        ShowDestinationAddressesCommand(String departure, int destination) {
            super("showDestinationAddresses", SkipStrategy.class);
            this.departure = departure;
            this.destination = destination;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showDestinationAddresses(departure, destination);
        }
    }

    /**
     * Field-less, so repeated zoom-out calls leave a single instance in the queue.
     */
    public class CameraZoomMinusCommand extends ViewCommand<OneScreenOrderCreationView> {
        CameraZoomMinusCommand() {
            super("cameraZoomMinus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.cameraZoomMinus();
        }
    }

    /**
     * Holds the target location for one delivery of moveMapToPoint.
     */
    public class MoveMapToPointCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final Location location;

        MoveMapToPointCommand(Location location) {
            super("moveMapToPoint", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.moveMapToPoint(location);
        }
    }

    /**
     * Holds the pickup point for the smooth move, under SkipStrategy.
     */
    public class SmoothMoveToPickupPointCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final PickupPointMarker pickupPoint;

        SmoothMoveToPickupPointCommand(PickupPointMarker pickupPoint) {
            super("smoothMoveToPickupPoint", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.smoothMoveToPickupPoint(pickupPoint);
        }
    }

    /**
     * Holds the pickup point for addPickupPointMarker, under SkipStrategy.
     */
    public class AddPickupPointMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final PickupPointMarker pickupPoint;

        AddPickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("addPickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.addPickupPointMarker(pickupPoint);
        }
    }

    /**
     * Field-less, retained for replay, newest instance only.
     */
    public class HideCityDestinationAddressCommand extends ViewCommand<OneScreenOrderCreationView> {
        HideCityDestinationAddressCommand() {
            super("hideCityDestinationAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.hideCityDestinationAddress();
        }
    }

    /**
     * Field-less Skip command for disableButtons.
     */
    public class DisableButtonsCommand extends ViewCommand<OneScreenOrderCreationView> {
        DisableButtonsCommand() {
            super("disableButtons", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.disableButtons();
        }
    }

    /**
     * Holds the long that apply passes to updateEstimate, under SkipStrategy.
     */
    public class UpdateEstimateCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final long estimate;

        UpdateEstimateCommand(long estimate) {
            super("updateEstimate", SkipStrategy.class);
            this.estimate = estimate;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.updateEstimate(estimate);
        }
    }

    /**
     * Holds the driver list by reference. Its apply calls updateDriverMarkers, and the newest
     * instance replaces older ones.
     */
    public class UpdateDriverPositionCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final List<Driver> drivers;

        UpdateDriverPositionCommand(List<Driver> drivers) {
            super("updateDriverPosition", AddToEndSingleStrategy.class);
            this.drivers = drivers;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.updateDriverMarkers(drivers);
        }
    }

    /**
     * Field-less, and apply calls reloadTariffs. SkipStrategy.
     */
    public class UpdateEstimateTokenCommand extends ViewCommand<OneScreenOrderCreationView> {
        UpdateEstimateTokenCommand() {
            super("updateEstimateToken", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.reloadTariffs();
        }
    }

    /**
     * Holds the pickup point for hidePickupPointMarker, under SkipStrategy.
     */
    public class HidePickupPointMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final PickupPointMarker pickupPoint;

        HidePickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("hidePickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.hidePickupPointMarker(pickupPoint);
        }
    }

    /**
     * Holds the currency sign for replay, newest only.
     */
    public class SetCurrencySignCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final String currencySign;

        SetCurrencySignCommand(String currencySign) {
            super("setCurrencySign", AddToEndSingleStrategy.class);
            this.currencySign = currencySign;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.setCurrencySign(currencySign);
        }
    }

    /**
     * Field-less Skip command for removeRoute.
     */
    public class RemoveRouteCommand extends ViewCommand<OneScreenOrderCreationView> {
        RemoveRouteCommand() {
            super("removeRoute", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.removeRoute();
        }
    }

    /**
     * Holds index, rotation and point as received, under SkipStrategy.
     */
    public class AddPolylinePositionCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final int polylineIndex;
        public final float rotation;
        public final GeoPoint position;

        AddPolylinePositionCommand(int polylineIndex, float rotation, GeoPoint position) {
            super("addPolylinePosition", SkipStrategy.class);
            this.polylineIndex = polylineIndex;
            this.rotation = rotation;
            this.position = position;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.addPolylinePosition(polylineIndex, rotation, position);
        }
    }

    /**
     * Field-less, retained for replay, newest instance only.
     */
    public class HideMessageCommand extends ViewCommand<OneScreenOrderCreationView> {
        HideMessageCommand() {
            super("hideMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.hideMessage();
        }
    }

    /**
     * Field-less, and apply calls showGpsUnavailable. SkipStrategy.
     */
    public class RequestGpsPermissionCommand extends ViewCommand<OneScreenOrderCreationView> {
        RequestGpsPermissionCommand() {
            super("requestGpsPermission", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showGpsUnavailable();
        }
    }

    /**
     * Holds the int for setDestinationAddress for replay, newest only.
     */
    public class SetDestinationAddressCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final int statusText;

        SetDestinationAddressCommand(int statusText) {
            super("setDestinationAddress", AddToEndSingleStrategy.class);
            this.statusText = statusText;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.setDestinationAddress(statusText);
        }
    }

    /**
     * Field-less Skip command for disableMyLocationButton.
     */
    public class DisableMyLocationButtonCommand extends ViewCommand<OneScreenOrderCreationView> {
        DisableMyLocationButtonCommand() {
            super("disableMyLocationButton", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.disableMyLocationButton();
        }
    }

    /**
     * Holds the tariff list by reference, plus the minimum and the sign, under SkipStrategy.
     */
    public class ShowTariffDescriptionDialogCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final List<Tariff> tariffs;
        public final int min;
        public final String currencySign;

        ShowTariffDescriptionDialogCommand(List<Tariff> tariffs, int min, String currencySign) {
            super("showTariffDescriptionDialog", SkipStrategy.class);
            this.tariffs = tariffs;
            this.min = min;
            this.currencySign = currencySign;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showTariffDescriptionDialog(tariffs, min, currencySign);
        }
    }

    /**
     * Field-less Skip command for activateButtons.
     */
    public class ActivateButtonsCommand extends ViewCommand<OneScreenOrderCreationView> {
        ActivateButtonsCommand() {
            super("activateButtons", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.activateButtons();
        }
    }

    /**
     * Holds both ints together, so replacement swaps the whole pair at once.
     */
    public class UpdatePinPositionCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final int progress;
        public final int odometer;

        UpdatePinPositionCommand(int progress, int odometer) {
            super("updatePinPosition", AddToEndSingleStrategy.class);
            this.progress = progress;
            this.odometer = odometer;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.updatePinPosition(progress, odometer);
        }
    }

    /**
     * Holds the tariff list by reference, plus the minimum and the sign, under SkipStrategy.
     */
    public class ShowTariffsCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final List<Tariff> tariffs;
        public final int min;
        public final String currencySign;

        ShowTariffsCommand(List<Tariff> tariffs, int min, String currencySign) {
            super("showTariffs", SkipStrategy.class);
            this.tariffs = tariffs;
            this.min = min;
            this.currencySign = currencySign;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showTariffs(tariffs, min, currencySign);
        }
    }

    /**
     * Field-less, and apply calls hideGpsInfo. SkipStrategy.
     */
    public class DisableGpsPermissionRequestCommand extends ViewCommand<OneScreenOrderCreationView> {
        DisableGpsPermissionRequestCommand() {
            super("disableGpsPermissionRequest", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.hideGpsInfo();
        }
    }

    /**
     * Holds the toolbar flag for replay, newest only.
     */
    public class ToggleToolbarCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final boolean isRefreshing;

        ToggleToolbarCommand(boolean isRefreshing) {
            super("toggleToolbar", AddToEndSingleStrategy.class);
            this.isRefreshing = isRefreshing;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.toggleToolbar(isRefreshing);
        }
    }

    /**
     * Holds the float padding value, under SkipStrategy.
     */
    public class SetYCentrePaddingByDpCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final float ratio;

        SetYCentrePaddingByDpCommand(float ratio) {
            super("setYCentrePaddingByDp", SkipStrategy.class);
            this.ratio = ratio;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.setYCentrePaddingByDp(ratio);
        }
    }

    /**
     * Holds the pin state, and apply calls setPinState. SkipStrategy.
     */
    public class UpdatePinCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final MapPinState pin;

        UpdatePinCommand(MapPinState pin) {
            super("updatePin", SkipStrategy.class);
            this.pin = pin;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.setPinState(pin);
        }
    }

    /**
     * Holds the hint text, and apply calls showHint. Newest instance only.
     */
    public class LoadStringMessageCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final String message;

        LoadStringMessageCommand(String message) {
            super("loadStringMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showHint(message);
        }
    }

    /**
     * Holds the marker for one delivery of addCarMarker.
     */
    public class AddCarMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final Marker car;

        AddCarMarkerCommand(Marker car) {
            super("addCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.addCarMarker(car);
        }
    }

    /**
     * Holds the int color, and apply calls setDestinationTextColor. Newest only.
     */
    public class SetColorDestinationTextCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final int color;

        SetColorDestinationTextCommand(int color) {
            super("setColorDestinationText", AddToEndSingleStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.setDestinationTextColor(color);
        }
    }

    /**
     * Field-less Skip command for enableMyLocationButton.
     */
    public class EnableMyLocationButtonCommand extends ViewCommand<OneScreenOrderCreationView> {
        EnableMyLocationButtonCommand() {
            super("enableMyLocationButton", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.enableMyLocationButton();
        }
    }

    /**
     * Field-less Skip command for hideOrderTimeDelay.
     */
    public class HideOrderTimeDelayCommand extends ViewCommand<OneScreenOrderCreationView> {
        HideOrderTimeDelayCommand() {
            super("hideOrderTimeDelay", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.hideOrderTimeDelay();
        }
    }

    /**
     * Holds the int as messageRes, and apply calls showTitleText. Newest only.
     */
    public class LoadResMessageCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final int messageRes;

        LoadResMessageCommand(int messageRes) {
            super("loadResMessage", AddToEndSingleStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showTitleText(messageRes);
        }
    }

    /**
     * Field-less Skip command for setDefaultTileSource.
     */
    public class SetDefaultTileSourceCommand extends ViewCommand<OneScreenOrderCreationView> {
        SetDefaultTileSourceCommand() {
            super("setDefaultTileSource", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.setDefaultTileSource();
        }
    }

    /**
     * Holds the preference item, and apply calls showPaymentPreference. Newest only.
     */
    public class ShowPayPreferCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final PreferenceItem payPreference;

        ShowPayPreferCommand(PreferenceItem payPreference) {
            super("showPayPrefer", AddToEndSingleStrategy.class);
            this.payPreference = payPreference;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showPaymentPreference(payPreference);
        }
    }

    /**
     * Holds route points by reference, under SkipStrategy.
     */
    public class DrawMarkersCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final List<GeoPoint> routePoints;

        DrawMarkersCommand(List<GeoPoint> routePoints) {
            super("drawMarkers", SkipStrategy.class);
            this.routePoints = routePoints;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.drawMarkers(routePoints);
        }
    }

    /**
     * Field-less Skip command for showContent.
     */
    public class ShowContentCommand extends ViewCommand<OneScreenOrderCreationView> {
        ShowContentCommand() {
            super("showContent", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Field-less Skip command for showToOrder.
     */
    public class ShowToOrderCommand extends ViewCommand<OneScreenOrderCreationView> {
        ShowToOrderCommand() {
            super("showToOrder", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showToOrder();
        }
    }

    /**
     * Holds the custom marker model, under SkipStrategy.
     */
    public class AddCustomMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final CustomMarkerModel marker;

        AddCustomMarkerCommand(CustomMarkerModel marker) {
            super("addCustomMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.addCustomMarker(marker);
        }
    }

    /**
     * Holds the delay text, under SkipStrategy.
     */
    public class ShowOrderTimeDelayCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final String delay;

        ShowOrderTimeDelayCommand(String delay) {
            super("showOrderTimeDelay", SkipStrategy.class);
            this.delay = delay;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showOrderTimeDelay(delay);
        }
    }

    /**
     * Holds the polyline points and the width value, under SkipStrategy.
     */
    public class ShowRoutePolylineCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final List<GeoPoint> polylinePoints;
        public final float dimen;

        ShowRoutePolylineCommand(List<GeoPoint> polylinePoints, float dimen) {
            super("showRoutePolyline", SkipStrategy.class);
            this.polylinePoints = polylinePoints;
            this.dimen = dimen;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showRoutePolyline(polylinePoints, dimen);
        }
    }

    /**
     * Holds the marker for one delivery of showCarMarker.
     */
    public class ShowCarMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final Marker car;

        ShowCarMarkerCommand(Marker car) {
            super("showCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showCarMarker(car);
        }
    }

    /**
     * Holds the padding value for one delivery of setCopyrightOverlayPaddingBottom.
     */
    public class SetCopyrightOverlayPaddingBottomCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final float paddingBottom;

        SetCopyrightOverlayPaddingBottomCommand(float paddingBottom) {
            super("setCopyrightOverlayPaddingBottom", OneExecutionStateStrategy.class);
            this.paddingBottom = paddingBottom;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.setCopyrightOverlayPaddingBottom(paddingBottom);
        }
    }

    /**
     * Holds the count string for replay, newest only.
     */
    public class ShowOptionsCountCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final String count;

        ShowOptionsCountCommand(String count) {
            super("showOptionsCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showOptionsCount(count);
        }
    }

    /**
     * Field-less, retained for replay, newest instance only.
     */
    public class HideDistanceCommand extends ViewCommand<OneScreenOrderCreationView> {
        HideDistanceCommand() {
            super("hideDistance", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.hideDistance();
        }
    }

    /**
     * Field-less, retained for replay, newest instance only.
     */
    public class HideCurrentLocationMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        HideCurrentLocationMarkerCommand() {
            super("hideCurrentLocationMarker", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.hideCurrentLocationMarker();
        }
    }

    /**
     * Field-less, queued until delivered once.
     */
    public class ClearMapCommand extends ViewCommand<OneScreenOrderCreationView> {
        ClearMapCommand() {
            super("clearMap", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.clearMap();
        }
    }

    /**
     * Holds the clickable flag for replay, newest only.
     */
    public class IsEnabledClickableCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final boolean enabled;

        IsEnabledClickableCommand(boolean enabled) {
            super("isEnabledClickable", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.isEnabledClickable(enabled);
        }
    }

    /**
     * Holds the marker id and point, under SkipStrategy.
     */
    public class AddMarkersCircleAddressCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final int markerId;
        public final GeoPoint geoPoint;

        AddMarkersCircleAddressCommand(int markerId, GeoPoint geoPoint) {
            super("addMarkersCircleAddress", SkipStrategy.class);
            this.markerId = markerId;
            this.geoPoint = geoPoint;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.addMarkersCircleAddress(markerId, geoPoint);
        }
    }

    /**
     * Holds the location for one delivery of moveMapToPointInSearchOnMapScreen.
     */
    public class MoveMapToPointInSearchOnMapScreenCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final Location location;

        MoveMapToPointInSearchOnMapScreenCommand(Location location) {
            super("moveMapToPointInSearchOnMapScreen", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.moveMapToPointInSearchOnMapScreen(location);
        }
    }

    /**
     * Holds the flag, and apply calls setCommentCheckMarkVisible. Newest only.
     */
    public class ShowOrHideCommentCheckMarkCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final boolean isRefreshing;

        ShowOrHideCommentCheckMarkCommand(boolean isRefreshing) {
            super("showOrHideCommentCheckMark", AddToEndSingleStrategy.class);
            this.isRefreshing = isRefreshing;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.setCommentCheckMarkVisible(isRefreshing);
        }
    }

    /**
     * Holds the text for replay, newest only.
     */
    public class SetCostAndShortDescriptionCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final String text;

        SetCostAndShortDescriptionCommand(String text) {
            super("setCostAndShortDescription", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.setCostAndShortDescription(text);
        }
    }

    /**
     * Holds the points by reference and the float, under SkipStrategy.
     */
    public class SetAutoZoomCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final List<GeoPoint> points;
        public final float animated;

        SetAutoZoomCommand(List<GeoPoint> points, float animated) {
            super("setAutoZoom", SkipStrategy.class);
            this.points = points;
            this.animated = animated;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.setAutoZoom(points, animated);
        }
    }

    /**
     * Holds route points by reference, under SkipStrategy.
     */
    public class BuildRouteCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final List<GeoPoint> routePoints;

        BuildRouteCommand(List<GeoPoint> routePoints) {
            super("buildRoute", SkipStrategy.class);
            this.routePoints = routePoints;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.buildRoute(routePoints);
        }
    }

    /**
     * Field-less, and apply calls showGeocodingUnavailable. SkipStrategy.
     */
    public class RequestGeocodingPermissionCommand extends ViewCommand<OneScreenOrderCreationView> {
        RequestGeocodingPermissionCommand() {
            super("requestGeocodingPermission", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showGeocodingUnavailable();
        }
    }

    /**
     * Field-less, retained for replay, newest instance only.
     */
    public class ShowDriversCommand extends ViewCommand<OneScreenOrderCreationView> {
        ShowDriversCommand() {
            super("showDrivers", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showDrivers();
        }
    }

    /**
     * Field-less Skip command for the second tile source setter.
     */
    public class SetYandexTileSourceCommand extends ViewCommand<OneScreenOrderCreationView> {
        SetYandexTileSourceCommand() {
            super("setYandexTileSource", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.setYandexTileSource();
        }
    }

    /**
     * Field-less Skip command for openDrawer.
     */
    public class OpenDrawerCommand extends ViewCommand<OneScreenOrderCreationView> {
        OpenDrawerCommand() {
            super("openDrawer", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.openDrawer();
        }
    }

    /**
     * Holds the pickup point for showPickupPointMarker, under SkipStrategy.
     */
    public class ShowPickupPointMarkerCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final PickupPointMarker pickupPoint;

        ShowPickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("showPickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showPickupPointMarker(pickupPoint);
        }
    }

    /**
     * Field-less Skip command for showAlertInDebtDialog.
     */
    public class ShowAlertInDebtDialogCommand extends ViewCommand<OneScreenOrderCreationView> {
        ShowAlertInDebtDialogCommand() {
            super("showAlertInDebtDialog", SkipStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.showAlertInDebtDialog();
        }
    }

    /**
     * Holds the enabled flag for replay, newest only.
     */
    public class InitToolbarCommand extends ViewCommand<OneScreenOrderCreationView> {
        public final boolean enabled;

        InitToolbarCommand(boolean enabled) {
            super("initToolbar", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.initToolbar(enabled);
        }
    }

    /**
     * Field-less, so repeated zoom-in calls leave one instance, kept separately from zoom-out.
     */
    public class CameraZoomPlusCommand extends ViewCommand<OneScreenOrderCreationView> {
        CameraZoomPlusCommand() {
            super("cameraZoomPlus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OneScreenOrderCreationView mvpView) {
            mvpView.cameraZoomPlus();
        }
    }
}
