/*
 * Buffers and forwards each order-creation screen call from the presenter to the attached
 * OrderCreationMapView instances, using Moxy's view state machinery inherited through
 * MapMvpViewState. Each overriding method wraps its arguments in a matching ViewCommand and passes
 * it to viewCommands.beforeApply, so the command's strategy can queue it or ignore it. The method
 * then calls the same method on every attached view and finishes with afterApply. When no view is
 * attached it returns right after beforeApply, so what survives depends on the strategy:
 * SkipStrategy commands are dropped, OneExecutionStateStrategy commands wait to run once on the
 * next attach, and AddToEndSingleStrategy commands keep only the newest instance of their class
 * for replay on each attach.
 */
package com.gartebex.ui.main.orderCreation;

import android.location.Location;

import com.gartebex.geo.PaymentPreference.PreferenceItem;
import com.gartebex.model.ClientAddress;
import com.gartebex.model.CustomMarkerModel;
import com.gartebex.model.Driver;
import com.gartebex.model.GeoPoint;
import com.gartebex.model.Marker;
import com.gartebex.model.PickupPointBubble;
import com.gartebex.model.PickupPointMarker;
import com.gartebex.model.Tariff;
import com.gartebex.ui.common.map.MapMvpViewState;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Implements OrderCreationMapView itself, so a presenter can call it in place of the real view.
 * The views set, the viewCommands queue and hasNotView all come from Moxy's MvpViewState through
 * MapMvpViewState.
 */
public class OrderCreationViewState extends MapMvpViewState<OrderCreationMapView> implements OrderCreationMapView {


    /**
     * Adds a driver marker together with the hasDriver flag. The command uses SkipStrategy, so a
     * driver passed while no view is attached is not stored and is never replayed.
     */
    @Override
    public void addDriverMarker(Driver marker, boolean hasDriver) {
        // The command is built before the attach check so that the strategy sees it even when no
        // view exists.
        AddDriverMarkerCommand command = new AddDriverMarkerCommand(marker, hasDriver);
        // beforeApply lets the command's strategy change the saved queue before any view runs the
        // call. For SkipStrategy it leaves the queue unchanged.
        viewCommands.beforeApply(command);

        // With no view attached the method stops here, skipping both the view calls and
        // afterApply, so anything beforeApply queued stays queued for the next attach.
        if (hasNotView()) {
            return;
        }
        // Each attached view gets the same arguments. The loop runs once for each view in the set
        // held by the base class, and does nothing when that set is empty.
        for (OrderCreationMapView v : views) {
            v.addDriverMarker(marker, hasDriver);
        }
        // afterApply runs only after every view has received the call. This is the step that
        // removes OneExecutionStateStrategy commands once they have been delivered.
        viewCommands.afterApply(command);
    }

