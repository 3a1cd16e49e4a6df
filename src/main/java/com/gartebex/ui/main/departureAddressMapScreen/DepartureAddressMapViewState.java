/*
 * Records every call on the departure-address map view as a command object and forwards it to the
 * views currently attached, so a view that attaches later can be brought up to date. Each
 * interface method wraps its arguments in a nested ViewCommand, gives it to the inherited
 * viewCommands queue through beforeApply, calls the same method on every attached view, and then
 * calls afterApply. The strategy class passed in each command's constructor decides what the queue
 * keeps. SkipStrategy commands are never stored. OneExecutionStateStrategy commands wait until a
 * view receives them and are then removed. AddToEndSingleStrategy commands replace their earlier
 * copy and stay for later attaches. When a view attaches, the Moxy base class replays the queue in
 * order by calling each stored command's apply.
 */
package com.gartebex.ui.main.departureAddressMapScreen;

import android.location.Location;

import com.gartebex.model.CustomMarkerModel;
import com.gartebex.model.Driver;
import com.gartebex.model.GeoPoint;
import com.gartebex.model.Marker;
import com.gartebex.model.MyAddress;
import com.gartebex.model.PickupPointBubble;
import com.gartebex.model.PickupPointMarker;
import com.gartebex.ui.customView.MapPinState;
import com.gartebex.ui.common.map.MapMvpViewState;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * The type parameter fixes what the inherited views collection holds and what each nested
 * command's apply receives. Every override below has the same shape, and the early return after
 * beforeApply is what gives each strategy its effect. With no view attached, afterApply is
 * skipped, so a OneExecutionStateStrategy command stays queued instead of being removed, while a
 * SkipStrategy command was never stored at all.
 */
public class DepartureAddressMapViewState extends MapMvpViewState<DepartureAddressMapView> implements DepartureAddressMapView {

