/*
 * Queues map drawing commands and forwards them to Moxy views. Each interface method wraps its
 * arguments in a ViewCommand and hands it to the shared viewCommands queue through beforeApply. It
 * then calls the same method on every view in views and finishes with afterApply. Because queueing
 * happens before the hasNotView() check, a call made while no view is attached can still reach a
 * later view, but only if its strategy kept the command. SkipStrategy commands are never queued,
 * OneExecutionStateStrategy commands are dropped once delivered, and AddToEndSingleStrategy
 * commands stay queued, each replacing any earlier command of its own type.
 */
package com.gartebex.ui.common.map.mapImplementation;

import android.location.Location;

import com.gartebex.model.CustomMarkerModel;
import com.gartebex.model.Driver;
import com.gartebex.model.GeoPoint;
import com.gartebex.model.Marker;
import com.gartebex.model.PickupPointBubble;
import com.gartebex.model.PickupPointMarker;
import com.gartebex.ui.common.map.MapMvpViewState;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class MapViewState extends MapMvpViewState<MapImplementationView> implements MapImplementationView {
    /**
     * Queued under OneExecutionStateStrategy: with no view attached, the command waits in
     * viewCommands, is applied once to the next view, and is then removed, so a later reattach
     * does not hide the marker again.
     */
    @Override
    public void hideCarMarker(Marker car) {
        HideCarMarkerCommand command = new HideCarMarkerCommand(car);
        // beforeApply must run before the hasNotView() check; moving it below the return would
        // lose every call made while the screen is detached.
        viewCommands.beforeApply(command);

        // Returning here also skips afterApply, so a one-shot command stays queued instead of
        // being marked as delivered and removed.
        if (hasNotView()) return;

        // The loop calls each view directly with the same argument reference; command.apply is
        // only used when the queue replays commands to a view that attaches later.
        for (MapImplementationView view : views) {
            view.hideCarMarker(car);
        }

        // afterApply runs only after every attached view got the call; for
        // OneExecutionStateStrategy this is the step that drops the command from the queue.
        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy leaves the queue untouched, so with no view attached this call is lost and a
     * view attaching later is not told to show the zone.
     */
    @Override
    public void showNoServiceZone() {
        ShowNoServiceZoneCommand command = new ShowNoServiceZoneCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.showNoServiceZone();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: once delivered, this command is gone, so a view that reattaches later is not given
     * the marker again by this command. Only updatePositionOfCurrentLocationMarker and
     * hideCurrentLocationMarker stay queued for such a view.
     */
    @Override
    public void showCurrentLocationMarker(Location location) {
        ShowCurrentLocationMarkerCommand command = new ShowCurrentLocationMarkerCommand(location);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.showCurrentLocationMarker(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * If addCarMarker and removeCarMarker are both called for a car while detached, both one-shot
     * commands wait in call order, so the next view runs add and then remove.
     */
    @Override
    public void removeCarMarker(Marker car) {
        RemoveCarMarkerCommand command = new RemoveCarMarkerCommand(car);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.removeCarMarker(car);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Not queued: with no view attached, the removal reaches no view and is not replayed later, so
     * callers must repeat it once a view is present.
     */
    @Override
    public void removePickupPointMarker(PickupPointMarker point) {
        RemovePickupPointMarkerCommand command = new RemovePickupPointMarkerCommand(point);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.removePickupPointMarker(point);
        }

        viewCommands.afterApply(command);
    }

    /**
     * location, target and zoom travel together in one command. Under SkipStrategy they matter
     * only for views attached at the moment of the call.
     */
    @Override
    public void restoreMapLocationAndZoomLevel(Location location, Location target, double zoom) {
        RestoreMapLocationAndZoomLevelCommand command = new RestoreMapLocationAndZoomLevelCommand(location, target, zoom);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.restoreMapLocationAndZoomLevel(location, target, zoom);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Like the other pickup point bubble calls, this uses SkipStrategy and acts only on currently
     * attached views.
     */
    @Override
    public void hidePickupPointBubbleMarkerWithAnim(PickupPointBubble bubble) {
        HidePickupPointBubbleMarkerWithAnimCommand command = new HidePickupPointBubbleMarkerWithAnimCommand(bubble);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.hidePickupPointBubbleMarkerWithAnim(bubble);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skipped while detached: a flag marker added with no view attached is never drawn by a view
     * that attaches later.
     */
    @Override
    public void addFlagMarker(CustomMarkerModel marker) {
        AddFlagMarkerCommand command = new AddFlagMarkerCommand(marker);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.addFlagMarker(marker);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Not queued, so a removal and an earlier add made while detached are both lost rather than
     * cancelling out in the queue.
     */
    @Override
    public void removePickupPointBubbleMarker(PickupPointBubble bubble) {
        RemovePickupPointBubbleMarkerCommand command = new RemovePickupPointBubbleMarkerCommand(bubble);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.removePickupPointBubbleMarker(bubble);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: the bubble is added only to views attached now; nothing is replayed for later
     * views.
     */
    @Override
    public void addPickupPointBubbleMarker(PickupPointBubble bubble) {
        AddPickupPointBubbleMarkerCommand command = new AddPickupPointBubbleMarkerCommand(bubble);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.addPickupPointBubbleMarker(bubble);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot and queued in call order: a map replacement requested while detached is applied to
     * the next view before any one-shot command issued after it.
     */
    @Override
    public void replaceMap(String mapName) {
        ReplaceMapCommand command = new ReplaceMapCommand(mapName);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.replaceMap(mapName);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Acts on attached views only; the queue keeps no copy for replay.
     */
    @Override
    public void showPickupPointBubbleMarker(PickupPointBubble bubble) {
        ShowPickupPointBubbleMarkerCommand command = new ShowPickupPointBubbleMarkerCommand(bubble);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.showPickupPointBubbleMarker(bubble);
        }

        viewCommands.afterApply(command);
    }

    /**
     * driver and animated are both captured in the command, but SkipStrategy means a view
     * attaching later gets neither.
     */
    @Override
    public void addDriverMarker(Driver driver, boolean animated) {
        AddDriverMarkerCommand command = new AddDriverMarkerCommand(driver, animated);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.addDriverMarker(driver, animated);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the newest position stays queued. Each call removes an earlier command of this type
     * before adding itself, and afterApply keeps it in place. Example: updates with locations A, B
     * and C while detached leave only C, and every view that attaches afterwards is moved to C.
     */
    @Override
    public void updatePositionOfCurrentLocationMarker(Location location) {
        UpdatePositionOfCurrentLocationMarkerCommand command = new UpdatePositionOfCurrentLocationMarkerCommand(location);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.updatePositionOfCurrentLocationMarker(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot with a boolean: true then false while detached leaves both commands queued. The
     * next view receives true then false and ends disabled, after which both commands are dropped.
     */
    @Override
    public void setOrderDelayMenuStatus(boolean enabled) {
        SetOrderDelayMenuStatusCommand command = new SetOrderDelayMenuStatusCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.setOrderDelayMenuStatus(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void restoreCopyright() {
        RestoreCopyrightCommand command = new RestoreCopyrightCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.restoreCopyright();
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy replaces only commands of this same type. Minus, plus, minus leaves a
     * queue of plus then minus, so a reattaching view zooms in once and then out once. Because
     * these commands are never removed after delivery, every reattach replays them.
     */
    @Override
    public void cameraZoomMinus() {
        CameraZoomMinusCommand command = new CameraZoomMinusCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.cameraZoomMinus();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: a move requested while detached happens once on the next view; later reattaches do
     * not move the map again.
     */
    @Override
    public void moveMapToPoint(Location location) {
        MoveMapToPointCommand command = new MoveMapToPointCommand(location);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.moveMapToPoint(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: the smooth move runs only on views attached now.
     */
    @Override
    public void smoothMoveToPickupPoint(PickupPointMarker point) {
        SmoothMoveToPickupPointCommand command = new SmoothMoveToPickupPointCommand(point);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.smoothMoveToPickupPoint(point);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Adding a pickup point while detached is not queued, so later views do not get this marker
     * from the queue.
     */
    @Override
    public void addPickupPointMarker(PickupPointMarker point) {
        AddPickupPointMarkerCommand command = new AddPickupPointMarkerCommand(point);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.addPickupPointMarker(point);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Acts on attached views only and leaves the queue unchanged.
     */
    @Override
    public void hidePickupPointMarker(PickupPointMarker point) {
        HidePickupPointMarkerCommand command = new HidePickupPointMarkerCommand(point);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.hidePickupPointMarker(point);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A route removal made while detached is dropped, so the queue holds no command that clears a
     * route on a later view.
     */
    @Override
    public void removeRoute() {
        RemoveRouteCommand command = new RemoveRouteCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.removeRoute();
        }

        viewCommands.afterApply(command);
    }

    /**
     * index, order and position are forwarded as given, with no checks here. The point is added
     * only to views attached at the moment of the call.
     */
    @Override
    public void addPolylinePosition(int index, float order, GeoPoint position) {
        AddPolylinePositionCommand command = new AddPolylinePositionCommand(index, order, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.addPolylinePosition(index, order, position);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Not queued, so a view attaching later keeps whatever padding it has and does not get this dp
     * value.
     */
    @Override
    public void setYCentrePaddingByDp(float dp) {
        SetYCentrePaddingByDpCommand command = new SetYCentrePaddingByDpCommand(dp);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.setYCentrePaddingByDp(dp);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot and ordered with removeCarMarker and hideCarMarker, which share the same strategy.
     * A detached add, hide and remove therefore replay in that order on the next view.
     */
    @Override
    public void addCarMarker(Marker car) {
        AddCarMarkerCommand command = new AddCarMarkerCommand(car);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.addCarMarker(car);
        }

        viewCommands.afterApply(command);
    }

    /**
     * geoPointList is passed as the same reference to every view. Because SkipStrategy does not
     * queue the command, the list is not retained for replay.
     */
    @Override
    public void setAutoZoom(List<GeoPoint> geoPointList, float zoom) {
        SetAutoZoomCommand command = new SetAutoZoomCommand(geoPointList, zoom);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.setAutoZoom(geoPointList, zoom);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Persists in the queue while showCurrentLocationMarker is one-shot. After both have been
     * delivered, a reattaching view replays only the hide, so the marker stays hidden until
     * showCurrentLocationMarker is called again.
     */
    @Override
    public void hideCurrentLocationMarker() {
        HideCurrentLocationMarkerCommand command = new HideCurrentLocationMarkerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.hideCurrentLocationMarker();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: the padding is applied once, to the attached views or to the next view if none is
     * attached, then dropped.
     */
    @Override
    public void setCopyrightOverlayPaddingBottom(float padding) {
        SetCopyrightOverlayPaddingBottomCommand command = new SetCopyrightOverlayPaddingBottomCommand(padding);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.setCopyrightOverlayPaddingBottom(padding);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Sent only to attached views; a polyline shown while detached is not redrawn for later views
     * by the queue.
     */
    @Override
    public void showRoutePolyline(List<GeoPoint> geoPointList, float widthPolyline) {
        ShowRoutePolylineCommand command = new ShowRoutePolylineCommand(geoPointList, widthPolyline);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.showRoutePolyline(geoPointList, widthPolyline);
        }

        viewCommands.afterApply(command);
    }

    /**
     * setDefaultTileSource and setYandexTileSource both use SkipStrategy, so the queue keeps no
     * record of which source was chosen last.
     */
    @Override
    public void setDefaultTileSource() {
        SetDefaultTileSourceCommand command = new SetDefaultTileSourceCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.setDefaultTileSource();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: a showContent call made while detached has no effect on views that attach
     * later.
     */
    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Same one-shot queueing as moveMapToPoint, under its own tag and command class.
     */
    @Override
    public void moveMapToPointInSearchOnMapScreen(Location location) {
        MoveMapToPointInSearchOnMapScreenCommand command = new MoveMapToPointInSearchOnMapScreenCommand(location);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.moveMapToPointInSearchOnMapScreen(location);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with the other one-shot commands in call order. A clearMap issued while detached runs
     * on the next view after the one-shot commands queued before it and before those queued after
     * it.
     */
    @Override
    public void clearMap() {
        ClearMapCommand command = new ClearMapCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.clearMap();
        }

        viewCommands.afterApply(command);
    }

    /**
     * index and position are forwarded unchanged. Not queued, so the circle marker appears only on
     * attached views.
     */
    @Override
    public void addMarkersCircleAddress(int index, GeoPoint position) {
        AddMarkersCircleAddressCommand command = new AddMarkersCircleAddressCommand(index, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MapImplementationView view : views) {
            view.addMarkersCircleAddress(index, position);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Skipped while detached, like setDefaultTileSource; neither tile source call is replayed to a
     * later view.
     */
    @Override
    public void setYandexTileSource() {
        SetYandexTileSourceCommand command = new SetYandexTileSourceCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (MapImplementationView view : views) {
            view.setYandexTileSource();
        }
        viewCommands.afterApply(command);
    }

    /**
     * A custom marker added with no view attached is not drawn by views that attach afterwards.
     */
    @Override
    public void addCustomMarker(CustomMarkerModel marker) {
        AddCustomMarkerCommand command = new AddCustomMarkerCommand(marker);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (MapImplementationView view : views) {
            view.addCustomMarker(marker);
        }
        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: only currently attached views show the marker.
     */
    @Override
    public void showPickupPointMarker(PickupPointMarker point) {
        ShowPickupPointMarkerCommand command = new ShowPickupPointMarkerCommand(point);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (MapImplementationView view : views) {
            view.showPickupPointMarker(point);
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps just the latest enabled value queued and replays it on every
     * attach. Example: false then true leaves only true in the queue.
     */
    @Override
    public void isEnabledClickable(boolean enabled) {
        SetClickableCommand command = new SetClickableCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (MapImplementationView view : views) {
            view.isEnabledClickable(enabled);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queued like cameraZoomMinus but under a different command class, so each keeps its own
     * latest entry and neither replaces the other.
     */
    @Override
    public void cameraZoomPlus() {
        CameraZoomPlusCommand command = new CameraZoomPlusCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (MapImplementationView view : views) {
            view.cameraZoomPlus();
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot, like the other car marker calls, so it is delivered to a view once and then
     * dropped from the queue.
     */
    @Override
    public void showCarMarker(Marker car) {
        ShowCarMarkerCommand command = new ShowCarMarkerCommand(car);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (MapImplementationView view : views) {
            view.showCarMarker(car);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each nested command stores its call's arguments in final fields and replays the call in
     * apply. As an inner class, each instance also holds a reference to this MapViewState.
     */
    public class ShowCarMarkerCommand extends ViewCommand<MapImplementationView> {
        public final Marker car;

        ShowCarMarkerCommand(Marker car) {
            // The tag is the interface method name. The strategy class passed here decides whether
            // the command is queued, replaced or dropped after delivery.
            super("showCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.showCarMarker(car);
        }
    }

    /**
     * Has no arguments, so every instance replays the same call; its strategy keeps one queued
     * entry at most.
     */
    public class CameraZoomPlusCommand extends ViewCommand<MapImplementationView> {
        CameraZoomPlusCommand() {
            super("cameraZoomPlus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.cameraZoomPlus();
        }
    }

    /**
     * The tag is "isEnabledClickable", the method it replays, and enabled is the value from the
     * most recent call.
     */
    public class SetClickableCommand extends ViewCommand<MapImplementationView> {
        public final boolean enabled;

        SetClickableCommand(boolean enabled) {
            super("isEnabledClickable", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.isEnabledClickable(enabled);
        }
    }

    /**
     * Built on every showPickupPointMarker call, but because SkipStrategy does not queue it, the
     * queue has no copy to replay.
     */
    public class ShowPickupPointMarkerCommand extends ViewCommand<MapImplementationView> {
        public final PickupPointMarker point;

        ShowPickupPointMarkerCommand(PickupPointMarker point) {
            super("showPickupPointMarker", SkipStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.showPickupPointMarker(point);
        }
    }

    public class AddCustomMarkerCommand extends ViewCommand<MapImplementationView> {
        public final CustomMarkerModel marker;

        AddCustomMarkerCommand(CustomMarkerModel marker) {
            super("addCustomMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.addCustomMarker(marker);
        }
    }

    /**
     * With no fields, the command only names the call to replay.
     */
    public class SetYandexTileSourceCommand extends ViewCommand<MapImplementationView> {
        SetYandexTileSourceCommand() {
            super("setYandexTileSource", SkipStrategy.class);
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.setYandexTileSource();
        }
    }

    /**
     * mapName is passed back unchanged, including null if the caller passed null.
     */
    public class ReplaceMapCommand extends ViewCommand<MapImplementationView> {
        public final String mapName;

        ReplaceMapCommand(String mapName) {
            super("replaceMap", OneExecutionStateStrategy.class);
            this.mapName = mapName;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.replaceMap(mapName);
        }
    }

    public class AddPickupPointBubbleMarkerCommand extends ViewCommand<MapImplementationView> {
        public final PickupPointBubble bubble;

        AddPickupPointBubbleMarkerCommand(PickupPointBubble bubble) {
            super("addPickupPointBubbleMarker", SkipStrategy.class);
            this.bubble = bubble;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.addPickupPointBubbleMarker(bubble);
        }
    }

    public class RemovePickupPointBubbleMarkerCommand extends ViewCommand<MapImplementationView> {
        public final PickupPointBubble bubble;

        RemovePickupPointBubbleMarkerCommand(PickupPointBubble bubble) {
            super("removePickupPointBubbleMarker", SkipStrategy.class);
            this.bubble = bubble;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.removePickupPointBubbleMarker(bubble);
        }
    }

    public class ShowPickupPointBubbleMarkerCommand extends ViewCommand<MapImplementationView> {
        public final PickupPointBubble bubble;

        ShowPickupPointBubbleMarkerCommand(PickupPointBubble bubble) {
            super("showPickupPointBubbleMarker", SkipStrategy.class);
            this.bubble = bubble;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.showPickupPointBubbleMarker(bubble);
        }
    }

    public class AddFlagMarkerCommand extends ViewCommand<MapImplementationView> {
        public final CustomMarkerModel marker;

        AddFlagMarkerCommand(CustomMarkerModel marker) {
            super("addFlagMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.addFlagMarker(marker);
        }
    }

    public class HidePickupPointBubbleMarkerWithAnimCommand extends ViewCommand<MapImplementationView> {
        public final PickupPointBubble bubble;

        HidePickupPointBubbleMarkerWithAnimCommand(PickupPointBubble bubble) {
            super("hidePickupPointBubbleMarkerWithAnim", SkipStrategy.class);
            this.bubble = bubble;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.hidePickupPointBubbleMarkerWithAnim(bubble);
        }
    }

    /**
     * Holds both Location values and the double zoom, in the same order apply passes them back.
     */
    public class RestoreMapLocationAndZoomLevelCommand extends ViewCommand<MapImplementationView> {
        public final Location location;
        public final Location target;
        public final double zoom;

        RestoreMapLocationAndZoomLevelCommand(Location location, Location target, double zoom) {
            super("restoreMapLocationAndZoomLevel", SkipStrategy.class);
            this.location = location;
            this.target = target;
            this.zoom = zoom;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.restoreMapLocationAndZoomLevel(location, target, zoom);
        }
    }

    public class RemovePickupPointMarkerCommand extends ViewCommand<MapImplementationView> {
        public final PickupPointMarker point;

        RemovePickupPointMarkerCommand(PickupPointMarker point) {
            super("removePickupPointMarker", SkipStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.removePickupPointMarker(point);
        }
    }

    /**
     * One-shot with OneExecutionStateStrategy: removed from the queue after the afterApply that
     * follows its delivery.
     */
    public class RemoveCarMarkerCommand extends ViewCommand<MapImplementationView> {
        public final Marker car;

        RemoveCarMarkerCommand(Marker car) {
            super("removeCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.removeCarMarker(car);
        }
    }

    public class ShowCurrentLocationMarkerCommand extends ViewCommand<MapImplementationView> {
        public final Location location;

        ShowCurrentLocationMarkerCommand(Location location) {
            super("showCurrentLocationMarker", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.showCurrentLocationMarker(location);
        }
    }

    public class ShowNoServiceZoneCommand extends ViewCommand<MapImplementationView> {
        ShowNoServiceZoneCommand() {
            super("showNoServiceZone", SkipStrategy.class);
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.showNoServiceZone();
        }
    }

    public class HideCarMarkerCommand extends ViewCommand<MapImplementationView> {
        public final Marker car;

        HideCarMarkerCommand(Marker car) {
            super("hideCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.hideCarMarker(car);
        }
    }

    public class AddCarMarkerCommand extends ViewCommand<MapImplementationView> {
        public final Marker car;

        AddCarMarkerCommand(Marker car) {
            super("addCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.addCarMarker(car);
        }
    }

    /**
     * Uses AddToEndSingleStrategy, so a newer instance removes this one from the queue, and only
     * the latest location is replayed.
     */
    public class UpdatePositionOfCurrentLocationMarkerCommand extends ViewCommand<MapImplementationView> {
        public final Location location;

        UpdatePositionOfCurrentLocationMarkerCommand(Location location) {
            super("updatePositionOfCurrentLocationMarker", AddToEndSingleStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.updatePositionOfCurrentLocationMarker(location);
        }
    }

    /**
     * animated is stored next to driver so a replay would pass both back in their original order.
     */
    public class AddDriverMarkerCommand extends ViewCommand<MapImplementationView> {
        public final Driver driver;
        public final boolean animated;

        AddDriverMarkerCommand(Driver driver, boolean animated) {
            super("addDriverMarker", SkipStrategy.class);
            this.driver = driver;
            this.animated = animated;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.addDriverMarker(driver, animated);
        }
    }

    public class AddPickupPointMarkerCommand extends ViewCommand<MapImplementationView> {
        public final PickupPointMarker point;

        AddPickupPointMarkerCommand(PickupPointMarker point) {
            super("addPickupPointMarker", SkipStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.addPickupPointMarker(point);
        }
    }

    public class HidePickupPointMarkerCommand extends ViewCommand<MapImplementationView> {
        public final PickupPointMarker point;

        HidePickupPointMarkerCommand(PickupPointMarker point) {
            super("hidePickupPointMarker", SkipStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.hidePickupPointMarker(point);
        }
    }

    /**
     * Each call makes its own queued instance, so several pending values replay in order rather
     * than collapsing to the last.
     */
    public class SetOrderDelayMenuStatusCommand extends ViewCommand<MapImplementationView> {
        public final boolean enabled;

        SetOrderDelayMenuStatusCommand(boolean enabled) {
            super("setOrderDelayMenuStatus", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.setOrderDelayMenuStatus(enabled);
        }
    }

    public class RestoreCopyrightCommand extends ViewCommand<MapImplementationView> {
        RestoreCopyrightCommand() {
            super("restoreCopyright", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.restoreCopyright();
        }
    }

    public class CameraZoomMinusCommand extends ViewCommand<MapImplementationView> {
        CameraZoomMinusCommand() {
            super("cameraZoomMinus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.cameraZoomMinus();
        }
    }

    public class MoveMapToPointCommand extends ViewCommand<MapImplementationView> {
        public final Location location;

        MoveMapToPointCommand(Location location) {
            super("moveMapToPoint", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.moveMapToPoint(location);
        }
    }

    public class MoveMapToPointInSearchOnMapScreenCommand extends ViewCommand<MapImplementationView> {
        public final Location location;

        MoveMapToPointInSearchOnMapScreenCommand(Location location) {
            super("moveMapToPointInSearchOnMapScreen", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.moveMapToPointInSearchOnMapScreen(location);
        }
    }

    public class ShowContentCommand extends ViewCommand<MapImplementationView> {
        ShowContentCommand() {
            super("showContent", SkipStrategy.class);
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.showContent();
        }
    }

    public class SetDefaultTileSourceCommand extends ViewCommand<MapImplementationView> {
        SetDefaultTileSourceCommand() {
            super("setDefaultTileSource", SkipStrategy.class);
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.setDefaultTileSource();
        }
    }

    public class ShowRoutePolylineCommand extends ViewCommand<MapImplementationView> {
        /**
         * points is the list passed to showRoutePolyline, held by reference.
         */
        public final List<GeoPoint> points;
        /**
         * padding holds the widthPolyline argument of showRoutePolyline; apply passes it back in
         * the same position.
         */
        public final float padding;

        ShowRoutePolylineCommand(List<GeoPoint> points, float padding) {
            super("showRoutePolyline", SkipStrategy.class);
            this.points = points;
            this.padding = padding;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.showRoutePolyline(points, padding);
        }
    }

    public class SetCopyrightOverlayPaddingBottomCommand extends ViewCommand<MapImplementationView> {
        public final float padding;

        SetCopyrightOverlayPaddingBottomCommand(float padding) {
            super("setCopyrightOverlayPaddingBottom", OneExecutionStateStrategy.class);
            this.padding = padding;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.setCopyrightOverlayPaddingBottom(padding);
        }
    }

    /**
     * Unlike ShowCurrentLocationMarkerCommand, this command remains queued after delivery and is
     * replayed on each attach.
     */
    public class HideCurrentLocationMarkerCommand extends ViewCommand<MapImplementationView> {
        HideCurrentLocationMarkerCommand() {
            super("hideCurrentLocationMarker", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.hideCurrentLocationMarker();
        }
    }

    public class SetAutoZoomCommand extends ViewCommand<MapImplementationView> {
        public final List<GeoPoint> points;
        /**
         * padding holds the zoom argument of setAutoZoom; apply returns it to the view as the
         * second argument.
         */
        public final float padding;

        SetAutoZoomCommand(List<GeoPoint> points, float padding) {
            super("setAutoZoom", SkipStrategy.class);
            this.points = points;
            this.padding = padding;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.setAutoZoom(points, padding);
        }
    }

    public class SetYCentrePaddingByDpCommand extends ViewCommand<MapImplementationView> {
        public final float dp;

        SetYCentrePaddingByDpCommand(float dp) {
            super("setYCentrePaddingByDp", SkipStrategy.class);
            this.dp = dp;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.setYCentrePaddingByDp(dp);
        }
    }

    public class AddPolylinePositionCommand extends ViewCommand<MapImplementationView> {
        /**
         * index, order and position are kept exactly as given to addPolylinePosition and replayed
         * in that argument order.
         */
        public final int index;
        public final float order;
        public final GeoPoint position;

        AddPolylinePositionCommand(int index, float order, GeoPoint position) {
            super("addPolylinePosition", SkipStrategy.class);
            this.index = index;
            this.order = order;
            this.position = position;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.addPolylinePosition(index, order, position);
        }
    }

    public class RemoveRouteCommand extends ViewCommand<MapImplementationView> {
        RemoveRouteCommand() {
            super("removeRoute", SkipStrategy.class);
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.removeRoute();
        }
    }

    public class SmoothMoveToPickupPointCommand extends ViewCommand<MapImplementationView> {
        public final PickupPointMarker point;

        SmoothMoveToPickupPointCommand(PickupPointMarker point) {
            super("smoothMoveToPickupPoint", SkipStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.smoothMoveToPickupPoint(point);
        }
    }

    /**
     * One-shot and argument-free: delivered once to a view, then dropped, so later reattaches do
     * not clear the map again.
     */
    public class ClearMapCommand extends ViewCommand<MapImplementationView> {
        ClearMapCommand() {
            super("clearMap", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.clearMap();
        }
    }

    public class AddMarkersCircleAddressCommand extends ViewCommand<MapImplementationView> {
        /**
         * index and position are stored unchanged; this class does no range or null checks.
         */
        public final int index;
        public final GeoPoint position;

        AddMarkersCircleAddressCommand(int index, GeoPoint position) {
            super("addMarkersCircleAddress", SkipStrategy.class);
            this.index = index;
            this.position = position;
        }

        @Override
        public void apply(MapImplementationView mvpView) {
            mvpView.addMarkersCircleAddress(index, position);
        }
    }
}
