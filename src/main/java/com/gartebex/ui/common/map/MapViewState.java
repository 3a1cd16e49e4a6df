/*
 * Records each call made on the map view as a Moxy command and passes it on to every attached map
 * view, so a presenter can drive the map even while no view is attached. Each interface method
 * builds the matching inner command, gives it to the inherited viewCommands queue through
 * beforeApply, and returns early if no view is attached. Otherwise it calls the same method on
 * each attached view and then calls afterApply. The strategy named in each command's constructor
 * decides whether the queue drops the command, keeps it until one delivery, or keeps the newest of
 * its kind. When a view attaches, the library replays the queued commands in queue order through
 * their apply methods.
 */
package com.gartebex.ui.common.map;

import android.location.Location;

import com.gartebex.model.CustomMarkerModel;
import com.gartebex.model.Driver;
import com.gartebex.model.GeoPoint;
import com.gartebex.model.Marker;
import com.gartebex.model.PickupPointBubble;
import com.gartebex.model.PickupPointMarker;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Presenters call this class as if it were the view, because it implements MapMvpView, while the
 * views set and the viewCommands queue come from MvpViewState. Every inner command class is
 * non-static, so each command object also holds a reference to this view state for as long as it
 * sits in the queue.
 */
public class MapViewState extends MvpViewState<MapMvpView> implements MapMvpView {
    /**
     * Holds the car marker that a hide request refers to, so the request can be replayed to a view
     * that attaches later.
     */
    public class HideCarMarkerCommand
            extends ViewCommand<MapMvpView> {
        public final Marker car;

        HideCarMarkerCommand(Marker car) {
            // One-execution strategy: a hide issued while no view is attached waits in the queue
            // and goes once to the next attaching view. A hide issued while a view is attached is
            // removed from the queue straight after delivery.
            super("hideCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(MapMvpView view) {
            view.hideCarMarker(car);
        }
    }

    public class ShowNoServiceZoneCommand
            extends ViewCommand<MapMvpView> {
        ShowNoServiceZoneCommand() {
            // Skip strategy: a no-service-zone request made while no view is attached is dropped,
            // and a view that attaches later never receives it.
            super("showNoServiceZone", SkipStrategy.class);
        }

        @Override
        public void apply(MapMvpView view) {
            view.showNoServiceZone();
        }
    }

    public class ShowCurrentLocationMarkerCommand
            extends ViewCommand<MapMvpView> {
        /**
         * Only the reference is stored. If the caller changes the Location after the call, a
         * queued command is replayed with the changed values.
         */
        public final Location location;

        ShowCurrentLocationMarkerCommand(Location location) {
            // One-execution strategy, unlike the hide and update commands for the same marker.
            // After a replay, this show command leaves the queue while those two can remain.
            super("showCurrentLocationMarker", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(MapMvpView view) {
            view.showCurrentLocationMarker(location);
        }
    }

    public class RemoveCarMarkerCommand
            extends ViewCommand<MapMvpView> {
        public final Marker car;

        RemoveCarMarkerCommand(Marker car) {
            // The car add, remove, hide and show commands all use one-execution, so calls made
            // while detached are all replayed in call order. For example, addCarMarker(c) followed
            // by removeCarMarker(c) reaches the attaching view as an add and then a remove.
            super("removeCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(MapMvpView view) {
            view.removeCarMarker(car);
        }
    }

    public class RemovePickupPointMarkerCommand
            extends ViewCommand<MapMvpView> {
        public final PickupPointMarker pickupPoint;

        RemovePickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            // Skip strategy: removing a pickup point marker while no view is attached has no
            // effect on any later view.
            super("removePickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(MapMvpView view) {
            view.removePickupPointMarker(pickupPoint);
        }
    }

    public class RestoreMapLocationAndZoomLevelCommand
            extends ViewCommand<MapMvpView> {
        /**
         * Three values are forwarded together so the view receives location, target and zoom in a
         * single call rather than in separate steps.
         */
        public final Location location;
        public final Location target;
        public final double zoomLevel;

        RestoreMapLocationAndZoomLevelCommand(Location location, Location target, double zoomLevel) {
            // Skip strategy: a camera restore requested before a view attaches is lost. It is not
            // applied when a view attaches later.
            super("restoreMapLocationAndZoomLevel", SkipStrategy.class);
            this.location = location;
            this.target = target;
            this.zoomLevel = zoomLevel;
        }

        @Override
        public void apply(MapMvpView view) {
            view.restoreMapLocationAndZoomLevel(location, target, zoomLevel);
        }
    }

    public class HidePickupPointBubbleMarkerWithAnimCommand
            extends ViewCommand<MapMvpView> {
        public final PickupPointBubble point;

        HidePickupPointBubbleMarkerWithAnimCommand(PickupPointBubble point) {
            // Skip strategy, like the other pickup point bubble commands. Bubble show, hide and
            // remove requests therefore reach only the views attached at the moment of the call.
            super("hidePickupPointBubbleMarkerWithAnim", SkipStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(MapMvpView view) {
            view.hidePickupPointBubbleMarkerWithAnim(point);
        }
    }

    public class RemovePickupPointBubbleMarkerCommand
            extends ViewCommand<MapMvpView> {
        public final PickupPointBubble point;

        RemovePickupPointBubbleMarkerCommand(PickupPointBubble point) {
            super("removePickupPointBubbleMarker", SkipStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(MapMvpView view) {
            view.removePickupPointBubbleMarker(point);
        }
    }

    public class SetOrderDelayMenuStatusCommand
            extends ViewCommand<MapMvpView> {
        public final boolean enabled;

        SetOrderDelayMenuStatusCommand(boolean enabled) {
            // One-execution strategy: calls made while detached are all replayed in order. For
            // example, false and then true reach the attaching view as two calls, the last one
            // carrying true.
            super("setOrderDelayMenuStatus", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(MapMvpView view) {
            view.setOrderDelayMenuStatus(enabled);
        }
    }

    public class RestoreCopyrightCommand
            extends ViewCommand<MapMvpView> {
        RestoreCopyrightCommand() {
            // One-execution strategy with no arguments: each call while detached adds another
            // entry. Three calls are therefore replayed as three restoreCopyright calls.
            super("restoreCopyright", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MapMvpView view) {
            view.restoreCopyright();
        }
    }

    public class ShowContentCommand
            extends ViewCommand<MapMvpView> {
        ShowContentCommand() {
            // Skip strategy: a showContent issued before a view attaches is never replayed.
            super("showContent", SkipStrategy.class);
        }

        @Override
        public void apply(MapMvpView view) {
            view.showContent();
        }
    }

    public class IsEnabledClickableCommand
            extends ViewCommand<MapMvpView> {
        public final boolean enabled;

        IsEnabledClickableCommand(boolean enabled) {
            // Add-to-end-single strategy: each new call replaces any queued command of this kind.
            // Nothing removes it after delivery, so the newest flag is reapplied to every view
            // that attaches later. For example, true and then false leave only false, which each
            // later attaching view receives.
            super("isEnabledClickable", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(MapMvpView view) {
            view.isEnabledClickable(enabled);
        }
    }

    public class AddPolylinePositionCommand
            extends ViewCommand<MapMvpView> {
        /**
         * The index, offset and position are forwarded exactly as given, and no range or null
         * check happens on this path.
         */
        public final int index;
        public final float offset;
        public final GeoPoint position;

        AddPolylinePositionCommand(int index, float offset, GeoPoint position) {
            // Skip strategy: polyline positions added while no view is attached are lost. A view
            // that attaches later sees none of them.
            super("addPolylinePosition", SkipStrategy.class);
            this.index = index;
            this.offset = offset;
            this.position = position;
        }

        @Override
        public void apply(MapMvpView view) {
            view.addPolylinePosition(index, offset, position);
        }
    }

    public class AddPickupPointMarkerCommand
            extends ViewCommand<MapMvpView> {
        public final PickupPointMarker pickupPoint;

        AddPickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            // Skip strategy: a pickup point marker added while detached is not replayed, so a
            // later view lacks it unless it is added again.
            super("addPickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(MapMvpView view) {
            view.addPickupPointMarker(pickupPoint);
        }
    }

    public class AddFlagMarkerCommand
            extends ViewCommand<MapMvpView> {
        public final CustomMarkerModel marker;

        AddFlagMarkerCommand(CustomMarkerModel marker) {
            // Skip strategy, the same as the custom marker command that takes the same model type.
            super("addFlagMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(MapMvpView view) {
            view.addFlagMarker(marker);
        }
    }

    public class HideCurrentLocationMarkerCommand
            extends ViewCommand<MapMvpView> {
        HideCurrentLocationMarkerCommand() {
            // Add-to-end-single strategy, while showing this marker is one-execution. If a hide is
            // still queued, it is replayed on every later attach, even after a queued show has
            // been delivered and dropped.
            super("hideCurrentLocationMarker", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MapMvpView view) {
            view.hideCurrentLocationMarker();
        }
    }

    public class SetCopyrightOverlayPaddingBottomCommand
            extends ViewCommand<MapMvpView> {
        public final float padding;

        SetCopyrightOverlayPaddingBottomCommand(float padding) {
            // One-execution strategy: each padding value queued while detached is delivered in
            // call order to the attaching view and then removed.
            super("setCopyrightOverlayPaddingBottom", OneExecutionStateStrategy.class);
            this.padding = padding;
        }

        @Override
        public void apply(MapMvpView view) {
            view.setCopyrightOverlayPaddingBottom(padding);
        }
    }

    public class ShowRoutePolylineCommand
            extends ViewCommand<MapMvpView> {
        /**
         * The list reference is stored, not copied, so changes the caller makes to the list later
         * are visible to this command.
         */
        public final List<GeoPoint> points;
        public final float width;

        ShowRoutePolylineCommand(List<GeoPoint> points, float width) {
            // Skip strategy: a route drawn while no view is attached is not kept for later views.
            super("showRoutePolyline", SkipStrategy.class);
            this.points = points;
            this.width = width;
        }

        @Override
        public void apply(MapMvpView view) {
            view.showRoutePolyline(points, width);
        }
    }

    public class MoveMapToPointCommand
            extends ViewCommand<MapMvpView> {
        public final Location location;

        MoveMapToPointCommand(Location location) {
            // One-execution strategy without merging. For example, moveMapToPoint(A) and then
            // moveMapToPoint(B) while detached reach the attaching view as a move to A followed by
            // a move to B, and both are then removed.
            super("moveMapToPoint", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(MapMvpView view) {
            view.moveMapToPoint(location);
        }
    }

    public class SmoothMoveToPickupPointCommand
            extends ViewCommand<MapMvpView> {
        public final PickupPointMarker pickupPoint;

        SmoothMoveToPickupPointCommand(PickupPointMarker pickupPoint) {
            // Skip strategy: the smooth move happens only on views attached at call time.
            super("smoothMoveToPickupPoint", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(MapMvpView view) {
            view.smoothMoveToPickupPoint(pickupPoint);
        }
    }

    public class SetDefaultTileSourceCommand
            extends ViewCommand<MapMvpView> {
        SetDefaultTileSourceCommand() {
            // Skip strategy: a tile source change made while detached does not reach a later view.
            super("setDefaultTileSource", SkipStrategy.class);
        }

        @Override
        public void apply(MapMvpView view) {
            view.setDefaultTileSource();
        }
    }

    public class RemoveRouteCommand
            extends ViewCommand<MapMvpView> {
        RemoveRouteCommand() {
            // Skip strategy: a removeRoute call while detached has no effect, so a view that
            // attaches later keeps whatever route it already draws.
            super("removeRoute", SkipStrategy.class);
        }

        @Override
        public void apply(MapMvpView view) {
            view.removeRoute();
        }
    }

    public class HidePickupPointMarkerCommand
            extends ViewCommand<MapMvpView> {
        public final PickupPointMarker pickupPoint;

        HidePickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("hidePickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(MapMvpView view) {
            view.hidePickupPointMarker(pickupPoint);
        }
    }

    public class CameraZoomMinusCommand
            extends ViewCommand<MapMvpView> {
        CameraZoomMinusCommand() {
            // Add-to-end-single strategy with no removal after delivery. Three zoom-out calls
            // while detached leave a single queued command, so the attaching view gets one
            // zoom-out step. The same step is repeated on every later attach.
            super("cameraZoomMinus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MapMvpView view) {
            view.cameraZoomMinus();
        }
    }

    public class ShowPickupPointMarkerCommand
            extends ViewCommand<MapMvpView> {
        public final PickupPointMarker pickupPoint;

        ShowPickupPointMarkerCommand(PickupPointMarker pickupPoint) {
            super("showPickupPointMarker", SkipStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(MapMvpView view) {
            view.showPickupPointMarker(pickupPoint);
        }
    }

    public class UpdatePositionOfCurrentLocationMarkerCommand
            extends ViewCommand<MapMvpView> {
        public final Location location;

        UpdatePositionOfCurrentLocationMarkerCommand(Location location) {
            // Add-to-end-single strategy: only the newest location is kept. After updates with L1
            // and then L2, an attaching view receives just L2, and it receives L2 again on each
            // later attach.
            super("updatePositionOfCurrentLocationMarker", AddToEndSingleStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(MapMvpView view) {
            view.updatePositionOfCurrentLocationMarker(location);
        }
    }

    public class CameraZoomPlusCommand
            extends ViewCommand<MapMvpView> {
        CameraZoomPlusCommand() {
            // Zoom-in and zoom-out are separate kinds, so one of each can sit in the queue. They
            // are replayed in the order in which each was most recently queued.
            super("cameraZoomPlus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MapMvpView view) {
            view.cameraZoomPlus();
        }
    }

    public class AddCarMarkerCommand
            extends ViewCommand<MapMvpView> {
        public final Marker car;

        AddCarMarkerCommand(Marker car) {
            // One-execution strategy: a car added while detached is delivered once on attach,
            // together with any queued hide, show or remove for cars, in call order.
            super("addCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(MapMvpView view) {
            view.addCarMarker(car);
        }
    }

    public class SetTileSourceCommand
            extends ViewCommand<MapMvpView> {
        SetTileSourceCommand() {
            // The tag names the interface method this command invokes, not the class name.
            super("setYandexTileSource", SkipStrategy.class);
        }

        @Override
        public void apply(MapMvpView view) {
            view.setYandexTileSource();
        }
    }

    public class ReplaceMapCommand
            extends ViewCommand<MapMvpView> {
        /**
         * The map source string is forwarded unchanged, and nothing on this path checks it.
         */
        public final String mapSource;

        ReplaceMapCommand(String mapSource) {
            // One-execution strategy: every replaceMap call made while detached is replayed in
            // order, so the attaching view may replace its map several times in a row.
            super("replaceMap", OneExecutionStateStrategy.class);
            this.mapSource = mapSource;
        }

        @Override
        public void apply(MapMvpView view) {
            view.replaceMap(mapSource);
        }
    }

    public class SetAutoZoomCommand
            extends ViewCommand<MapMvpView> {
        public final List<GeoPoint> points;
        public final float zoom;

        SetAutoZoomCommand(List<GeoPoint> points, float zoom) {
            // Skip strategy: auto-zoom requests made before a view attaches are dropped. The list
            // is kept only by reference while the command exists.
            super("setAutoZoom", SkipStrategy.class);
            this.points = points;
            this.zoom = zoom;
        }

        @Override
        public void apply(MapMvpView view) {
            view.setAutoZoom(points, zoom);
        }
    }

    public class MoveMapToPointInSearchOnMapScreenCommand
            extends ViewCommand<MapMvpView> {
        public final Location location;

        MoveMapToPointInSearchOnMapScreenCommand(Location location) {
            // One-execution strategy, queued and replayed in the same way as moveMapToPoint but
            // forwarded to a different view method.
            super("moveMapToPointInSearchOnMapScreen", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(MapMvpView view) {
            view.moveMapToPointInSearchOnMapScreen(location);
        }
    }

    public class SetYCentrePaddingByDpCommand
            extends ViewCommand<MapMvpView> {
        public final float padding;

        SetYCentrePaddingByDpCommand(float padding) {
            // Skip strategy: the padding applies only to views attached when it is set.
            super("setYCentrePaddingByDp", SkipStrategy.class);
            this.padding = padding;
        }

        @Override
        public void apply(MapMvpView view) {
            view.setYCentrePaddingByDp(padding);
        }
    }

    public class ShowPickupPointBubbleMarkerCommand
            extends ViewCommand<MapMvpView> {
        public final PickupPointBubble point;

        ShowPickupPointBubbleMarkerCommand(PickupPointBubble point) {
            super("showPickupPointBubbleMarker", SkipStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(MapMvpView view) {
            view.showPickupPointBubbleMarker(point);
        }
    }

    public class AddMarkersCircleAddressCommand
            extends ViewCommand<MapMvpView> {
        public final int index;
        public final GeoPoint position;

        AddMarkersCircleAddressCommand(int index, GeoPoint position) {
            // Skip strategy: index and position are forwarded as given, and circle address markers
            // added while detached are not replayed.
            super("addMarkersCircleAddress", SkipStrategy.class);
            this.index = index;
            this.position = position;
        }

        @Override
        public void apply(MapMvpView view) {
            view.addMarkersCircleAddress(index, position);
        }
    }

    public class ClearMapCommand
            extends ViewCommand<MapMvpView> {
        ClearMapCommand() {
            // One-execution strategy: its place in the queue follows call order among the other
            // one-execution commands. A clearMap queued after an addCarMarker is replayed after
            // that add, and skip commands issued around it are not queued at all.
            super("clearMap", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MapMvpView view) {
            view.clearMap();
        }
    }

    public class AddCustomMarkerCommand
            extends ViewCommand<MapMvpView> {
        public final CustomMarkerModel marker;

        AddCustomMarkerCommand(CustomMarkerModel marker) {
            // Skip strategy: custom markers added while no view is attached are lost.
            super("addCustomMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(MapMvpView view) {
            view.addCustomMarker(marker);
        }
    }

    public class AddPickupPointBubbleMarkerCommand
            extends ViewCommand<MapMvpView> {
        public final PickupPointBubble point;

        AddPickupPointBubbleMarkerCommand(PickupPointBubble point) {
            // Skip strategy: bubble markers added before attach are never shown by a later view.
            super("addPickupPointBubbleMarker", SkipStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(MapMvpView view) {
            view.addPickupPointBubbleMarker(point);
        }
    }

    public class AddDriverMarkerCommand
            extends ViewCommand<MapMvpView> {
        public final Driver driver;
        public final boolean withAnim;

        AddDriverMarkerCommand(Driver driver, boolean withAnim) {
            // Skip strategy: the driver and animation flag go only to views attached at call time,
            // and withAnim is passed through unchanged.
            super("addDriverMarker", SkipStrategy.class);
            this.driver = driver;
            this.withAnim = withAnim;
        }

        @Override
        public void apply(MapMvpView view) {
            view.addDriverMarker(driver, withAnim);
        }
    }

    public class ShowCarMarkerCommand
            extends ViewCommand<MapMvpView> {
        public final Marker car;

        ShowCarMarkerCommand(Marker car) {
            // One-execution strategy: a show issued while detached is delivered once to the
            // attaching view, in order with the other car commands.
            super("showCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(MapMvpView view) {
            view.showCarMarker(car);
        }
    }

    @Override
    public void hideCarMarker(Marker car) {
        HideCarMarkerCommand command = new HideCarMarkerCommand(car);
        // beforeApply must run before the view check, so that one-execution and add-to-end-single
        // commands are queued even when no view is attached. The skip strategy leaves the queue
        // unchanged here.
        this.viewCommands.beforeApply(command);

        // hasNotView is true when no view is attached. Returning here skips afterApply, so a
        // one-execution command stays queued until the next view attaches.
        if (hasNotView()) {
            return;
        }

        // Each attached view is called directly, which has the same effect as command.apply. If a
        // view throws, the loop stops and afterApply is never reached.
        for (MapMvpView view : views) {
            view.hideCarMarker(car);
        }

        // For one-execution commands this removes the command that was just delivered. For the
        // other two strategies it leaves the queue unchanged.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showNoServiceZone() {
        ShowNoServiceZoneCommand command = new ShowNoServiceZoneCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.showNoServiceZone();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCurrentLocationMarker(Location location) {
        ShowCurrentLocationMarkerCommand command = new ShowCurrentLocationMarkerCommand(location);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.showCurrentLocationMarker(location);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void removeCarMarker(Marker car) {
        RemoveCarMarkerCommand command = new RemoveCarMarkerCommand(car);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.removeCarMarker(car);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void removePickupPointMarker(PickupPointMarker pickupPoint) {
        RemovePickupPointMarkerCommand command = new RemovePickupPointMarkerCommand(pickupPoint);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.removePickupPointMarker(pickupPoint);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void restoreMapLocationAndZoomLevel(Location location, Location target, double zoomLevel) {
        // With several attached views, each one receives the same location, target and zoom. A
        // call with no view attached does nothing, because this command is skipped.
        RestoreMapLocationAndZoomLevelCommand command = new RestoreMapLocationAndZoomLevelCommand(location, target, zoomLevel);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.restoreMapLocationAndZoomLevel(location, target, zoomLevel);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hidePickupPointBubbleMarkerWithAnim(PickupPointBubble point) {
        HidePickupPointBubbleMarkerWithAnimCommand command = new HidePickupPointBubbleMarkerWithAnimCommand(point);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.hidePickupPointBubbleMarkerWithAnim(point);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void addFlagMarker(CustomMarkerModel marker) {
        AddFlagMarkerCommand command = new AddFlagMarkerCommand(marker);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.addFlagMarker(marker);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void removePickupPointBubbleMarker(PickupPointBubble point) {
        RemovePickupPointBubbleMarkerCommand command = new RemovePickupPointBubbleMarkerCommand(point);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.removePickupPointBubbleMarker(point);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void addPickupPointBubbleMarker(PickupPointBubble point) {
        AddPickupPointBubbleMarkerCommand command = new AddPickupPointBubbleMarkerCommand(point);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.addPickupPointBubbleMarker(point);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void replaceMap(String mapSource) {
        // The same mapSource instance is given to every attached view and is kept in the queue
        // only until delivery.
        ReplaceMapCommand command = new ReplaceMapCommand(mapSource);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.replaceMap(mapSource);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPickupPointBubbleMarker(PickupPointBubble point) {
        ShowPickupPointBubbleMarkerCommand command = new ShowPickupPointBubbleMarkerCommand(point);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.showPickupPointBubbleMarker(point);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void addDriverMarker(Driver driver, boolean withAnim) {
        AddDriverMarkerCommand command = new AddDriverMarkerCommand(driver, withAnim);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.addDriverMarker(driver, withAnim);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void updatePositionOfCurrentLocationMarker(Location location) {
        // When no view is attached, the queue still ends up holding this newest location,
        // replacing any older one before the early return.
        UpdatePositionOfCurrentLocationMarkerCommand command = new UpdatePositionOfCurrentLocationMarkerCommand(location);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.updatePositionOfCurrentLocationMarker(location);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setOrderDelayMenuStatus(boolean enabled) {
        SetOrderDelayMenuStatusCommand command = new SetOrderDelayMenuStatusCommand(enabled);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.setOrderDelayMenuStatus(enabled);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void restoreCopyright() {
        RestoreCopyrightCommand command = new RestoreCopyrightCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.restoreCopyright();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void cameraZoomMinus() {
        // The command is queued by beforeApply even when a view is attached, which is why later
        // attaches repeat the zoom-out step.
        CameraZoomMinusCommand command = new CameraZoomMinusCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.cameraZoomMinus();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void moveMapToPoint(Location location) {
        // With no view attached, each call adds another queued move rather than replacing the last
        // one.
        MoveMapToPointCommand command = new MoveMapToPointCommand(location);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.moveMapToPoint(location);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void smoothMoveToPickupPoint(PickupPointMarker pickupPoint) {
        SmoothMoveToPickupPointCommand command = new SmoothMoveToPickupPointCommand(pickupPoint);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.smoothMoveToPickupPoint(pickupPoint);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void addPickupPointMarker(PickupPointMarker pickupPoint) {
        AddPickupPointMarkerCommand command = new AddPickupPointMarkerCommand(pickupPoint);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.addPickupPointMarker(pickupPoint);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hidePickupPointMarker(PickupPointMarker pickupPoint) {
        HidePickupPointMarkerCommand command = new HidePickupPointMarkerCommand(pickupPoint);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.hidePickupPointMarker(pickupPoint);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void removeRoute() {
        RemoveRouteCommand command = new RemoveRouteCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.removeRoute();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void addPolylinePosition(int i, float f, GeoPoint geoPoint) {
        // The arguments i and f become the command's index and offset, and geoPoint becomes its
        // position, each forwarded without change.
        AddPolylinePositionCommand command = new AddPolylinePositionCommand(i, f, geoPoint);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.addPolylinePosition(i, f, geoPoint);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setYCentrePaddingByDp(float f) {
        SetYCentrePaddingByDpCommand command = new SetYCentrePaddingByDpCommand(f);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.setYCentrePaddingByDp(f);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void addCarMarker(Marker car) {
        AddCarMarkerCommand command = new AddCarMarkerCommand(car);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.addCarMarker(car);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setAutoZoom(List<GeoPoint> list, float f) {
        // The list and zoom go to the views exactly as received, and the caller keeps ownership of
        // the list.
        SetAutoZoomCommand command = new SetAutoZoomCommand(list, f);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.setAutoZoom(list, f);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideCurrentLocationMarker() {
        HideCurrentLocationMarkerCommand command = new HideCurrentLocationMarkerCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.hideCurrentLocationMarker();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setCopyrightOverlayPaddingBottom(float f) {
        SetCopyrightOverlayPaddingBottomCommand command = new SetCopyrightOverlayPaddingBottomCommand(f);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.setCopyrightOverlayPaddingBottom(f);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showRoutePolyline(List<GeoPoint> list, float f) {
        ShowRoutePolylineCommand command = new ShowRoutePolylineCommand(list, f);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.showRoutePolyline(list, f);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setDefaultTileSource() {
        SetDefaultTileSourceCommand command = new SetDefaultTileSourceCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.setDefaultTileSource();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.showContent();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void moveMapToPointInSearchOnMapScreen(Location location) {
        MoveMapToPointInSearchOnMapScreenCommand command = new MoveMapToPointInSearchOnMapScreenCommand(location);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.moveMapToPointInSearchOnMapScreen(location);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void clearMap() {
        // An attached view clears at once. Without a view, the clear is held and replayed once
        // when a view attaches.
        ClearMapCommand command = new ClearMapCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.clearMap();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void addMarkersCircleAddress(int i, GeoPoint geoPoint) {
        // The arguments i and geoPoint become the command's index and position, and they are
        // forwarded only to views attached now.
        AddMarkersCircleAddressCommand command = new AddMarkersCircleAddressCommand(i, geoPoint);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.addMarkersCircleAddress(i, geoPoint);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setYandexTileSource() {
        // The command class name differs from this method's name, but the tag and the forwarded
        // call both match the method.
        SetTileSourceCommand command = new SetTileSourceCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.setYandexTileSource();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void addCustomMarker(CustomMarkerModel customMarkerModel) {
        AddCustomMarkerCommand command = new AddCustomMarkerCommand(customMarkerModel);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.addCustomMarker(customMarkerModel);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPickupPointMarker(PickupPointMarker pickupPoint) {
        ShowPickupPointMarkerCommand command = new ShowPickupPointMarkerCommand(pickupPoint);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.showPickupPointMarker(pickupPoint);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void isEnabledClickable(boolean enabled) {
        // The flag is both sent to current views and kept as the single queued value for this kind
        // of command.
        IsEnabledClickableCommand command = new IsEnabledClickableCommand(enabled);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.isEnabledClickable(enabled);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void cameraZoomPlus() {
        // Like cameraZoomMinus, this zoom command stays queued after delivery, so views that
        // attach later also receive one zoom-in step.
        CameraZoomPlusCommand command = new CameraZoomPlusCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.cameraZoomPlus();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCarMarker(Marker car) {
        // Car show requests made while detached join the ordered queue and are dropped once a view
        // has received them.
        ShowCarMarkerCommand command = new ShowCarMarkerCommand(car);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MapMvpView view : views) {
            view.showCarMarker(car);
        }

        this.viewCommands.afterApply(command);
    }
}