    /**
     * OneExecutionStateStrategy: called while detached, the command waits in the queue and runs
     * once on the next attach. Called while attached, it reaches each view now and afterApply
     * removes it. Calls made while detached are not merged, so hideCarMarker(a) then
     * hideCarMarker(b) replay as two calls, a first.
     */
    @Override
    public void hideCarMarker(Marker car) {
        HideCarMarkerCommand command = new HideCarMarkerCommand(car);
        // beforeApply runs even when no view is attached, which is how a queued strategy lets a
        // command reach a view that attaches later.
        viewCommands.beforeApply(command);

        // hasNotView is true when the inherited views collection is null or empty. Returning here
        // skips afterApply, which is what leaves a OneExecutionStateStrategy command in the queue.
        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly with the original argument. The stored command
        // object is used only when the queue is replayed.
        for ( DepartureAddressMapView view : views ) {
            view.hideCarMarker(car);
        }

        // afterApply runs once after all views have been called, not once per view. For this
        // strategy it removes the command, so a later attach does not repeat it.
        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: beforeApply and afterApply leave the queue untouched, so the call reaches only
     * views attached right now. If none is attached the call is lost, and a view that attaches
     * later never sees it.
     */
    @Override
    public void showNoServiceZone() {
        ShowNoServiceZoneCommand command = new ShowNoServiceZoneCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.showNoServiceZone();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Worked case while detached: showCurrentLocationMarker(L1) then
     * updatePositionOfCurrentLocationMarker(L2) queue in that order. On attach the view receives
     * the show with L1 and then the update with L2. Afterwards only the update command remains for
     * later attaches, because this one is removed after delivery.
     */
    @Override
    public void showCurrentLocationMarker(Location location) {
        ShowCurrentLocationMarkerCommand command = new ShowCurrentLocationMarkerCommand(location);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.showCurrentLocationMarker(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command tagged "hideProgress". It is replayed to
     * every view that attaches. Its tag differs from "showMyLocation", so both may sit in the queue
     * at once, and the later one in queue order wins on replay.
     */
    @Override
    public void hideToolbar() {
        HideToolbarCommand command = new HideToolbarCommand();
        viewCommands.beforeApply(command);

        // beforeApply has already queued this AddToEndSingleStrategy command, so returning early
        // with no view loses nothing.
        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.hideToolbar();
        }

        viewCommands.afterApply(command);
    }

    /**
     * All four car-marker commands use OneExecutionStateStrategy. Add, show, hide and remove calls
     * made while detached therefore replay in call order: addCarMarker(m) then removeCarMarker(m)
     * gives the view both calls, add first.
     */
    @Override
    public void removeCarMarker(Marker car) {
        RemoveCarMarkerCommand command = new RemoveCarMarkerCommand(car);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.removeCarMarker(car);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Paired with showAddressLayout. Both use AddToEndSingleStrategy with different command
     * classes, so each keeps its own single entry, and whichever was called last sits later in the
     * queue and runs last on replay. Example: show, hide, show leaves the queue holding hide then
     * show.
     */
    @Override
    public void hideAddressLayout() {
        HideLayoutAddressCommand command = new HideLayoutAddressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.hideAddressLayout();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shares the replay behaviour of showDriverMarkers but not its tag. Toggling repeatedly keeps
     * at most one of each in the queue, and replay follows queue position.
     */
    @Override
    public void updateMarkerAddress() {
        HideDriversCommand command = new HideDriversCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.updateMarkerAddress();
        }

        // afterApply does not remove this command. It stays until the next updateMarkerAddress
        // call takes it out and appends the new one.
        viewCommands.afterApply(command);
    }

    /**
     * Pairs with hideLocationButton the same way the address-layout commands pair. There are two
     * AddToEndSingleStrategy entries, the most recent call is last in the queue, and replay ends
     * with whichever of the two was called last.
     */
    @Override
    public void showLocationButton() {
        ShowLocationButtonCommand command = new ShowLocationButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.showLocationButton();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The add, show, hide and remove commands for pickup-point markers all use SkipStrategy. A
     * remove issued while no view is attached never reaches any view, not even one that attaches
     * afterwards.
     */
    @Override
    public void removePickupPointMarker(PickupPointMarker pickupPoint) {
        RemovePickupPointMarkerCommand command = new RemovePickupPointMarkerCommand(pickupPoint);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.removePickupPointMarker(pickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy, with stopRegistrationArrowAnimations as its counterpart. Start
     * then stop while detached replays both, start first. Each entry stays queued for every
     * following attach until that same method is called again.
     */
    @Override
    public void startRegistrationArrowAnimations() {
        ShowToolbarRegistrationCommand command = new ShowToolbarRegistrationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.startRegistrationArrowAnimations();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: both locations and zoomFactor go straight to attached views and are never
     * stored, so a restore requested with no view attached has no later effect.
     */
    @Override
    public void restoreMapLocationAndZoomLevel(Location currentLocation, Location targetLocation, double zoomFactor) {
        RestoreMapLocationAndZoomLevelCommand command = new RestoreMapLocationAndZoomLevelCommand(currentLocation, targetLocation, zoomFactor);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.restoreMapLocationAndZoomLevel(currentLocation, targetLocation, zoomFactor);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Not queued, like the other pickup bubble commands. With no view attached, the bubble
     * argument goes nowhere.
     */
    @Override
    public void hidePickupPointBubbleMarkerWithAnim(PickupPointBubble pickupBubble) {
        HidePickupPointBubbleMarkerWithAnimCommand command = new HidePickupPointBubbleMarkerWithAnimCommand(pickupBubble);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.hidePickupPointBubbleMarkerWithAnim(pickupBubble);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy, as for addCustomMarker. Both take a CustomMarkerModel, and only views attached
     * at the moment of the call receive it.
     */
    @Override
    public void addFlagMarker(CustomMarkerModel flag) {
        AddFlagMarkerCommand command = new AddFlagMarkerCommand(flag);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.addFlagMarker(flag);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: a removal with no view attached is dropped.
     */
    @Override
    public void removePickupPointBubbleMarker(PickupPointBubble pickupBubble) {
        RemovePickupPointBubbleMarkerCommand command = new RemovePickupPointBubbleMarkerCommand(pickupBubble);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.removePickupPointBubbleMarker(pickupBubble);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Together with hideToolbar, toggleToolbar and initToolbar, up to four separate
     * AddToEndSingleStrategy toolbar commands can be queued at once, each at most once. Replay
     * runs them in the order of their most recent calls.
     */
    @Override
    public void showToolbar() {
        ShowToolbarCommand command = new ShowToolbarCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.showToolbar();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: the bubble is added only on views attached now.
     */
    @Override
    public void addPickupPointBubbleMarker(PickupPointBubble pickupBubble) {
        AddPickupPointBubbleMarkerCommand command = new AddPickupPointBubbleMarkerCommand(pickupBubble);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.addPickupPointBubbleMarker(pickupBubble);
        }

        viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy: each url passed while detached is queued separately.
     * replaceMap(u1) then replaceMap(u2) replay as two calls, u1 then u2, on the next attach, and
     * both are then removed.
     */
    @Override
    public void replaceMap(String url) {
        ReplaceMapCommand command = new ReplaceMapCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.replaceMap(url);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: not replayed to views attaching later.
     */
    @Override
    public void showPickupPointBubbleMarker(PickupPointBubble pickupBubble) {
        ShowPickupPointBubbleMarkerCommand command = new ShowPickupPointBubbleMarkerCommand(pickupBubble);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.showPickupPointBubbleMarker(pickupBubble);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: driver markers added while detached are not re-added on attach. Only the
     * latest updateDriverMarkers list is replayed.
     */
    @Override
    public void addDriverMarker(Driver driver, boolean selected) {
        AddDriverMarkerCommand command = new AddDriverMarkerCommand(driver, selected);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.addDriverMarker(driver, selected);
        }

        // For SkipStrategy both beforeApply and afterApply are no-ops, so the queue is the same
        // after this method whether or not a view was attached.
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps just the latest Location. Updates with L1, L2 and L3 while
     * detached leave only the L3 command, so on attach the view gets one call instead of three.
     */
    @Override
    public void updatePositionOfCurrentLocationMarker(Location location) {
        UpdatePositionOfCurrentLocationMarkerCommand command = new UpdatePositionOfCurrentLocationMarkerCommand(location);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.updatePositionOfCurrentLocationMarker(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Booleans queued while detached are all replayed. true then false gives the view two calls
     * ending with false, and both are then removed, so a second attach gets neither.
     */
    @Override
    public void setOrderDelayMenuStatus(boolean status) {
        SetOrderDelayMenuStatusCommand command = new SetOrderDelayMenuStatusCommand(status);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.setOrderDelayMenuStatus(status);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shares OneExecutionStateStrategy with setCopyrightOverlayPaddingBottom. Padding changes and
     * restores made while detached replay once each, interleaved in the order they were called.
     */
    @Override
    public void restoreCopyright() {
        RestoreCopyrightCommand command = new RestoreCopyrightCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.restoreCopyright();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Three zoom-out calls while detached leave one queued command, so on attach the view zooms
     * out one step, not three. The command also stays queued after it runs, so each later attach
     * issues that step again.
     */
    @Override
    public void cameraZoomMinus() {
        CameraZoomMinusCommand command = new CameraZoomMinusCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.cameraZoomMinus();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Moves requested while detached are not collapsed. moveMapToPoint(A) then moveMapToPoint(B)
     * replay as A then B, ending at B, and both are then dropped from the queue.
     */
    @Override
    public void moveMapToPoint(Location location) {
        MoveMapToPointCommand command = new MoveMapToPointCommand(location);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.moveMapToPoint(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: a camera move requested while detached is not replayed on attach.
     */
    @Override
    public void smoothMoveToPickupPoint(PickupPointMarker pickupPoint) {
        SmoothMoveToPickupPointCommand command = new SmoothMoveToPickupPointCommand(pickupPoint);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.smoothMoveToPickupPoint(pickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: the marker reaches only views attached at call time.
     */
    @Override
    public void addPickupPointMarker(PickupPointMarker pickupPoint) {
        AddPickupPointMarkerCommand command = new AddPickupPointMarkerCommand(pickupPoint);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.addPickupPointMarker(pickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Counterpart of lockAcceptAndNavigationButtons. Each keeps one AddToEndSingleStrategy entry,
     * and replay ends with whichever of the two was called last.
     */
    @Override
    public void unlockAcceptAndNavigationButtons() {
        UnlockAcceptAndNavigationButtonsCommand command = new UnlockAcceptAndNavigationButtonsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.unlockAcceptAndNavigationButtons();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Paired with hideFooter. Show, hide, show while detached leaves hide then show in the queue,
     * so the replay ends with showFooter.
     */
    @Override
    public void showFooter() {
        ShowFooterCommand command = new ShowFooterCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.showFooter();
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy: at most one hideFooter entry, and it is kept after delivery.
     */
    @Override
    public void hideFooter() {
        HideFooterCommand command = new HideFooterCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.hideFooter();
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy: a new list replaces the queued one, so with lists D1 then D2 sent
     * while detached only D2 reaches the view on attach. The command holds the caller's List
     * reference, so any later change the caller makes to that list shows up on replay.
     */
    @Override
    public void updateDriverMarkers(List<Driver> drivers) {
        UpdateDriverPositionCommand command = new UpdateDriverPositionCommand(drivers);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.updateDriverMarkers(drivers);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: dropped when no view is attached.
     */
    @Override
    public void hidePickupPointMarker(PickupPointMarker pickupPoint) {
        HidePickupPointMarkerCommand command = new HidePickupPointMarkerCommand(pickupPoint);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.hidePickupPointMarker(pickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: the address list is not retained, so a view that attaches later does not
     * receive it from here.
     */
    @Override
    public void showFavoriteAddresses(List<MyAddress> list) {
        ShowMyAddressesCommand command = new ShowMyAddressesCommand(list);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.showFavoriteAddresses(list);
        }

        viewCommands.afterApply(command);
    }

    /**
     * removeRoute, addPolylinePosition and showRoutePolyline all use SkipStrategy. Route changes
     * made while detached never reach a view that attaches later.
     */
    @Override
    public void removeRoute() {
        RemoveRouteCommand command = new RemoveRouteCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.removeRoute();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The index i, width and point are forwarded unchanged. Nothing here checks i against a range,
     * and with no view attached the call is dropped.
     */
    @Override
    public void addPolylinePosition(int i, float width, GeoPoint point) {
        AddPolylinePositionCommand command = new AddPolylinePositionCommand(i, width, point);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.addPolylinePosition(i, width, point);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy. It is queued beside the two showMessage commands, which are separate
     * classes, so replay order follows the most recent call of each.
     */
    @Override
    public void hideMessage() {
        HideMessageCommand command = new HideMessageCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.hideMessage();
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy: at most one showAddressLayout entry, and it stays after delivery.
     */
    @Override
    public void showAddressLayout() {
        ShowLayoutAddressCommand command = new ShowLayoutAddressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.showAddressLayout();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy, as is hideGpsInfo. Neither the show nor the hide is replayed, so a view that
     * attaches later gets neither from this queue.
     */
    @Override
    public void showGpsUnavailable() {
        RequestGpsPermissionCommand command = new RequestGpsPermissionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.showGpsUnavailable();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy, as is enableMyLocationButton. Button enable and disable calls made while
     * detached are lost.
     */
    @Override
    public void disableMyLocationButton() {
        DisableMyLocationButtonCommand command = new DisableMyLocationButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.disableMyLocationButton();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the latest center and bottom pair is kept. updatePinPosition(100, 400) then
     * updatePinPosition(120, 410) while detached give the view a single call with 120 and 410.
     */
    @Override
    public void updatePinPosition(int center, int bottom) {
        UpdatePinPositionCommand command = new UpdatePinPositionCommand(center, bottom);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.updatePinPosition(center, bottom);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the latest flag: toggleToolbar(true) then
     * toggleToolbar(false) while detached replays only false.
     */
    @Override
    public void toggleToolbar(boolean visible) {
        ToggleToolbarCommand command = new ToggleToolbarCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.toggleToolbar(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: the padding value is not stored for later views.
     */
    @Override
    public void setYCentrePaddingByDp(float padding) {
        SetYCentrePaddingByDpCommand command = new SetYCentrePaddingByDpCommand(padding);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.setYCentrePaddingByDp(padding);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The String and int overloads use different command classes, so one text message and one
     * resource message can both be queued. On replay they run in the order of their latest calls,
     * followed by hideMessage if that was called after both.
     */
    @Override
    public void showMessage(String message) {
        LoadStringMessageCommand command = new LoadStringMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy: queued while detached, delivered once, then removed.
     */
    @Override
    public void addCarMarker(Marker car) {
        AddCarMarkerCommand command = new AddCarMarkerCommand(car);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.addCarMarker(car);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy: only the latest name is replayed. A null name is queued like any
     * other value, because nothing here checks it.
     */
    @Override
    public void setAddressName(String name) {
        SetAddressNameCommand command = new SetAddressNameCommand(name);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.setAddressName(name);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: an enable with no view attached is lost.
     */
    @Override
    public void enableMyLocationButton() {
        EnableMyLocationButtonCommand command = new EnableMyLocationButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.enableMyLocationButton();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: the routePoints list and padding go only to views attached now.
     */
    @Override
    public void setAutoZoom(List<GeoPoint> routePoints, float padding) {
        SetAutoZoomCommand command = new SetAutoZoomCommand(routePoints, padding);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.setAutoZoom(routePoints, padding);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stays queued after delivery, so each later attach repeats this call, placed by the order of
     * its latest call relative to the other queued commands.
     */
    @Override
    public void hideCurrentLocationMarker() {
        HideCurrentLocationMarkerCommand command = new HideCurrentLocationMarkerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.hideCurrentLocationMarker();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The most recent of lock and unlock ends up last in the queue, so replay ends with that one.
     */
    @Override
    public void lockAcceptAndNavigationButtons() {
        LockAcceptAndNavigationButtonsCommand command = new LockAcceptAndNavigationButtonsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.lockAcceptAndNavigationButtons();
        }

        viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy: every padding sent while detached is queued. 16f then 24f replay
     * as two calls ending with 24f, after which both are removed.
     */
    @Override
    public void setCopyrightOverlayPaddingBottom(float padding) {
        SetCopyrightOverlayPaddingBottomCommand command = new SetCopyrightOverlayPaddingBottomCommand(padding);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.setCopyrightOverlayPaddingBottom(padding);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: the polyline points and width are not stored.
     */
    @Override
    public void showRoutePolyline(List<GeoPoint> routePoints, float width) {
        ShowRoutePolylineCommand command = new ShowRoutePolylineCommand(routePoints, width);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.showRoutePolyline(routePoints, width);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The int is passed on as it is. This class does not check that it names a valid resource.
     */
    @Override
    public void showMessage(int message) {
        LoadResMessageCommand command = new LoadResMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * setDefaultTileSource and setYandexTileSource both use SkipStrategy, so a tile source chosen
     * while detached is not reapplied on attach.
     */
    @Override
    public void setDefaultTileSource() {
        SetDefaultTileSourceCommand command = new SetDefaultTileSourceCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.setDefaultTileSource();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: dropped when no view is attached.
     */
    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: a hide with no view attached is lost.
     */
    @Override
    public void hideGpsInfo() {
        DisableGpsPermissionRequestCommand command = new DisableGpsPermissionRequestCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.hideGpsInfo();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued independently of moveMapToPoint. Both use OneExecutionStateStrategy, so calls to the
     * two made while detached replay interleaved in call order.
     */
    @Override
    public void moveMapToPointInSearchOnMapScreen(Location location) {
        MoveMapToPointInSearchOnMapScreenCommand command = new MoveMapToPointInSearchOnMapScreenCommand(location);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.moveMapToPointInSearchOnMapScreen(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: not replayed to later views.
     */
    @Override
    public void showGeocodingUnavailable() {
        RequestGeocodingPermissionCommand command = new RequestGeocodingPermissionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.showGeocodingUnavailable();
        }

        viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy: on replay it runs at its own queue position, after commands
     * queued before it and before those queued after it. Because afterApply removes it, a later
     * attach does not run it again.
     */
    @Override
    public void clearMap() {
        ClearMapCommand command = new ClearMapCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.clearMap();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: titleId and geoPoint are passed on unchanged and only to views attached now.
     */
    @Override
    public void addMarkersCircleAddress(int titleId, GeoPoint geoPoint) {
        AddMarkersCircleAddressCommand command = new AddMarkersCircleAddressCommand(titleId, geoPoint);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.addMarkersCircleAddress(titleId, geoPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy: at most one stop entry, kept after delivery.
     */
    @Override
    public void stopRegistrationArrowAnimations() {
        HideToolbarRegistrationCommand command = new HideToolbarRegistrationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.stopRegistrationArrowAnimations();
        }

        viewCommands.afterApply(command);
    }

    /**
     * This entry stays queued after delivery. Its position relative to updateDriverMarkers follows
     * call order, so updateDriverMarkers(D) then showDriverMarkers() replays the list first and
     * the show second.
     */
    @Override
    public void showDriverMarkers() {
        ShowDriversCommand command = new ShowDriversCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.showDriverMarkers();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: the pin state is not retained. A later view gets the queued updatePinPosition
     * but no setPinState from here.
     */
    @Override
    public void setPinState(MapPinState pinView) {
        UpdatePinCommand command = new UpdatePinCommand(pinView);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.setPinState(pinView);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: dropped with no view attached.
     */
    @Override
    public void setYandexTileSource() {
        SetYandexTileSourceCommand command = new SetYandexTileSourceCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.setYandexTileSource();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: the custom marker reaches only views attached at call time.
     */
    @Override
    public void addCustomMarker(CustomMarkerModel customMarker) {
        AddCustomMarkerCommand command = new AddCustomMarkerCommand(customMarker);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.addCustomMarker(customMarker);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: a request with no view attached is dropped instead of being replayed later.
     */
    @Override
    public void openDrawer() {
        OpenDrawerCommand command = new OpenDrawerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.openDrawer();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: not queued for later views.
     */
    @Override
    public void showPickupPointMarker(PickupPointMarker pickupPoint) {
        ShowPickupPointMarkerCommand command = new ShowPickupPointMarkerCommand(pickupPoint);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.showPickupPointMarker(pickupPoint);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the latest flag, which is replayed on each attach.
     */
    @Override
    public void initToolbar(boolean visible) {
        InitToolbarCommand command = new InitToolbarCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.initToolbar(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy: only the latest value is kept and replayed.
     */
    @Override
    public void isEnabledClickable(boolean value) {
        IsEnabledClickableCommand command = new IsEnabledClickableCommand(value);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.isEnabledClickable(value);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Separate from cameraZoomMinus, so one of each can be queued. Minus, plus, minus while
     * detached leaves plus then minus, so replay zooms in one step and then out one step.
     */
    @Override
    public void cameraZoomPlus() {
        CameraZoomPlusCommand command = new CameraZoomPlusCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.cameraZoomPlus();
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy: at most one entry, kept after delivery.
     */
    @Override
    public void hideLocationButton() {
        HideLocationButtonCommand command = new HideLocationButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.hideLocationButton();
        }

        viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy, like the other car-marker commands, so it is delivered once and
     * then removed.
     */
    @Override
    public void showCarMarker(Marker car) {
        ShowCarMarkerCommand command = new ShowCarMarkerCommand(car);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for ( DepartureAddressMapView view : views ) {
            view.showCarMarker(car);
        }

        viewCommands.afterApply(command);
    }

    /**
     * It is stored only until delivered: OneExecutionStateStrategy adds it in beforeApply and
     * removes it either in afterApply or after replay.
     */
    public class SetOrderDelayMenuStatusCommand extends ViewCommand<DepartureAddressMapView> {
        public final boolean status;

        SetOrderDelayMenuStatusCommand(boolean status) {
            super("setOrderDelayMenuStatus", OneExecutionStateStrategy.class);
            this.status = status;
        }

        /**
         * apply is what replay calls on a newly attached view. It repeats the original call with
         * the stored field values.
         */
        @Override
        public void apply(DepartureAddressMapView view) {
            view.setOrderDelayMenuStatus(status);
        }
    }

    /**
     * The three fields keep the arguments as passed, and apply forwards them in the same order.
     */
    public class AddPolylinePositionCommand extends ViewCommand<DepartureAddressMapView> {
        public final int i;

        public final float width;

        public final GeoPoint point;

        AddPolylinePositionCommand(int i, float width, GeoPoint point) {
            super("addPolylinePosition", SkipStrategy.class);
            this.i = i;
            this.width = width;
            this.point = point;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.addPolylinePosition(i, width, point);
        }
    }

    public class RemoveRouteCommand extends ViewCommand<DepartureAddressMapView> {
        RemoveRouteCommand() {
            super("removeRoute", SkipStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.removeRoute();
        }
    }

    public class SmoothMoveToPickupPointCommand extends ViewCommand<DepartureAddressMapView> {
        public final PickupPointMarker pickupPoint;

        SmoothMoveToPickupPointCommand(PickupPointMarker pickupPoint) {
            super("smoothMoveToPickupPoint", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.smoothMoveToPickupPoint(pickupPoint);
        }
    }

    public class ShowPickupPointMarkerCommand extends ViewCommand<DepartureAddressMapView> {
        public final PickupPointMarker pickupPoint;

        ShowPickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("showPickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.showPickupPointMarker(pickupPoint);
        }
    }

    public class HidePickupPointMarkerCommand extends ViewCommand<DepartureAddressMapView> {
        public final PickupPointMarker pickupPoint;

        HidePickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("hidePickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.hidePickupPointMarker(pickupPoint);
        }
    }

    public class RemovePickupPointMarkerCommand extends ViewCommand<DepartureAddressMapView> {
        public final PickupPointMarker pickupPoint;

        RemovePickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("removePickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.removePickupPointMarker(pickupPoint);
        }
    }

    public class AddPickupPointMarkerCommand extends ViewCommand<DepartureAddressMapView> {
        public final PickupPointMarker pickupPoint;

        AddPickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("addPickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.addPickupPointMarker(pickupPoint);
        }
    }

    public class HidePickupPointBubbleMarkerWithAnimCommand extends ViewCommand<DepartureAddressMapView> {
        public final PickupPointBubble pickupBubble;

        HidePickupPointBubbleMarkerWithAnimCommand(PickupPointBubble pickupBubble) {
            super("hidePickupPointBubbleMarkerWithAnim", SkipStrategy.class);
            this.pickupBubble = pickupBubble;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.hidePickupPointBubbleMarkerWithAnim(pickupBubble);
        }
    }

    public class ShowPickupPointBubbleMarkerCommand extends ViewCommand<DepartureAddressMapView> {
        public final PickupPointBubble pickupBubble;

        ShowPickupPointBubbleMarkerCommand(PickupPointBubble pickupBubble) {
            super("showPickupPointBubbleMarker", SkipStrategy.class);
            this.pickupBubble = pickupBubble;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.showPickupPointBubbleMarker(pickupBubble);
        }
    }

    public class RemovePickupPointBubbleMarkerCommand extends ViewCommand<DepartureAddressMapView> {
        public final PickupPointBubble pickupBubble;

        RemovePickupPointBubbleMarkerCommand(PickupPointBubble pickupBubble) {
            super("removePickupPointBubbleMarker", SkipStrategy.class);
            this.pickupBubble = pickupBubble;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.removePickupPointBubbleMarker(pickupBubble);
        }
    }

    public class AddPickupPointBubbleMarkerCommand extends ViewCommand<DepartureAddressMapView> {
        public final PickupPointBubble pickupBubble;

        AddPickupPointBubbleMarkerCommand(PickupPointBubble pickupBubble) {
            super("addPickupPointBubbleMarker", SkipStrategy.class);
            this.pickupBubble = pickupBubble;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.addPickupPointBubbleMarker(pickupBubble);
        }
    }

    public class IsEnabledClickableCommand extends ViewCommand<DepartureAddressMapView> {
        public final boolean value;

        IsEnabledClickableCommand(boolean value) {
            super("isEnabledClickable", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.isEnabledClickable(value);
        }
    }

    /**
     * Keeps the Driver reference and the selected flag exactly as given to addDriverMarker.
     */
    public class AddDriverMarkerCommand extends ViewCommand<DepartureAddressMapView> {
        public final Driver driver;

        public final boolean selected;

        AddDriverMarkerCommand(Driver driver, boolean selected) {
            super("addDriverMarker", SkipStrategy.class);
            this.driver = driver;
            this.selected = selected;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.addDriverMarker(driver, selected);
        }
    }

    public class AddCustomMarkerCommand extends ViewCommand<DepartureAddressMapView> {
        public final CustomMarkerModel customMarker;

        AddCustomMarkerCommand(CustomMarkerModel customMarker) {
            super("addCustomMarker", SkipStrategy.class);
            this.customMarker = customMarker;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.addCustomMarker(customMarker);
        }
    }

    /**
     * It has no arguments, so every instance is equivalent. Replacing the queued one only moves it
     * to the end of the queue.
     */
    public class CameraZoomMinusCommand extends ViewCommand<DepartureAddressMapView> {
        CameraZoomMinusCommand() {
            super("cameraZoomMinus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.cameraZoomMinus();
        }
    }

    public class CameraZoomPlusCommand extends ViewCommand<DepartureAddressMapView> {
        CameraZoomPlusCommand() {
            super("cameraZoomPlus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.cameraZoomPlus();
        }
    }

    public class AddFlagMarkerCommand extends ViewCommand<DepartureAddressMapView> {
        public final CustomMarkerModel flag;

        AddFlagMarkerCommand(CustomMarkerModel flag) {
            super("addFlagMarker", SkipStrategy.class);
            this.flag = flag;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.addFlagMarker(flag);
        }
    }

    public class HideCurrentLocationMarkerCommand extends ViewCommand<DepartureAddressMapView> {
        HideCurrentLocationMarkerCommand() {
            super("hideCurrentLocationMarker", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.hideCurrentLocationMarker();
        }
    }

    public class AddMarkersCircleAddressCommand extends ViewCommand<DepartureAddressMapView> {
        public final int titleId;

        public final GeoPoint geoPoint;

        AddMarkersCircleAddressCommand(int titleId, GeoPoint geoPoint) {
            super("addMarkersCircleAddress", SkipStrategy.class);
            this.titleId = titleId;
            this.geoPoint = geoPoint;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.addMarkersCircleAddress(titleId, geoPoint);
        }
    }

    /**
     * Holds the caller's List reference, not a copy made here.
     */
    public class ShowRoutePolylineCommand extends ViewCommand<DepartureAddressMapView> {
        public final List<GeoPoint> routePoints;

        public final float width;

        ShowRoutePolylineCommand(List<GeoPoint> routePoints, float width) {
            super("showRoutePolyline", SkipStrategy.class);
            this.routePoints = routePoints;
            this.width = width;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.showRoutePolyline(routePoints, width);
        }
    }

    /**
     * Holds both Location references and zoomFactor for apply, in the same order as the view
     * method takes them.
     */
    public class RestoreMapLocationAndZoomLevelCommand extends ViewCommand<DepartureAddressMapView> {
        public final Location currentLocation;

        public final Location targetLocation;

        public final double zoomFactor;

        RestoreMapLocationAndZoomLevelCommand(Location currentLocation, Location targetLocation, double zoomFactor) {
            super("restoreMapLocationAndZoomLevel", SkipStrategy.class);
            this.currentLocation = currentLocation;
            this.targetLocation = targetLocation;
            this.zoomFactor = zoomFactor;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.restoreMapLocationAndZoomLevel(currentLocation, targetLocation, zoomFactor);
        }
    }

    /**
     * Carries no data. OneExecutionStateStrategy removes it after the single delivery.
     */
    public class ClearMapCommand extends ViewCommand<DepartureAddressMapView> {
        ClearMapCommand() {
            super("clearMap", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.clearMap();
        }
    }

    public class SetAutoZoomCommand extends ViewCommand<DepartureAddressMapView> {
        public final List<GeoPoint> routePoints;

        public final float padding;

        SetAutoZoomCommand(List<GeoPoint> routePoints, float padding) {
            super("setAutoZoom", SkipStrategy.class);
            this.routePoints = routePoints;
            this.padding = padding;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.setAutoZoom(routePoints, padding);
        }
    }

    public class SetYCentrePaddingByDpCommand extends ViewCommand<DepartureAddressMapView> {
        public final float padding;

        SetYCentrePaddingByDpCommand(float padding) {
            super("setYCentrePaddingByDp", SkipStrategy.class);
            this.padding = padding;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.setYCentrePaddingByDp(padding);
        }
    }

    public class SetCopyrightOverlayPaddingBottomCommand extends ViewCommand<DepartureAddressMapView> {
        public final float padding;

        SetCopyrightOverlayPaddingBottomCommand(float padding) {
            super("setCopyrightOverlayPaddingBottom", OneExecutionStateStrategy.class);
            this.padding = padding;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.setCopyrightOverlayPaddingBottom(padding);
        }
    }

    /**
     * The stored Location is the caller's object, so replay reads its fields as they are at replay
     * time.
     */
    public class UpdatePositionOfCurrentLocationMarkerCommand extends ViewCommand<DepartureAddressMapView> {
        public final Location location;

        UpdatePositionOfCurrentLocationMarkerCommand(Location location) {
            super("updatePositionOfCurrentLocationMarker", AddToEndSingleStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.updatePositionOfCurrentLocationMarker(location);
        }
    }

    public class ShowCurrentLocationMarkerCommand extends ViewCommand<DepartureAddressMapView> {
        public final Location location;

        ShowCurrentLocationMarkerCommand(Location location) {
            super("showCurrentLocationMarker", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.showCurrentLocationMarker(location);
        }
    }

    public class RemoveCarMarkerCommand extends ViewCommand<DepartureAddressMapView> {
        public final Marker car;

        RemoveCarMarkerCommand(Marker car) {
            super("removeCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.removeCarMarker(car);
        }
    }

    /**
     * Stores the Marker reference, which is delivered once and then removed from the queue.
     */
    public class AddCarMarkerCommand extends ViewCommand<DepartureAddressMapView> {
        public final Marker car;

        AddCarMarkerCommand(Marker car) {
            super("addCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.addCarMarker(car);
        }
    }

    public class ShowCarMarkerCommand extends ViewCommand<DepartureAddressMapView> {
        public final Marker car;

        ShowCarMarkerCommand(Marker car) {
            super("showCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.showCarMarker(car);
        }
    }

    public class HideCarMarkerCommand extends ViewCommand<DepartureAddressMapView> {
        public final Marker car;

        HideCarMarkerCommand(Marker car) {
            super("hideCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.hideCarMarker(car);
        }
    }

    public class MoveMapToPointInSearchOnMapScreenCommand extends ViewCommand<DepartureAddressMapView> {
        public final Location location;

        MoveMapToPointInSearchOnMapScreenCommand(Location location) {
            super("moveMapToPointInSearchOnMapScreen", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.moveMapToPointInSearchOnMapScreen(location);
        }
    }

    public class MoveMapToPointCommand extends ViewCommand<DepartureAddressMapView> {
        public final Location location;

        MoveMapToPointCommand(Location location) {
            super("moveMapToPoint", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.moveMapToPoint(location);
        }
    }

    public class RestoreCopyrightCommand extends ViewCommand<DepartureAddressMapView> {
        RestoreCopyrightCommand() {
            super("restoreCopyright", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.restoreCopyright();
        }
    }

    public class ShowNoServiceZoneCommand extends ViewCommand<DepartureAddressMapView> {
        ShowNoServiceZoneCommand() {
            super("showNoServiceZone", SkipStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.showNoServiceZone();
        }
    }

    public class ShowContentCommand extends ViewCommand<DepartureAddressMapView> {
        ShowContentCommand() {
            super("showContent", SkipStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.showContent();
        }
    }

    public class SetDefaultTileSourceCommand extends ViewCommand<DepartureAddressMapView> {
        SetDefaultTileSourceCommand() {
            super("setDefaultTileSource", SkipStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.setDefaultTileSource();
        }
    }

    public class SetYandexTileSourceCommand extends ViewCommand<DepartureAddressMapView> {
        SetYandexTileSourceCommand() {
            super("setYandexTileSource", SkipStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.setYandexTileSource();
        }
    }

    /**
     * The url string is stored as given and delivered once.
     */
    public class ReplaceMapCommand extends ViewCommand<DepartureAddressMapView> {
        public final String url;

        ReplaceMapCommand(String url) {
            super("replaceMap", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.replaceMap(url);
        }
    }

    public class UpdatePinPositionCommand extends ViewCommand<DepartureAddressMapView> {
        /**
         * Both ints are taken as given, with no range check here.
         */
        public final int center;

        public final int bottom;

        UpdatePinPositionCommand(int center, int bottom) {
            // The tag is unique to this command, so other pin commands such as setPinState never
            // displace it.
            super("setMapCenter", AddToEndSingleStrategy.class);
            this.center = center;
            this.bottom = bottom;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.updatePinPosition(center, bottom);
        }
    }

    public class ShowMyAddressesCommand extends ViewCommand<DepartureAddressMapView> {
        public final List<MyAddress> list;

        ShowMyAddressesCommand(List<MyAddress> list) {
            super("showFavoriteAddresses", SkipStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.showFavoriteAddresses(list);
        }
    }

    /**
     * Replay of this command calls setPinState with the stored MapPinState.
     */
    public class UpdatePinCommand extends ViewCommand<DepartureAddressMapView> {
        public final MapPinState pinView;

        UpdatePinCommand(MapPinState pinView) {
            super("showCustomView", SkipStrategy.class);
            this.pinView = pinView;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.setPinState(pinView);
        }
    }

    /**
     * Replay calls hideGpsInfo. The class name plays no part in which view method runs; only the
     * apply body does.
     */
    public class DisableGpsPermissionRequestCommand extends ViewCommand<DepartureAddressMapView> {
        DisableGpsPermissionRequestCommand() {
            super("hideNetworkError", SkipStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.hideGpsInfo();
        }
    }

    public class RequestGeocodingPermissionCommand extends ViewCommand<DepartureAddressMapView> {
        RequestGeocodingPermissionCommand() {
            super("showRetry", SkipStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.showGeocodingUnavailable();
        }
    }

    /**
     * Replay calls showGpsUnavailable.
     */
    public class RequestGpsPermissionCommand extends ViewCommand<DepartureAddressMapView> {
        RequestGpsPermissionCommand() {
            super("showNetworkError", SkipStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.showGpsUnavailable();
        }
    }

    public class EnableMyLocationButtonCommand extends ViewCommand<DepartureAddressMapView> {
        EnableMyLocationButtonCommand() {
            super("hideEmptyState", SkipStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.enableMyLocationButton();
        }
    }

    public class DisableMyLocationButtonCommand extends ViewCommand<DepartureAddressMapView> {
        DisableMyLocationButtonCommand() {
            super("showEmptyState", SkipStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.disableMyLocationButton();
        }
    }

    public class OpenDrawerCommand extends ViewCommand<DepartureAddressMapView> {
        OpenDrawerCommand() {
            super("hideLoadingMap", SkipStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.openDrawer();
        }
    }

    /**
     * Replay calls showAddressLayout. The view method is fixed by the apply body.
     */
    public class ShowLayoutAddressCommand extends ViewCommand<DepartureAddressMapView> {
        ShowLayoutAddressCommand() {
            super("showAddressPicker", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.showAddressLayout();
        }
    }

    public class HideLayoutAddressCommand extends ViewCommand<DepartureAddressMapView> {
        HideLayoutAddressCommand() {
            super("showCurrentAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.hideAddressLayout();
        }
    }

    /**
     * Keeps the latest name for replay under AddToEndSingleStrategy.
     */
    public class SetAddressNameCommand extends ViewCommand<DepartureAddressMapView> {
        public final String name;

        SetAddressNameCommand(String name) {
            super("showTitle", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.setAddressName(name);
        }
    }

    public class HideFooterCommand extends ViewCommand<DepartureAddressMapView> {
        HideFooterCommand() {
            super("hideMarker", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.hideFooter();
        }
    }

    public class ShowFooterCommand extends ViewCommand<DepartureAddressMapView> {
        ShowFooterCommand() {
            super("showMarker", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.showFooter();
        }
    }

    public class ShowLocationButtonCommand extends ViewCommand<DepartureAddressMapView> {
        ShowLocationButtonCommand() {
            super("hideConfirmButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.showLocationButton();
        }
    }

    public class HideLocationButtonCommand extends ViewCommand<DepartureAddressMapView> {
        HideLocationButtonCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.hideLocationButton();
        }
    }

    public class UnlockAcceptAndNavigationButtonsCommand extends ViewCommand<DepartureAddressMapView> {
        UnlockAcceptAndNavigationButtonsCommand() {
            super("showConfirmButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.unlockAcceptAndNavigationButtons();
        }
    }

    public class LockAcceptAndNavigationButtonsCommand extends ViewCommand<DepartureAddressMapView> {
        LockAcceptAndNavigationButtonsCommand() {
            super("showSearchHint", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.lockAcceptAndNavigationButtons();
        }
    }

    public class HideMessageCommand extends ViewCommand<DepartureAddressMapView> {
        HideMessageCommand() {
            super("close", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.hideMessage();
        }
    }

    /**
     * Used by the String overload of showMessage.
     */
    public class LoadStringMessageCommand extends ViewCommand<DepartureAddressMapView> {
        public final String message;

        LoadStringMessageCommand(String message) {
            super("showAddressText", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.showMessage(message);
        }
    }

    /**
     * Used by the int overload of showMessage, and it stores the int unchanged.
     */
    public class LoadResMessageCommand extends ViewCommand<DepartureAddressMapView> {
        public final int message;

        LoadResMessageCommand(int message) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.showMessage(message);
        }
    }

    public class ShowDriversCommand extends ViewCommand<DepartureAddressMapView> {
        ShowDriversCommand() {
            super("showLoadingMap", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.showDriverMarkers();
        }
    }

    /**
     * Replay calls updateMarkerAddress on the view. The class name does not affect which view
     * method runs.
     */
    public class HideDriversCommand extends ViewCommand<DepartureAddressMapView> {
        HideDriversCommand() {
            super("updateMarkerAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.updateMarkerAddress();
        }
    }

    /**
     * Replay calls updateDriverMarkers with the stored list reference.
     */
    public class UpdateDriverPositionCommand extends ViewCommand<DepartureAddressMapView> {
        public final List<Driver> drivers;

        UpdateDriverPositionCommand(List<Driver> drivers) {
            super("showAddresses", AddToEndSingleStrategy.class);
            this.drivers = drivers;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.updateDriverMarkers(drivers);
        }
    }

    /**
     * Replay calls hideToolbar.
     */
    public class HideToolbarCommand extends ViewCommand<DepartureAddressMapView> {
        HideToolbarCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.hideToolbar();
        }
    }

    public class ShowToolbarCommand extends ViewCommand<DepartureAddressMapView> {
        ShowToolbarCommand() {
            super("showMyLocation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.showToolbar();
        }
    }

    public class HideToolbarRegistrationCommand extends ViewCommand<DepartureAddressMapView> {
        HideToolbarRegistrationCommand() {
            super("hideCustomView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.stopRegistrationArrowAnimations();
        }
    }

    public class ShowToolbarRegistrationCommand extends ViewCommand<DepartureAddressMapView> {
        ShowToolbarRegistrationCommand() {
            super("clearAddressList", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.startRegistrationArrowAnimations();
        }
    }

    /**
     * Replay calls initToolbar with the stored flag.
     */
    public class InitToolbarCommand extends ViewCommand<DepartureAddressMapView> {
        public final boolean visible;

        InitToolbarCommand(boolean visible) {
            super("setButtonEnabled", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.initToolbar(visible);
        }
    }

    /**
     * Replay calls toggleToolbar with the stored flag, and only the most recent flag is kept.
     */
    public class ToggleToolbarCommand extends ViewCommand<DepartureAddressMapView> {
        public final boolean visible;

        ToggleToolbarCommand(boolean visible) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(DepartureAddressMapView view) {
            view.toggleToolbar(visible);
        }
    }
}