    /**
     * Same forwarding steps as addDriverMarker. AddCustomMarkerCommand uses SkipStrategy, so a
     * custom marker sent while detached is lost rather than replayed.
     */
    @Override
    public void addCustomMarker(CustomMarkerModel mapMarker) {
        AddCustomMarkerCommand command = new AddCustomMarkerCommand(mapMarker);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.addCustomMarker(mapMarker);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Zoom-out uses AddToEndSingleStrategy: the queue keeps only the newest CameraZoomMinusCommand
     * and replays it on every attach. Three calls made while detached therefore replay as a single
     * zoom-out step, and the step is replayed again after each later reattach.
     */
    @Override
    public void cameraZoomMinus() {
        CameraZoomMinusCommand command = new CameraZoomMinusCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.cameraZoomMinus();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Mirrors cameraZoomMinus with its own command class. Because replacement is per class, a
     * queued zoom-in and a queued zoom-out can both stay, and they replay in the order they were
     * last issued: plus, minus, plus replays as minus then plus.
     */
    @Override
    public void cameraZoomPlus() {
        CameraZoomPlusCommand command = new CameraZoomPlusCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.cameraZoomPlus();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Flag markers go through a SkipStrategy command, so they reach only the views attached at the
     * moment of the call.
     */
    @Override
    public void addFlagMarker(CustomMarkerModel marker) {
        AddFlagMarkerCommand command = new AddFlagMarkerCommand(marker);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.addFlagMarker(marker);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Hiding the current-location marker is kept by AddToEndSingleStrategy, so each later attach
     * replays the hide. Repeated hides collapse to the newest one in the queue.
     */
    @Override
    public void hideCurrentLocationMarker() {
        HideCurrentLocationMarkerCommand command = new HideCurrentLocationMarkerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.hideCurrentLocationMarker();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Forwards an index and a point unchanged. The command stores the index in a field named id,
     * and SkipStrategy means nothing is kept for views that attach later.
     */
    @Override
    public void addMarkersCircleAddress(int index, GeoPoint address) {
        AddMarkersCircleAddressCommand command = new AddMarkersCircleAddressCommand(index, address);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.addMarkersCircleAddress(index, address);
        }
        viewCommands.afterApply(command);
    }


    /**
     * Sends route points plus camera padding. Both values are captured in the command, but
     * SkipStrategy never stores it, so only views attached now draw the polyline.
     */
    @Override
    public void showRoutePolyline(List<GeoPoint> points, float padding) {
        ShowRoutePolylineCommand command = new ShowRoutePolylineCommand(points, padding);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showRoutePolyline(points, padding);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Forwards two locations and a zoom level without checking them; null locations or any zoom
     * value reach the view as given. Under SkipStrategy, a view attached later receives nothing
     * from this call.
     */
    @Override
    public void restoreMapLocationAndZoomLevel(Location loc, Location targetLoc, double zoomLvl) {
        RestoreMapLocationAndZoomLevelCommand command = new RestoreMapLocationAndZoomLevelCommand(loc, targetLoc, zoomLvl);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.restoreMapLocationAndZoomLevel(loc, targetLoc, zoomLvl);
        }
        viewCommands.afterApply(command);

    }

    /**
     * ClearMapCommand uses OneExecutionStateStrategy. If no view is attached it waits in the
     * queue, runs once on the next attach and is then removed, so a clear requested while detached
     * is not lost.
     */
    @Override
    public void clearMap() {
        ClearMapCommand command = new ClearMapCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.clearMap();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Asks the view to fit the given points with padding. Under SkipStrategy, the fit is applied
     * only to views present now and is not part of the state replayed on attach.
     */
    @Override
    public void setAutoZoom(List<GeoPoint> points, float padding) {
        SetAutoZoomCommand command = new SetAutoZoomCommand(points, padding);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.setAutoZoom(points, padding);
        }
        viewCommands.afterApply(command);

    }

    /**
     * The vertical centre padding, in dp, is forwarded as is, with no conversion here. Under
     * SkipStrategy, a reattached view gets no padding from an earlier call.
     */
    @Override
    public void setYCentrePaddingByDp(float paddingDp) {
        SetYCentrePaddingByDpCommand command = new SetYCentrePaddingByDpCommand(paddingDp);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.setYCentrePaddingByDp(paddingDp);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void setCopyrightOverlayPaddingBottom(float paddingBottom) {
        SetCopyrightOverlayPaddingBottomCommand command = new SetCopyrightOverlayPaddingBottomCommand(paddingBottom);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.setCopyrightOverlayPaddingBottom(paddingBottom);
        }
        viewCommands.afterApply(command);

    }

    /**
     * Position updates use AddToEndSingleStrategy, so only the latest Location stays queued and it
     * is replayed on each attach. Updates A and then B while detached replay just B.
     */
    @Override
    public void updatePositionOfCurrentLocationMarker(Location loc) {
        UpdatePositionOfCurrentLocationMarkerCommand command = new UpdatePositionOfCurrentLocationMarkerCommand(loc);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.updatePositionOfCurrentLocationMarker(loc);
        }
        viewCommands.afterApply(command);

    }

    /**
     * Showing the current-location marker uses OneExecutionStateStrategy. Each call runs once,
     * immediately or on the next attach, and is then dropped from the queue.
     */
    @Override
    public void showCurrentLocationMarker(Location loc) {
        ShowCurrentLocationMarkerCommand command = new ShowCurrentLocationMarkerCommand(loc);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showCurrentLocationMarker(loc);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Car marker removal, like add, show and hide, uses OneExecutionStateStrategy. Each call made
     * while detached is replayed once, in call order, on the next attach.
     */
    @Override
    public void removeCarMarker(Marker carMarker) {
        RemoveCarMarkerCommand command = new RemoveCarMarkerCommand(carMarker);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.removeCarMarker(carMarker);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Because add and remove both append to the same queue while detached, an add followed by a
     * remove of the same marker replays in that order, not the reverse.
     */
    @Override
    public void addCarMarker(Marker markerOpt) {
        AddCarMarkerCommand command = new AddCarMarkerCommand(markerOpt);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.addCarMarker(markerOpt);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Shows a car marker with once-only delivery. If it is issued while detached, it runs on the
     * next attach and is then removed.
     */
    @Override
    public void showCarMarker(Marker markerOpt) {
        ShowCarMarkerCommand command = new ShowCarMarkerCommand(markerOpt);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showCarMarker(markerOpt);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Hides a car marker with the same once-only delivery, so a hide queued after an earlier add
     * reaches the view after that add.
     */
    @Override
    public void hideCarMarker(Marker markerOpt) {
        HideCarMarkerCommand command = new HideCarMarkerCommand(markerOpt);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.hideCarMarker(markerOpt);
        }
        viewCommands.afterApply(command);
    }


    /**
     * Camera move for the search-on-map screen. Under OneExecutionStateStrategy, a move requested
     * while detached happens once when a view next attaches.
     */
    @Override
    public void moveMapToPointInSearchOnMapScreen(Location loc) {
        MoveMapToPointInSearchOnMapScreenCommand command = new MoveMapToPointInSearchOnMapScreenCommand(loc);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.moveMapToPointInSearchOnMapScreen(loc);
        }
        viewCommands.afterApply(command);
    }

    /**
     * General camera move with the same once-only delivery as the search-screen move. Two moves
     * while detached replay both, and the view receives the second one last.
     */
    @Override
    public void moveMapToPoint(Location loc) {
        MoveMapToPointCommand command = new MoveMapToPointCommand(loc);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.moveMapToPoint(loc);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void restoreCopyright() {
        RestoreCopyrightCommand command = new RestoreCopyrightCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.restoreCopyright();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Route points reach the view through BuildRouteCommand, whose apply calls buildRoute. Under
     * SkipStrategy the points are not kept for later attaches.
     */
    @Override
    public void buildRoute(List<GeoPoint> points) {
        BuildRouteCommand command = new BuildRouteCommand(points);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.buildRoute(points);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Marker points are forwarded via DrawMarkersCommand under SkipStrategy. A null or empty list
     * is passed through untouched, since nothing here inspects it.
     */
    @Override
    public void drawMarkers(List<GeoPoint> points) {
        DrawMarkersCommand command = new DrawMarkersCommand(points);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.drawMarkers(points);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Switches the view to its order state through ShowToOrderCommand. Under SkipStrategy, a view
     * attached later does not receive this switch.
     */
    @Override
    public void showToOrder() {
        ShowToOrderCommand command = new ShowToOrderCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showToOrder();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The clickability flag is kept by AddToEndSingleStrategy, so only the latest boolean
     * survives. Calling false and then true while detached replays only true.
     */
    @Override
    public void isEnabledClickable(boolean canClick) {
        IsEnabledClickableCommand command = new IsEnabledClickableCommand(canClick);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.isEnabledClickable(canClick);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Comment check-mark visibility goes through ShowOrHideCommentCheckMarkCommand.
     * AddToEndSingleStrategy keeps only the last boolean and replays it on every attach.
     */
    @Override
    public void setCommentCheckMarkVisible(boolean isVisible) {
        ShowOrHideCommentCheckMarkCommand command = new ShowOrHideCommentCheckMarkCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.setCommentCheckMarkVisible(isVisible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Order delay menu status uses OneExecutionStateStrategy. Once delivered it is removed, so a
     * view that reattaches later is not told the status again.
     */
    @Override
    public void setOrderDelayMenuStatus(boolean visible) {
        SetOrderDelayMenuStatusCommand command = new SetOrderDelayMenuStatusCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.setOrderDelayMenuStatus(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The payment preference item is held by AddToEndSingleStrategy. The latest item is replayed
     * on every attach, and earlier items are discarded from the queue.
     */
    @Override
    public void showPaymentPreference(PreferenceItem item) {
        ShowPayPreferCommand command = new ShowPayPreferCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showPaymentPreference(item);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Enabling the location button goes through a SkipStrategy command, so it is not part of the
     * state rebuilt when a view attaches.
     */
    @Override
    public void enableMyLocationButton() {
        EnableMyLocationButtonCommand command = new EnableMyLocationButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.enableMyLocationButton();
        }
        viewCommands.afterApply(command);
    }

    /**
     * hideGpsInfo is carried by DisableGpsPermissionRequestCommand, whose apply calls hideGpsInfo.
     * Under SkipStrategy, only views attached now are affected.
     */
    @Override
    public void hideGpsInfo() {
        DisableGpsPermissionRequestCommand command = new DisableGpsPermissionRequestCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.hideGpsInfo();
        }
        viewCommands.afterApply(command);

    }

    /**
     * Shows the no-service-zone state with SkipStrategy. If no view is attached, the call has no
     * lasting effect.
     */
    @Override
    public void showNoServiceZone() {
        ShowNoServiceZoneCommand command = new ShowNoServiceZoneCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showNoServiceZone();
        }
        viewCommands.afterApply(command);

    }

    /**
     * The in-debt alert is sent through a SkipStrategy command, so a view that attaches after the
     * call never shows this alert from it.
     */
    @Override
    public void showAlertInDebtDialog() {
        ShowAlertInDebtDialogCommand command = new ShowAlertInDebtDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showAlertInDebtDialog();
        }
        viewCommands.afterApply(command);

    }

    /**
     * The currency sign uses AddToEndSingleStrategy, so only the last sign is replayed. Two calls
     * made while detached leave just the second sign in the queue.
     */
    @Override
    public void setCurrencySign(String currencySign) {
        SetCurrencySignCommand command = new SetCurrencySignCommand(currencySign);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.setCurrencySign(currencySign);
        }
        viewCommands.afterApply(command);

    }

    /**
     * Hides the order time delay with SkipStrategy, so the hide is not replayed on attach.
     */
    @Override
    public void hideOrderTimeDelay() {
        HideOrderTimeDelayCommand command = new HideOrderTimeDelayCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.hideOrderTimeDelay();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Route removal uses SkipStrategy and reaches only the current views.
     */
    @Override
    public void removeRoute() {
        RemoveRouteCommand command = new RemoveRouteCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.removeRoute();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Forwards an index, a progress float and a point unchanged. No range check on either number
     * happens here, so the view receives whatever the caller passes. SkipStrategy keeps nothing
     * for later.
     */
    @Override
    public void addPolylinePosition(int index, float progress, GeoPoint point) {
        AddPolylinePositionCommand command = new AddPolylinePositionCommand(index, progress, point);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.addPolylinePosition(index, progress, point);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Removes a pickup point marker from the attached views. This and the other pickup point calls
     * below all use SkipStrategy, so none of them is replayed on attach.
     */
    @Override
    public void removePickupPointMarker(PickupPointMarker marker) {
        RemovePickupPointMarkerCommand command = new RemovePickupPointMarkerCommand(marker);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.removePickupPointMarker(marker);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Removes a pickup point bubble through its own command class, reaching attached views only.
     */
    @Override
    public void removePickupPointBubbleMarker(PickupPointBubble marker) {
        RemovePickupPointBubbleMarkerCommand command = new RemovePickupPointBubbleMarkerCommand(marker);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.removePickupPointBubbleMarker(marker);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Asks the attached views to move smoothly to the given pickup point. The marker object is
     * passed through as is.
     */
    @Override
    public void smoothMoveToPickupPoint(PickupPointMarker marker) {
        SmoothMoveToPickupPointCommand command = new SmoothMoveToPickupPointCommand(marker);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.smoothMoveToPickupPoint(marker);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Adds a pickup point marker on the views attached now; a view attached afterwards does not
     * get it from this call.
     */
    @Override
    public void addPickupPointMarker(PickupPointMarker marker) {
        AddPickupPointMarkerCommand command = new AddPickupPointMarkerCommand(marker);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.addPickupPointMarker(marker);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Hides a pickup point bubble with animation. Delivery follows SkipStrategy like the other
     * bubble calls.
     */
    @Override
    public void hidePickupPointBubbleMarkerWithAnim(PickupPointBubble marker) {
        HidePickupPointBubbleMarkerWithAnimCommand command = new HidePickupPointBubbleMarkerWithAnimCommand(marker);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.hidePickupPointBubbleMarkerWithAnim(marker);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Shows a pickup point bubble on the currently attached views.
     */
    @Override
    public void showPickupPointBubbleMarker(PickupPointBubble marker) {
        ShowPickupPointBubbleMarkerCommand command = new ShowPickupPointBubbleMarkerCommand(marker);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showPickupPointBubbleMarker(marker);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Adds a pickup point bubble; with no view attached, the bubble is dropped.
     */
    @Override
    public void addPickupPointBubbleMarker(PickupPointBubble marker) {
        AddPickupPointBubbleMarkerCommand command = new AddPickupPointBubbleMarkerCommand(marker);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.addPickupPointBubbleMarker(marker);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Shows a pickup point marker on the currently attached views only.
     */
    @Override
    public void showPickupPointMarker(PickupPointMarker marker) {
        ShowPickupPointMarkerCommand command = new ShowPickupPointMarkerCommand(marker);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showPickupPointMarker(marker);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Hides a pickup point marker. As with show, it reaches only the views present at call time.
     */
    @Override
    public void hidePickupPointMarker(PickupPointMarker marker) {
        HidePickupPointMarkerCommand command = new HidePickupPointMarkerCommand(marker);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.hidePickupPointMarker(marker);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The departure address object is forwarded unchanged through a SkipStrategy command, so it is
     * not restored on reattach.
     */
    @Override
    public void showDepartureAddress(ClientAddress address) {
        ShowDepartureAddressCommand command = new ShowDepartureAddressCommand(address);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showDepartureAddress(address);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The cost and short description text uses AddToEndSingleStrategy. The newest string is
     * replayed on every attach.
     */
    @Override
    public void setCostAndShortDescription(String description) {
        SetCostAndShortDescriptionCommand command = new SetCostAndShortDescriptionCommand(description);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.setCostAndShortDescription(description);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The options count arrives already formatted as a String and is forwarded as is.
     * AddToEndSingleStrategy replays only the last count.
     */
    @Override
    public void showOptionsCount(String count) {
        ShowOptionsCountCommand command = new ShowOptionsCountCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showOptionsCount(count);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Shows the order time delay text with SkipStrategy. Like its hide counterpart, it is not
     * replayed.
     */
    @Override
    public void showOrderTimeDelay(String delay) {
        ShowOrderTimeDelayCommand command = new ShowOrderTimeDelayCommand(delay);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showOrderTimeDelay(delay);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Disables the location button through a SkipStrategy command. Neither enabling nor disabling
     * is restored on attach.
     */
    @Override
    public void disableMyLocationButton() {
        DisableMyLocationButtonCommand command = new DisableMyLocationButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.disableMyLocationButton();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Show and hide of the add-address icon use separate AddToEndSingleStrategy classes, so both
     * can be queued. Calling show, hide and then show while detached leaves hide then show, and
     * replay ends with the icon shown.
     */
    @Override
    public void showAddAddressIcon() {
        ShowAddAddressIconCommand command = new ShowAddAddressIconCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showAddAddressIcon();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Passes a colour resource id through SetColorDestinationTextCommand, whose apply calls
     * setStatusColor. Only the latest id is replayed.
     */
    @Override
    public void setStatusColor(int colorRes) {
        SetColorDestinationTextCommand command = new SetColorDestinationTextCommand(colorRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.setStatusColor(colorRes);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Hiding the distance uses AddToEndSingleStrategy. Because showDistance has its own class,
     * replay runs whichever of the two was issued last, last.
     */
    @Override
    public void hideDistance() {
        HideDistanceCommand command = new HideDistanceCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.hideDistance();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The distance text is kept by AddToEndSingleStrategy, so the newest string replays on attach.
     */
    @Override
    public void showDistance(String distance) {
        ShowDistanceCommand command = new ShowDistanceCommand(distance);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showDistance(distance);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Hides the add-address icon; see showAddAddressIcon for how the two calls interleave in the
     * queue.
     */
    @Override
    public void hideAddAddressIcon() {
        HideAddAddressIconCommand command = new HideAddAddressIconCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.hideAddAddressIcon();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Shows bonuses through a SkipStrategy command, reaching only the views attached now.
     */
    @Override
    public void showBonuses() {
        ShowBonusesCommand command = new ShowBonusesCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showBonuses();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Routed through ShowTariffsCommand, whose apply calls showTariffDescriptionDialog. The list,
     * index and text are forwarded unchanged, and SkipStrategy means nothing is kept.
     */
    @Override
    public void showTariffDescriptionDialog(List<Tariff> tariffs, int selectedIndex, String description) {
        ShowTariffsCommand command = new ShowTariffsCommand(tariffs, selectedIndex, description);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showTariffDescriptionDialog(tariffs, selectedIndex, description);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Switching the tile source uses SkipStrategy, so a view attached later keeps whatever source
     * it sets up itself.
     */
    @Override
    public void setYandexTileSource() {
        SetYandexTileSourceCommand command = new SetYandexTileSourceCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.setYandexTileSource();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Default tile source, delivered the same way as the other tile-source switch, with no replay.
     */
    @Override
    public void setDefaultTileSource() {
        SetDefaultTileSourceCommand command = new SetDefaultTileSourceCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.setDefaultTileSource();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Shows the content state on the attached views only.
     */
    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showContent();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Map replacement uses OneExecutionStateStrategy. A replacement requested while detached runs
     * once on the next attach and is then removed.
     */
    @Override
    public void replaceMap(String map) {
        ReplaceMapCommand command = new ReplaceMapCommand(map);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.replaceMap(map);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Routed through ShowInvalidTokenCommand, whose apply calls showPriceChangeDialog. Under
     * SkipStrategy, the dialog is requested only from views present now.
     */
    @Override
    public void showPriceChangeDialog() {
        ShowInvalidTokenCommand command = new ShowInvalidTokenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showPriceChangeDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Routed through UpdateEstimateTokenCommand, whose apply calls reloadTariffs. SkipStrategy
     * means a detached screen is not asked to reload later.
     */
    @Override
    public void reloadTariffs() {
        UpdateEstimateTokenCommand command = new UpdateEstimateTokenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.reloadTariffs();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Switches the view to its booking state with SkipStrategy.
     */
    @Override
    public void showToBook() {
        ShowToBookCommand command = new ShowToBookCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showToBook();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Routed through ShowTariffDescriptionDialogCommand, whose apply calls updateTariffs. The
     * tariffs list, selected index and description pass through unchanged.
     */
    @Override
    public void updateTariffs(List<Tariff> tariffs, int selected, String description) {
        ShowTariffDescriptionDialogCommand command = new ShowTariffDescriptionDialogCommand(tariffs, selected, description);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.updateTariffs(tariffs, selected, description);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The city destination address text uses AddToEndSingleStrategy, so only the latest text is
     * replayed.
     */
    @Override
    public void setCityDestinationAddress(String address) {
        SetCityDestinationAddressCommand command = new SetCityDestinationAddressCommand(address);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.setCityDestinationAddress(address);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Hiding the city address is kept by AddToEndSingleStrategy and replayed on each attach.
     */
    @Override
    public void hideCityAddress() {
        HideCityAddressCommand command = new HideCityAddressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.hideCityAddress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses its own AddToEndSingleStrategy class, separate from setCityDestinationAddress. A set
     * followed by a hide therefore replays both, in that order.
     */
    @Override
    public void hideCityDestinationAddress() {
        HideCityDestinationAddressCommand command = new HideCityDestinationAddressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.hideCityDestinationAddress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Routed through RequestGeocodingPermissionCommand, whose apply calls
     * showGeocodingUnavailable. Under SkipStrategy it is not replayed.
     */
    @Override
    public void showGeocodingUnavailable() {
        RequestGeocodingPermissionCommand command = new RequestGeocodingPermissionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showGeocodingUnavailable();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Routed through RequestGpsPermissionCommand, whose apply calls showGpsUnavailable, and
     * delivered only to attached views.
     */
    @Override
    public void showGpsUnavailable() {
        RequestGpsPermissionCommand command = new RequestGpsPermissionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showGpsUnavailable();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Passes a string resource id rather than text. AddToEndSingleStrategy replays only the latest
     * id.
     */
    @Override
    public void setDestinationAddress(int stringResId) {
        SetDestinationAddressCommand command = new SetDestinationAddressCommand(stringResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.setDestinationAddress(stringResId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Forwards the address text and an int id. The command stores the text as addressText, and
     * SkipStrategy keeps nothing for later.
     */
    @Override
    public void showDestinationAddresses(String address, int id) {
        ShowDestinationAddressesCommand command = new ShowDestinationAddressesCommand(address, id);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderCreationMapView v : views) {
            v.showDestinationAddresses(address, id);
        }
        viewCommands.afterApply(command);
    }


    public class SetCopyrightOverlayPaddingBottomCommand extends ViewCommand<OrderCreationMapView> {
        public final float paddingBottom;

        SetCopyrightOverlayPaddingBottomCommand(float paddingBottom) {
            // The first argument is the command's tag and the second picks the strategy that
            // beforeApply and afterApply consult.
            super("setCopyrightOverlayPaddingBottom", OneExecutionStateStrategy.class);
            this.paddingBottom = paddingBottom;
        }

        /**
         * apply is not called anywhere in this class, since the forwarding methods call the view
         * directly. It is the hook Moxy uses when it hands a view a queued command.
         */
        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.setCopyrightOverlayPaddingBottom(paddingBottom);
        }
    }

    /**
     * Carries the dp padding. Because it uses SkipStrategy it is never queued, so apply is reached
     * only if something outside this class invokes it.
     */
    public class SetYCentrePaddingByDpCommand extends ViewCommand<OrderCreationMapView> {
        public final float paddingDp;

        SetYCentrePaddingByDpCommand(float paddingDp) {
            super("setYCentrePaddingByDp", SkipStrategy.class);
            this.paddingDp = paddingDp;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.setYCentrePaddingByDp(paddingDp);
        }
    }

    /**
     * Holds the point list and padding for an auto zoom. The list reference is stored as given.
     */
    public class SetAutoZoomCommand extends ViewCommand<OrderCreationMapView> {
        public final List<GeoPoint> points;
        public final float padding;

        SetAutoZoomCommand(List<GeoPoint> points, float padding) {
            super("setAutoZoom", SkipStrategy.class);
            this.points = points;
            this.padding = padding;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.setAutoZoom(points, padding);
        }
    }

    /**
     * Has no arguments; the command instance exists only so that the strategy can queue the clear.
     */
    public class ClearMapCommand extends ViewCommand<OrderCreationMapView> {
        ClearMapCommand() {
            super("clearMap", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.clearMap();
        }
    }

    /**
     * Holds both locations and the zoom level as final fields, so a stored command cannot be
     * changed after construction.
     */
    public class RestoreMapLocationAndZoomLevelCommand extends ViewCommand<OrderCreationMapView> {
        public final Location loc;
        public final Location targetLoc;
        public final double zoomLvl;

        RestoreMapLocationAndZoomLevelCommand(Location loc, Location targetLoc, double zoomLvl) {
            super("restoreMapLocationAndZoomLevel", SkipStrategy.class);
            this.loc = loc;
            this.targetLoc = targetLoc;
            this.zoomLvl = zoomLvl;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.restoreMapLocationAndZoomLevel(loc, targetLoc, zoomLvl);
        }
    }

    /**
     * Holds the polyline points and padding for one route display.
     */
    public class ShowRoutePolylineCommand extends ViewCommand<OrderCreationMapView> {
        public final List<GeoPoint> points;
        public final float padding;

        ShowRoutePolylineCommand(List<GeoPoint> points, float padding) {
            super("showRoutePolyline", SkipStrategy.class);
            this.points = points;
            this.padding = padding;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showRoutePolyline(points, padding);
        }
    }

    /**
     * Holds an index, stored as id, and a point for a circle address marker.
     */
    public class AddMarkersCircleAddressCommand extends ViewCommand<OrderCreationMapView> {
        public final int id;
        public final GeoPoint address;

        AddMarkersCircleAddressCommand(int id, GeoPoint address) {
            super("addMarkersCircleAddress", SkipStrategy.class);
            this.id = id;
            this.address = address;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.addMarkersCircleAddress(id, address);
        }
    }

    /**
     * Uses AddToEndSingleStrategy, so the queue never holds more than one instance of this class.
     */
    public class HideCurrentLocationMarkerCommand extends ViewCommand<OrderCreationMapView> {
        HideCurrentLocationMarkerCommand() {
            super("hideCurrentLocationMarker", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.hideCurrentLocationMarker();
        }
    }

    /**
     * Holds one flag marker model; SkipStrategy keeps it out of the queue.
     */
    public class AddFlagMarkerCommand extends ViewCommand<OrderCreationMapView> {
        public final CustomMarkerModel mapMarker;

        AddFlagMarkerCommand(CustomMarkerModel mapMarker) {
            super("addFlagMarker", SkipStrategy.class);
            this.mapMarker = mapMarker;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.addFlagMarker(mapMarker);
        }
    }

    /**
     * Has no fields; AddToEndSingleStrategy lets at most one zoom-in wait in the queue.
     */
    public class CameraZoomPlusCommand extends ViewCommand<OrderCreationMapView> {
        CameraZoomPlusCommand() {
            super("cameraZoomPlus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.cameraZoomPlus();
        }
    }

    /**
     * Has no fields; the zoom-out counterpart of the zoom-in command, with the same
     * single-instance queueing.
     */
    public class CameraZoomMinusCommand extends ViewCommand<OrderCreationMapView> {
        CameraZoomMinusCommand() {
            super("cameraZoomMinus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.cameraZoomMinus();
        }
    }

    /**
     * Holds one custom marker model for addCustomMarker.
     */
    public class AddCustomMarkerCommand extends ViewCommand<OrderCreationMapView> {
        public final CustomMarkerModel mapMarker;

        AddCustomMarkerCommand(CustomMarkerModel mapMarker) {
            super("addCustomMarker", SkipStrategy.class);
            this.mapMarker = mapMarker;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.addCustomMarker(mapMarker);
        }
    }

    /**
     * Holds the driver object and the hasDriver flag as one pair, so apply passes them on
     * together.
     */
    public class AddDriverMarkerCommand extends ViewCommand<OrderCreationMapView> {
        public final Driver marker;
        public final boolean hasDriver;

        AddDriverMarkerCommand(Driver marker, boolean hasDriver) {
            super("addDriverMarker", SkipStrategy.class);
            this.marker = marker;
            this.hasDriver = hasDriver;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.addDriverMarker(marker, hasDriver);
        }
    }

    /**
     * Holds the clickability boolean; a newer instance replaces an older one in the queue.
     */
    public class IsEnabledClickableCommand extends ViewCommand<OrderCreationMapView> {
        public final boolean canClick;

        IsEnabledClickableCommand(boolean canClick) {
            super("isEnabledClickable", AddToEndSingleStrategy.class);
            this.canClick = canClick;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.isEnabledClickable(canClick);
        }
    }

    /**
     * Holds a pickup point bubble to add. This and the next three bubble commands use
     * SkipStrategy.
     */
    public class AddPickupPointBubbleMarkerCommand extends ViewCommand<OrderCreationMapView> {
        public final PickupPointBubble marker;

        AddPickupPointBubbleMarkerCommand(PickupPointBubble marker) {
            super("addPickupPointBubbleMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.addPickupPointBubbleMarker(marker);
        }
    }

    /**
     * Holds a pickup point bubble to remove.
     */
    public class RemovePickupPointBubbleMarkerCommand extends ViewCommand<OrderCreationMapView> {
        public final PickupPointBubble marker;

        RemovePickupPointBubbleMarkerCommand(PickupPointBubble marker) {
            super("removePickupPointBubbleMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.removePickupPointBubbleMarker(marker);
        }
    }

    /**
     * Holds a pickup point bubble to show.
     */
    public class ShowPickupPointBubbleMarkerCommand extends ViewCommand<OrderCreationMapView> {
        public final PickupPointBubble marker;

        ShowPickupPointBubbleMarkerCommand(PickupPointBubble marker) {
            super("showPickupPointBubbleMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showPickupPointBubbleMarker(marker);
        }
    }

    /**
     * Holds a pickup point bubble to hide with animation.
     */
    public class HidePickupPointBubbleMarkerWithAnimCommand extends ViewCommand<OrderCreationMapView> {
        public final PickupPointBubble marker;

        HidePickupPointBubbleMarkerWithAnimCommand(PickupPointBubble marker) {
            super("hidePickupPointBubbleMarkerWithAnim", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.hidePickupPointBubbleMarkerWithAnim(marker);
        }
    }

    /**
     * Holds a pickup point marker to add; marker commands below also use SkipStrategy.
     */
    public class AddPickupPointMarkerCommand extends ViewCommand<OrderCreationMapView> {
        public final PickupPointMarker marker;

        AddPickupPointMarkerCommand(PickupPointMarker marker) {
            super("addPickupPointMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.addPickupPointMarker(marker);
        }
    }

    /**
     * Holds the pickup point marker that the camera should move to.
     */
    public class SmoothMoveToPickupPointCommand extends ViewCommand<OrderCreationMapView> {
        public final PickupPointMarker marker;

        SmoothMoveToPickupPointCommand(PickupPointMarker marker) {
            super("smoothMoveToPickupPoint", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.smoothMoveToPickupPoint(marker);
        }
    }

    /**
     * Holds a pickup point marker to remove.
     */
    public class RemovePickupPointMarkerCommand extends ViewCommand<OrderCreationMapView> {
        public final PickupPointMarker marker;

        RemovePickupPointMarkerCommand(PickupPointMarker marker) {
            super("removePickupPointMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.removePickupPointMarker(marker);
        }
    }

    /**
     * Holds a pickup point marker to hide.
     */
    public class HidePickupPointMarkerCommand extends ViewCommand<OrderCreationMapView> {
        public final PickupPointMarker marker;

        HidePickupPointMarkerCommand(PickupPointMarker marker) {
            super("hidePickupPointMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.hidePickupPointMarker(marker);
        }
    }

    /**
     * Holds a pickup point marker to show.
     */
    public class ShowPickupPointMarkerCommand extends ViewCommand<OrderCreationMapView> {
        public final PickupPointMarker marker;

        ShowPickupPointMarkerCommand(PickupPointMarker marker) {
            super("showPickupPointMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showPickupPointMarker(marker);
        }
    }

    /**
     * Holds one Location; only the newest instance stays queued.
     */
    public class UpdatePositionOfCurrentLocationMarkerCommand extends ViewCommand<OrderCreationMapView> {
        public final Location loc;

        UpdatePositionOfCurrentLocationMarkerCommand(Location loc) {
            super("updatePositionOfCurrentLocationMarker", AddToEndSingleStrategy.class);
            this.loc = loc;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.updatePositionOfCurrentLocationMarker(loc);
        }
    }

    /**
     * Holds the Location to show; OneExecutionStateStrategy removes it after its single delivery.
     */
    public class ShowCurrentLocationMarkerCommand extends ViewCommand<OrderCreationMapView> {
        public final Location loc;

        ShowCurrentLocationMarkerCommand(Location loc) {
            super("showCurrentLocationMarker", OneExecutionStateStrategy.class);
            this.loc = loc;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showCurrentLocationMarker(loc);
        }
    }

    /**
     * Holds the car marker to remove. This and the next three car commands are one-shot.
     */
    public class RemoveCarMarkerCommand extends ViewCommand<OrderCreationMapView> {
        public final Marker carMarker;

        RemoveCarMarkerCommand(Marker carMarker) {
            super("removeCarMarker", OneExecutionStateStrategy.class);
            this.carMarker = carMarker;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.removeCarMarker(carMarker);
        }
    }

    /**
     * Holds the car marker to add, stored in a field named markerOpt.
     */
    public class AddCarMarkerCommand extends ViewCommand<OrderCreationMapView> {
        public final Marker markerOpt;

        AddCarMarkerCommand(Marker markerOpt) {
            super("addCarMarker", OneExecutionStateStrategy.class);
            this.markerOpt = markerOpt;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.addCarMarker(markerOpt);
        }
    }

    /**
     * Holds the car marker to show.
     */
    public class ShowCarMarkerCommand extends ViewCommand<OrderCreationMapView> {
        public final Marker markerOpt;

        ShowCarMarkerCommand(Marker markerOpt) {
            super("showCarMarker", OneExecutionStateStrategy.class);
            this.markerOpt = markerOpt;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showCarMarker(markerOpt);
        }
    }

    /**
     * Holds the car marker to hide.
     */
    public class HideCarMarkerCommand extends ViewCommand<OrderCreationMapView> {
        public final Marker markerOpt;

        HideCarMarkerCommand(Marker markerOpt) {
            super("hideCarMarker", OneExecutionStateStrategy.class);
            this.markerOpt = markerOpt;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.hideCarMarker(markerOpt);
        }
    }

    /**
     * Holds route points; its apply calls buildRoute.
     */
    public class BuildRouteCommand extends ViewCommand<OrderCreationMapView> {
        public final List<GeoPoint> points;

        BuildRouteCommand(List<GeoPoint> points) {
            super("showRoutePoints", SkipStrategy.class);
            this.points = points;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.buildRoute(points);
        }
    }

    /**
     * Holds the target Location for the search-on-map camera move.
     */
    public class MoveMapToPointInSearchOnMapScreenCommand extends ViewCommand<OrderCreationMapView> {
        public final Location loc;

        MoveMapToPointInSearchOnMapScreenCommand(Location loc) {
            super("moveMapToPointInSearchOnMapScreen", OneExecutionStateStrategy.class);
            this.loc = loc;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.moveMapToPointInSearchOnMapScreen(loc);
        }
    }

    /**
     * Holds the target Location for a general camera move.
     */
    public class MoveMapToPointCommand extends ViewCommand<OrderCreationMapView> {
        public final Location loc;

        MoveMapToPointCommand(Location loc) {
            super("moveMapToPoint", OneExecutionStateStrategy.class);
            this.loc = loc;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.moveMapToPoint(loc);
        }
    }

    /**
     * Has no fields; one queued instance produces one restore.
     */
    public class RestoreCopyrightCommand extends ViewCommand<OrderCreationMapView> {
        RestoreCopyrightCommand() {
            super("restoreCopyright", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.restoreCopyright();
        }
    }

    /**
     * Holds tariffs, selected index and description; its apply calls showTariffDescriptionDialog.
     */
    public class ShowTariffsCommand extends ViewCommand<OrderCreationMapView> {
        public final List<Tariff> tariffs;
        public final int selectedIndex;
        public final String description;

        ShowTariffsCommand(List<Tariff> tariffs, int selectedIndex, String description) {
            super("showTariffs", SkipStrategy.class);
            this.tariffs = tariffs;
            this.selectedIndex = selectedIndex;
            this.description = description;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showTariffDescriptionDialog(tariffs, selectedIndex, description);
        }
    }

    /**
     * Has no fields; its apply calls showToOrder.
     */
    public class ShowToOrderCommand extends ViewCommand<OrderCreationMapView> {
        ShowToOrderCommand() {
            super("clearRoute", SkipStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showToOrder();
        }
    }

    /**
     * Holds marker points; its apply calls drawMarkers.
     */
    public class DrawMarkersCommand extends ViewCommand<OrderCreationMapView> {
        public final List<GeoPoint> points;

        DrawMarkersCommand(List<GeoPoint> points) {
            super("drawRoute", SkipStrategy.class);
            this.points = points;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.drawMarkers(points);
        }
    }

    /**
     * Has no fields and is never queued, because it uses SkipStrategy.
     */
    public class ShowContentCommand extends ViewCommand<OrderCreationMapView> {
        ShowContentCommand() {
            super("showContent", SkipStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Has no fields; its apply selects the Yandex tile source on the given view.
     */
    public class SetYandexTileSourceCommand extends ViewCommand<OrderCreationMapView> {
        SetYandexTileSourceCommand() {
            super("setYandexTileSource", SkipStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.setYandexTileSource();
        }
    }

    /**
     * Has no fields; its apply selects the default tile source.
     */
    public class SetDefaultTileSourceCommand extends ViewCommand<OrderCreationMapView> {
        SetDefaultTileSourceCommand() {
            super("setDefaultTileSource", SkipStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.setDefaultTileSource();
        }
    }

    /**
     * Has no fields; its apply shows the no-service-zone state.
     */
    public class ShowNoServiceZoneCommand extends ViewCommand<OrderCreationMapView> {
        ShowNoServiceZoneCommand() {
            super("showNoServiceZone", SkipStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showNoServiceZone();
        }
    }

    /**
     * Has no fields; its apply calls hideGpsInfo.
     */
    public class DisableGpsPermissionRequestCommand extends ViewCommand<OrderCreationMapView> {
        DisableGpsPermissionRequestCommand() {
            super("hideAll", SkipStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.hideGpsInfo();
        }
    }


    /**
     * Has no fields; its apply calls showGpsUnavailable.
     */
    public class RequestGpsPermissionCommand extends ViewCommand<OrderCreationMapView> {
        RequestGpsPermissionCommand() {
            super("hideTariffs", SkipStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showGpsUnavailable();
        }
    }

    /**
     * Has no fields; its apply calls showGeocodingUnavailable.
     */
    public class RequestGeocodingPermissionCommand extends ViewCommand<OrderCreationMapView> {
        RequestGeocodingPermissionCommand() {
            super("showNoTariffs", SkipStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showGeocodingUnavailable();
        }
    }

    /**
     * Has no fields; its apply enables the location button.
     */
    public class EnableMyLocationButtonCommand extends ViewCommand<OrderCreationMapView> {
        EnableMyLocationButtonCommand() {
            super("hideRoute", SkipStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.enableMyLocationButton();
        }
    }

    /**
     * Has no fields; its apply disables the location button.
     */
    public class DisableMyLocationButtonCommand extends ViewCommand<OrderCreationMapView> {
        DisableMyLocationButtonCommand() {
            super("showRetry", SkipStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.disableMyLocationButton();
        }
    }

    /**
     * Has no fields; its apply calls showPriceChangeDialog.
     */
    public class ShowInvalidTokenCommand extends ViewCommand<OrderCreationMapView> {
        ShowInvalidTokenCommand() {
            super("hideRoutePreview", SkipStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showPriceChangeDialog();
        }
    }

    /**
     * Holds the map string; OneExecutionStateStrategy keeps one instance per call until it is
     * delivered.
     */
    public class ReplaceMapCommand extends ViewCommand<OrderCreationMapView> {
        public final String map;

        ReplaceMapCommand(String map) {
            super("replaceMap", OneExecutionStateStrategy.class);
            this.map = map;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.replaceMap(map);
        }
    }

    /**
     * Has no fields; its apply shows the in-debt alert.
     */
    public class ShowAlertInDebtDialogCommand extends ViewCommand<OrderCreationMapView> {
        ShowAlertInDebtDialogCommand() {
            super("showNoRouteError", SkipStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showAlertInDebtDialog();
        }
    }

    /**
     * Holds tariffs, selected index and description; its apply calls updateTariffs.
     */
    public class ShowTariffDescriptionDialogCommand extends ViewCommand<OrderCreationMapView> {
        public final List<Tariff> tariffs;
        public final int selected;
        public final String description;

        ShowTariffDescriptionDialogCommand(List<Tariff> tariffs, int selected, String description) {
            super("updateTariffs", SkipStrategy.class);
            this.tariffs = tariffs;
            this.selected = selected;
            this.description = description;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.updateTariffs(tariffs, selected, description);
        }
    }

    /**
     * Has no fields; its apply calls showBonuses.
     */
    public class ShowBonusesCommand extends ViewCommand<OrderCreationMapView> {
        ShowBonusesCommand() {
            super("hideBottomSheet", SkipStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showBonuses();
        }
    }

    /**
     * Has no fields; its apply calls reloadTariffs.
     */
    public class UpdateEstimateTokenCommand extends ViewCommand<OrderCreationMapView> {
        UpdateEstimateTokenCommand() {
            super("showMapReady", SkipStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.reloadTariffs();
        }

    }

    /**
     * Has no fields; AddToEndSingleStrategy keeps at most one queued.
     */
    public class HideCityDestinationAddressCommand extends ViewCommand<OrderCreationMapView> {
        HideCityDestinationAddressCommand() {
            super("showRoutePreview", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.hideCityDestinationAddress();
        }
    }

    /**
     * Has no fields; at most one instance waits in the queue.
     */
    public class HideCityAddressCommand extends ViewCommand<OrderCreationMapView> {
        HideCityAddressCommand() {
            super("hideCityAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.hideCityAddress();
        }
    }

    /**
     * Holds the city destination address text; a newer instance replaces an older one.
     */
    public class SetCityDestinationAddressCommand extends ViewCommand<OrderCreationMapView> {
        public final String address;

        SetCityDestinationAddressCommand(String address) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.setCityDestinationAddress(address);
        }
    }

    /**
     * Holds a string resource id, not text, so the view resolves it.
     */
    public class SetDestinationAddressCommand extends ViewCommand<OrderCreationMapView> {
        public final int stringResId;

        SetDestinationAddressCommand(int stringResId) {
            super("showMessageRes", AddToEndSingleStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.setDestinationAddress(stringResId);
        }
    }

    /**
     * Holds a colour resource id; its apply calls setStatusColor.
     */
    public class SetColorDestinationTextCommand extends ViewCommand<OrderCreationMapView> {
        public final int colorRes;

        SetColorDestinationTextCommand(int colorRes) {
            super("setStatusColor", AddToEndSingleStrategy.class);
            this.colorRes = colorRes;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.setStatusColor(colorRes);
        }
    }

    /**
     * Has no fields; at most one queued hide for distance at a time.
     */
    public class HideDistanceCommand extends ViewCommand<OrderCreationMapView> {
        HideDistanceCommand() {
            super("closeScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.hideDistance();
        }
    }

    /**
     * Holds the distance text; only the newest instance stays queued.
     */
    public class ShowDistanceCommand extends ViewCommand<OrderCreationMapView> {
        public final String distance;

        ShowDistanceCommand(String distance) {
            super("showError", AddToEndSingleStrategy.class);
            this.distance = distance;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showDistance(distance);
        }
    }

    /**
     * Has no fields; its apply hides the add-address icon.
     */
    public class HideAddAddressIconCommand extends ViewCommand<OrderCreationMapView> {
        HideAddAddressIconCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.hideAddAddressIcon();
        }
    }

    /**
     * Has no fields; its apply shows the add-address icon.
     */
    public class ShowAddAddressIconCommand extends ViewCommand<OrderCreationMapView> {
        ShowAddAddressIconCommand() {
            super("clearTariffs", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showAddAddressIcon();
        }
    }
    /**
     * Has no fields; its apply calls showToBook.
     */
    public class ShowToBookCommand extends ViewCommand<OrderCreationMapView> {
        ShowToBookCommand() {
            super("hideLoader", SkipStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showToBook();
        }
    }
    /**
     * Holds address text and an int id, passed to showDestinationAddresses in that order.
     */
    public class ShowDestinationAddressesCommand extends ViewCommand<OrderCreationMapView> {
        public final String addressText;
        public final int id;

        ShowDestinationAddressesCommand(String addressText, int id) {
            super("showDestinationAddresses", SkipStrategy.class);
            this.addressText = addressText;
            this.id = id;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showDestinationAddresses(addressText, id);
        }
    }

    /**
     * Holds the client address object for the departure address.
     */
    public class ShowDepartureAddressCommand extends ViewCommand<OrderCreationMapView> {
        public final ClientAddress clientAddress;

        ShowDepartureAddressCommand(ClientAddress clientAddress) {
            super("showOrderPoint", SkipStrategy.class);
            this.clientAddress = clientAddress;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showDepartureAddress(clientAddress);
        }
    }

    /**
     * Has no fields; its apply hides the order time delay.
     */
    public class HideOrderTimeDelayCommand extends ViewCommand<OrderCreationMapView> {
        HideOrderTimeDelayCommand() {
            super("showEmptyState", SkipStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.hideOrderTimeDelay();
        }
    }

    /**
     * Holds the delay text; its apply calls showOrderTimeDelay.
     */
    public class ShowOrderTimeDelayCommand extends ViewCommand<OrderCreationMapView> {
        public final String delay;

        ShowOrderTimeDelayCommand(String delay) {
            super("showAddressHint", SkipStrategy.class);
            this.delay = delay;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showOrderTimeDelay(delay);
        }
    }

    /**
     * Holds the options count string; only the newest instance stays queued.
     */
    public class ShowOptionsCountCommand extends ViewCommand<OrderCreationMapView> {
        public final String count;

        ShowOptionsCountCommand(String count) {
            super("showEndAddress", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showOptionsCount(count);
        }
    }

    /**
     * Holds the visibility boolean; its apply calls setCommentCheckMarkVisible.
     */
    public class ShowOrHideCommentCheckMarkCommand extends ViewCommand<OrderCreationMapView> {
        public final boolean isVisible;

        ShowOrHideCommentCheckMarkCommand(boolean isVisible) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.setCommentCheckMarkVisible(isVisible);
        }
    }

    /**
     * Holds the cost and short description text.
     */
    public class SetCostAndShortDescriptionCommand extends ViewCommand<OrderCreationMapView> {
        public final String description;

        SetCostAndShortDescriptionCommand(String description) {
            super("showStartAddress", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.setCostAndShortDescription(description);
        }
    }

    /**
     * Holds one payment preference item; a newer item replaces the queued one.
     */
    public class ShowPayPreferCommand extends ViewCommand<OrderCreationMapView> {
        public final PreferenceItem item;

        ShowPayPreferCommand(PreferenceItem item) {
            super("showMapState", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.showPaymentPreference(item);
        }
    }

    /**
     * Holds the currency sign string.
     */
    public class SetCurrencySignCommand extends ViewCommand<OrderCreationMapView> {
        public final String currencySign;

        SetCurrencySignCommand(String currencySign) {
            super("showTitle", AddToEndSingleStrategy.class);
            this.currencySign = currencySign;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.setCurrencySign(currencySign);
        }
    }

    /**
     * Holds the menu visibility boolean; each instance is delivered once and then removed.
     */
    public class SetOrderDelayMenuStatusCommand extends ViewCommand<OrderCreationMapView> {
        public final boolean visible;

        SetOrderDelayMenuStatusCommand(boolean visible) {
            super("setOrderDelayMenuStatus", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.setOrderDelayMenuStatus(visible);
        }
    }

    /**
     * Has no fields; its apply removes the route.
     */
    public class RemoveRouteCommand extends ViewCommand<OrderCreationMapView> {
        RemoveRouteCommand() {
            super("removeRoute", SkipStrategy.class);
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.removeRoute();
        }
    }

    /**
     * Holds index, progress and point, passed to addPolylinePosition in the same order they were
     * given.
     */
    public class AddPolylinePositionCommand extends ViewCommand<OrderCreationMapView> {
        public final int index;
        public final float progress;
        public final GeoPoint point;

        AddPolylinePositionCommand(int index, float progress, GeoPoint point) {
            super("addPolylinePosition", SkipStrategy.class);
            this.index = index;
            this.progress = progress;
            this.point = point;
        }

        @Override
        public void apply(OrderCreationMapView mvpView) {
            mvpView.addPolylinePosition(index, progress, point);
        }
    }
}
