/*
 * Records each call on the search-on-map view interface as a command object and passes it on to
 * every attached view. Each public method builds its command and gives it to
 * viewCommands.beforeApply, so the command's strategy can queue, replace or ignore it. The method
 * then returns early if no view is attached; otherwise it calls the same method on each view in
 * views and finally calls afterApply. Whatever stays in viewCommands is replayed onto a view when
 * it attaches, so the strategy chosen in each constructor decides what a new or recreated view
 * receives. For that to work, every method must keep the order beforeApply, delivery, afterApply.
 */
package com.gartebex.ui.main.searchOnMapScreen;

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

/**
 * Moxy view state for {@link SearchOnMapView}: each call is recorded as a command
 * under its strategy and forwarded to the attached views.
 */
public class SearchOnMapViewState extends MapMvpViewState<SearchOnMapView>
        implements SearchOnMapView {

    /**
     * Under OneExecutionStateStrategy this command is queued in beforeApply and removed in
     * afterApply. It therefore survives only until it has run once on some view, and a view that
     * attaches after that never sees it.
     */
    public class HideCarMarkerCommand extends ViewCommand<SearchOnMapView> {

        /**
         * The marker argument is kept on the command so that a queued command can hand the same
         * object to a view that attaches later.
         */
        public final Marker car;

        HideCarMarkerCommand(Marker car) {
            super("hideCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.hideCarMarker(car);
        }
    }

    /**
     * Example: with no view attached, beforeApply queues the command and the early return skips
     * afterApply, so the entry stays. When a view attaches, replay calls hideCarMarker on it and
     * then drops the entry.
     */
    @Override
    public void hideCarMarker(Marker car) {
        HideCarMarkerCommand command = new HideCarMarkerCommand(car);
        viewCommands.beforeApply(command);

        // afterApply is the step that removes a OneExecution command, so returning before it
        // leaves the command queued for the next view to attach.
        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.hideCarMarker(car);
        }

        // Runs only after every attached view has handled the call, so the entry is discarded only
        // once it has been delivered.
        viewCommands.afterApply(command);
    }


    /**
     * Same one-shot strategy as hideCarMarker. Two calls made while no view is attached queue two
     * separate commands, and both replay in call order.
     */
    public class ShowCarMarkerCommand extends ViewCommand<SearchOnMapView> {

        public final Marker car;

        ShowCarMarkerCommand(Marker car) {
            super("showCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.showCarMarker(car);
        }
    }

    /**
     * A marker shown while detached is shown on the first view that attaches, and not again on
     * later ones.
     */
    @Override
    public void showCarMarker(Marker car) {
        ShowCarMarkerCommand command = new ShowCarMarkerCommand(car);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.showCarMarker(car);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Each addCarMarker call is queued separately while detached. If a car is added and then
     * removed before any view attaches, replay runs the add first and then the remove, because
     * both commands keep their call order.
     */
    public class AddCarMarkerCommand extends ViewCommand<SearchOnMapView> {

        public final Marker car;

        AddCarMarkerCommand(Marker car) {
            super("addCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.addCarMarker(car);
        }
    }

    /**
     * Delivers the add to all attached views at once. With no view attached, the command waits in
     * the queue until a view attaches.
     */
    @Override
    public void addCarMarker(Marker car) {
        AddCarMarkerCommand command = new AddCarMarkerCommand(car);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.addCarMarker(car);
        }

        viewCommands.afterApply(command);
    }


    /**
     * One-shot like addCarMarker. A removal issued while detached is not lost; it is applied on
     * the next attach.
     */
    public class RemoveCarMarkerCommand extends ViewCommand<SearchOnMapView> {

        public final Marker car;

        RemoveCarMarkerCommand(Marker car) {
            super("removeCarMarker", OneExecutionStateStrategy.class);
            this.car = car;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.removeCarMarker(car);
        }
    }

    /**
     * The early return keeps the removal queued when no view exists, and afterApply clears it
     * after delivery.
     */
    @Override
    public void removeCarMarker(Marker car) {
        RemoveCarMarkerCommand command = new RemoveCarMarkerCommand(car);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.removeCarMarker(car);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot command. The location is shown once on whichever view next receives it.
     */
    public class ShowCurrentLocationMarkerCommand extends ViewCommand<SearchOnMapView> {

        /**
         * The Location object passed by the caller, replayed as is if the command waits in the
         * queue.
         */
        public final Location location;

        ShowCurrentLocationMarkerCommand(Location location) {
            super("showCurrentLocationMarker", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.showCurrentLocationMarker(location);
        }
    }

    /**
     * If this and updatePositionOfCurrentLocationMarker are both called while detached, replay
     * follows their order in the queue.
     */
    @Override
    public void showCurrentLocationMarker(Location location) {
        ShowCurrentLocationMarkerCommand command = new ShowCurrentLocationMarkerCommand(location);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.showCurrentLocationMarker(location);
        }

        viewCommands.afterApply(command);
    }


    /**
     * AddToEndSingleStrategy drops an earlier command of this class and appends the new one at the
     * tail. Example: calls with A, B and C while detached leave one entry holding C. Because
     * afterApply does not remove it, every later attach moves the marker to C again.
     */
    public class UpdatePositionOfCurrentLocationMarkerCommand extends ViewCommand<SearchOnMapView> {

        public final Location location;

        UpdatePositionOfCurrentLocationMarkerCommand(Location location) {
            super("updatePositionOfCurrentLocationMarker", AddToEndSingleStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.updatePositionOfCurrentLocationMarker(location);
        }
    }

    /**
     * Frequent position updates therefore never grow the queue beyond one entry of this kind.
     */
    @Override
    public void updatePositionOfCurrentLocationMarker(Location location) {
        UpdatePositionOfCurrentLocationMarkerCommand command = new UpdatePositionOfCurrentLocationMarkerCommand(location);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.updatePositionOfCurrentLocationMarker(location);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Collapses repeated hides into one entry, but a later position update does not remove it
     * because that is a different class. Example: update(A), hide, update(B) gives the queue
     * [hide, update(B)], so replay hides the marker and then places it at B.
     */
    public class HideCurrentLocationMarkerCommand extends ViewCommand<SearchOnMapView> {

        HideCurrentLocationMarkerCommand() {
            super("hideCurrentLocationMarker", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.hideCurrentLocationMarker();
        }
    }

    /**
     * Takes no arguments, so every queued instance is equivalent. Only its position in the queue
     * matters on replay.
     */
    @Override
    public void hideCurrentLocationMarker() {
        HideCurrentLocationMarkerCommand command = new HideCurrentLocationMarkerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.hideCurrentLocationMarker();
        }

        viewCommands.afterApply(command);
    }


    /**
     * SkipStrategy neither stores nor removes anything. If no view is attached when setAutoZoom is
     * called, the request is simply gone.
     */
    public class SetAutoZoomCommand extends ViewCommand<SearchOnMapView> {

        /**
         * Point list handed straight to each view's setAutoZoom.
         */
        public final List<GeoPoint> points;
        /**
         * Vertical centre value forwarded together with the points.
         */
        public final float centerY;

        SetAutoZoomCommand(List<GeoPoint> points, float centerY) {
            super("setAutoZoom", SkipStrategy.class);
            this.points = points;
            this.centerY = centerY;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.setAutoZoom(points, centerY);
        }
    }

    /**
     * Only views attached at the moment of the call receive the zoom. A view that attaches later
     * has to be sent it again by the caller.
     */
    @Override
    public void setAutoZoom(List<GeoPoint> points, float centerY) {
        SetAutoZoomCommand command = new SetAutoZoomCommand(points, centerY);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.setAutoZoom(points, centerY);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Not kept for replay, so the padding reaches only views attached at call time.
     */
    public class SetYCentrePaddingByDpCommand extends ViewCommand<SearchOnMapView> {

        public final float paddingDp;

        SetYCentrePaddingByDpCommand(float paddingDp) {
            super("setYCentrePaddingByDp", SkipStrategy.class);
            this.paddingDp = paddingDp;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.setYCentrePaddingByDp(paddingDp);
        }
    }

    /**
     * paddingDp is forwarded unchanged to each view.
     */
    @Override
    public void setYCentrePaddingByDp(float paddingDp) {
        SetYCentrePaddingByDpCommand command = new SetYCentrePaddingByDpCommand(paddingDp);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.setYCentrePaddingByDp(paddingDp);
        }

        viewCommands.afterApply(command);
    }


    /**
     * One-shot: a padding set while detached is applied once on the next attach and then dropped.
     */
    public class SetCopyrightOverlayPaddingBottomCommand extends ViewCommand<SearchOnMapView> {

        public final float paddingBottom;

        SetCopyrightOverlayPaddingBottomCommand(float paddingBottom) {
            super("setCopyrightOverlayPaddingBottom", OneExecutionStateStrategy.class);
            this.paddingBottom = paddingBottom;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.setCopyrightOverlayPaddingBottom(paddingBottom);
        }
    }

    /**
     * Unlike the Y-centre padding, this value is not lost when no view exists, because the
     * OneExecution command waits in the queue.
     */
    @Override
    public void setCopyrightOverlayPaddingBottom(float paddingBottom) {
        SetCopyrightOverlayPaddingBottomCommand command = new SetCopyrightOverlayPaddingBottomCommand(paddingBottom);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.setCopyrightOverlayPaddingBottom(paddingBottom);
        }

        viewCommands.afterApply(command);
    }


    /**
     * One-shot command. It does not purge other queued commands, so with addCarMarker then
     * clearMap while detached, replay adds the marker and then clears the map.
     */
    public class ClearMapCommand extends ViewCommand<SearchOnMapView> {

        ClearMapCommand() {
            super("clearMap", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.clearMap();
        }
    }

    /**
     * Delivered to each attached view; queued once if none exist.
     */
    @Override
    public void clearMap() {
        ClearMapCommand command = new ClearMapCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.clearMap();
        }

        viewCommands.afterApply(command);
    }


    /**
     * AddToEndSingleStrategy keeps a single entry of this class. Five zoom-ins made while detached
     * replay as one zoom-in, and the entry stays after running, so each later attach zooms in by
     * one more step.
     */
    public class CameraZoomPlusCommand extends ViewCommand<SearchOnMapView> {

        CameraZoomPlusCommand() {
            super("cameraZoomPlus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.cameraZoomPlus();
        }
    }

    /**
     * Zoom-in requests never accumulate in the queue beyond one.
     */
    @Override
    public void cameraZoomPlus() {
        CameraZoomPlusCommand command = new CameraZoomPlusCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.cameraZoomPlus();
        }

        viewCommands.afterApply(command);
    }

    /**
     * This is a separate class from the zoom-in command, so both entries can coexist. Example:
     * plus, minus, plus gives the queue [minus, plus], because the second plus removes the first
     * one and appends itself.
     */
    public class CameraZoomMinusCommand extends ViewCommand<SearchOnMapView> {

        CameraZoomMinusCommand() {
            super("cameraZoomMinus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.cameraZoomMinus();
        }
    }

    /**
     * Replay applies the zoom-out at its current place in the queue relative to zoom-in.
     */
    @Override
    public void cameraZoomMinus() {
        CameraZoomMinusCommand command = new CameraZoomMinusCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.cameraZoomMinus();
        }

        viewCommands.afterApply(command);
    }


    /**
     * Skip: switching tile source is delivered only to views present at the call.
     */
    public class SetDefaultTileSourceCommand extends ViewCommand<SearchOnMapView> {

        SetDefaultTileSourceCommand() {
            super("setDefaultTileSource", SkipStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.setDefaultTileSource();
        }
    }

    /**
     * The queue is never touched, so beforeApply and afterApply have no effect for this command.
     */
    @Override
    public void setDefaultTileSource() {
        SetDefaultTileSourceCommand command = new SetDefaultTileSourceCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.setDefaultTileSource();
        }

        viewCommands.afterApply(command);
    }


    /**
     * Also Skip. Neither tile-source call is remembered, so a view attaching later gets whichever
     * source it sets up on its own.
     */
    public class SetYandexTileSourceCommand extends ViewCommand<SearchOnMapView> {

        SetYandexTileSourceCommand() {
            super("setYandexTileSource", SkipStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.setYandexTileSource();
        }
    }

    /**
     * Delivered only to currently attached views.
     */
    @Override
    public void setYandexTileSource() {
        SetYandexTileSourceCommand command = new SetYandexTileSourceCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.setYandexTileSource();
        }

        viewCommands.afterApply(command);
    }


    /**
     * One-shot: if called while detached, the restore waits and runs once on the next attach.
     */
    public class RestoreCopyrightCommand extends ViewCommand<SearchOnMapView> {

        RestoreCopyrightCommand() {
            super("restoreCopyright", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.restoreCopyright();
        }
    }

    /**
     * Takes no arguments; the strategy alone decides its lifetime.
     */
    @Override
    public void restoreCopyright() {
        RestoreCopyrightCommand command = new RestoreCopyrightCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.restoreCopyright();
        }

        viewCommands.afterApply(command);
    }


    /**
     * One-shot camera move. It queues while detached so the first attaching view is moved to the
     * location.
     */
    public class MoveMapToPointCommand extends ViewCommand<SearchOnMapView> {

        public final Location location;

        MoveMapToPointCommand(Location location) {
            super("moveMapToPoint", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.moveMapToPoint(location);
        }
    }

    /**
     * The location is passed unchanged to moveMapToPoint on each view.
     */
    @Override
    public void moveMapToPoint(Location location) {
        MoveMapToPointCommand command = new MoveMapToPointCommand(location);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.moveMapToPoint(location);
        }

        viewCommands.afterApply(command);
    }


    /**
     * A different class from MoveMapToPointCommand, so both kinds of move can be queued at the
     * same time and replay in call order.
     */
    public class MoveMapToPointInSearchOnMapScreenCommand extends ViewCommand<SearchOnMapView> {

        public final Location location;

        MoveMapToPointInSearchOnMapScreenCommand(Location location) {
            super("moveMapToPointInSearchOnMapScreen", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.moveMapToPointInSearchOnMapScreen(location);
        }
    }

    /**
     * Same flow as moveMapToPoint, but it calls the view's moveMapToPointInSearchOnMapScreen.
     */
    @Override
    public void moveMapToPointInSearchOnMapScreen(Location location) {
        MoveMapToPointInSearchOnMapScreenCommand command = new MoveMapToPointInSearchOnMapScreenCommand(location);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.moveMapToPointInSearchOnMapScreen(location);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Skip: an animated move to a pickup point is meaningful only on a view that is attached now.
     */
    public class SmoothMoveToPickupPointCommand extends ViewCommand<SearchOnMapView> {

        public final PickupPointMarker point;

        SmoothMoveToPickupPointCommand(PickupPointMarker point) {
            super("smoothMoveToPickupPoint", SkipStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.smoothMoveToPickupPoint(point);
        }
    }

    /**
     * Without a view the request is discarded, not queued.
     */
    @Override
    public void smoothMoveToPickupPoint(PickupPointMarker point) {
        SmoothMoveToPickupPointCommand command = new SmoothMoveToPickupPointCommand(point);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.smoothMoveToPickupPoint(point);
        }

        viewCommands.afterApply(command);
    }


    /**
     * One-shot: the map is replaced once on the next view to receive the command.
     */
    public class ReplaceMapCommand extends ViewCommand<SearchOnMapView> {

        /**
         * Map name forwarded unchanged to replaceMap.
         */
        public final String mapName;

        ReplaceMapCommand(String mapName) {
            super("replaceMap", OneExecutionStateStrategy.class);
            this.mapName = mapName;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.replaceMap(mapName);
        }
    }

    /**
     * Calling this twice while detached queues two replacements, which run in order on attach.
     */
    @Override
    public void replaceMap(String mapName) {
        ReplaceMapCommand command = new ReplaceMapCommand(mapName);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.replaceMap(mapName);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Skip: the circle is drawn only on views attached at call time.
     */
    public class AddMarkersCircleAddressCommand extends ViewCommand<SearchOnMapView> {

        /**
         * Radius argument passed through to the view as received.
         */
        public final int groundMetersRadius;

        /**
         * Centre point of the circle, passed together with the radius.
         */
        public final GeoPoint point;

        AddMarkersCircleAddressCommand(int groundMetersRadius, GeoPoint point) {
            super("addMarkersCircleAddress", SkipStrategy.class);
            this.groundMetersRadius = groundMetersRadius;
            this.point = point;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.addMarkersCircleAddress(groundMetersRadius, point);
        }
    }

    /**
     * Arguments are forwarded in the same order to each view.
     */
    @Override
    public void addMarkersCircleAddress(int groundMetersRadius, GeoPoint point) {
        AddMarkersCircleAddressCommand command = new AddMarkersCircleAddressCommand(groundMetersRadius, point);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.addMarkersCircleAddress(groundMetersRadius, point);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Skip: custom markers added while no view is attached are not remembered.
     */
    public class AddCustomMarkerCommand extends ViewCommand<SearchOnMapView> {

        public final CustomMarkerModel marker;

        AddCustomMarkerCommand(CustomMarkerModel marker) {
            super("addCustomMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.addCustomMarker(marker);
        }
    }

    /**
     * Each attached view receives the same marker model.
     */
    @Override
    public void addCustomMarker(CustomMarkerModel marker) {
        AddCustomMarkerCommand command = new AddCustomMarkerCommand(marker);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.addCustomMarker(marker);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Skip: driver markers are not stored for replay.
     */
    public class AddDriverMarkerCommand extends ViewCommand<SearchOnMapView> {

        /**
         * Driver whose marker is added.
         */
        public final Driver driver;

        /**
         * Flag handed to the view together with the driver.
         */
        public final boolean animated;

        AddDriverMarkerCommand(Driver driver, boolean animated) {
            super("addDriverMarker", SkipStrategy.class);
            this.driver = driver;
            this.animated = animated;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.addDriverMarker(driver, animated);
        }
    }

    /**
     * Both arguments go to every attached view in a single call.
     */
    @Override
    public void addDriverMarker(Driver driver, boolean animated) {
        AddDriverMarkerCommand command = new AddDriverMarkerCommand(driver, animated);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.addDriverMarker(driver, animated);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Skip, like the other marker-adding commands.
     */
    public class AddFlagMarkerCommand extends ViewCommand<SearchOnMapView> {

        public final CustomMarkerModel marker;

        AddFlagMarkerCommand(CustomMarkerModel marker) {
            super("addFlagMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.addFlagMarker(marker);
        }
    }

    /**
     * The marker model is delivered only to views present now.
     */
    @Override
    public void addFlagMarker(CustomMarkerModel marker) {
        AddFlagMarkerCommand command = new AddFlagMarkerCommand(marker);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.addFlagMarker(marker);
        }

        viewCommands.afterApply(command);
    }


    /**
     * The pickup-point marker commands, from show through remove, all use SkipStrategy. A view
     * that attaches later receives none of this history.
     */
    public class ShowPickupPointMarkerCommand extends ViewCommand<SearchOnMapView> {

        public final PickupPointMarker point;

        ShowPickupPointMarkerCommand(PickupPointMarker point) {
            super("showPickupPointMarker", SkipStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.showPickupPointMarker(point);
        }
    }

    /**
     * Forwarded to each attached view; nothing is queued.
     */
    @Override
    public void showPickupPointMarker(PickupPointMarker point) {
        ShowPickupPointMarkerCommand command = new ShowPickupPointMarkerCommand(point);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.showPickupPointMarker(point);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Skip: an add made while detached is not replayed.
     */
    public class AddPickupPointMarkerCommand extends ViewCommand<SearchOnMapView> {

        public final PickupPointMarker point;

        AddPickupPointMarkerCommand(PickupPointMarker point) {
            super("addPickupPointMarker", SkipStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.addPickupPointMarker(point);
        }
    }

    /**
     * Delivered only to views attached at call time.
     */
    @Override
    public void addPickupPointMarker(PickupPointMarker point) {
        AddPickupPointMarkerCommand command = new AddPickupPointMarkerCommand(point);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.addPickupPointMarker(point);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Skip: a hide made while detached has no effect on a view that attaches afterwards.
     */
    public class HidePickupPointMarkerCommand extends ViewCommand<SearchOnMapView> {

        public final PickupPointMarker point;

        HidePickupPointMarkerCommand(PickupPointMarker point) {
            super("hidePickupPointMarker", SkipStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.hidePickupPointMarker(point);
        }
    }

    /**
     * Forwards the same marker to each view.
     */
    @Override
    public void hidePickupPointMarker(PickupPointMarker point) {
        HidePickupPointMarkerCommand command = new HidePickupPointMarkerCommand(point);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.hidePickupPointMarker(point);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Skip: the removal reaches only views attached now.
     */
    public class RemovePickupPointMarkerCommand extends ViewCommand<SearchOnMapView> {

        public final PickupPointMarker point;

        RemovePickupPointMarkerCommand(PickupPointMarker point) {
            super("removePickupPointMarker", SkipStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.removePickupPointMarker(point);
        }
    }

    /**
     * With no views attached, the call does nothing.
     */
    @Override
    public void removePickupPointMarker(PickupPointMarker point) {
        RemovePickupPointMarkerCommand command = new RemovePickupPointMarkerCommand(point);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.removePickupPointMarker(point);
        }

        viewCommands.afterApply(command);
    }


    /**
     * The bubble commands, from show through remove, are also Skip and are not stored.
     */
    public class ShowPickupPointBubbleMarkerCommand extends ViewCommand<SearchOnMapView> {

        public final PickupPointBubble address;

        ShowPickupPointBubbleMarkerCommand(PickupPointBubble address) {
            super("showPickupPointBubbleMarker", SkipStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.showPickupPointBubbleMarker(address);
        }
    }

    /**
     * Delivered to each attached view at call time.
     */
    @Override
    public void showPickupPointBubbleMarker(PickupPointBubble address) {
        ShowPickupPointBubbleMarkerCommand command = new ShowPickupPointBubbleMarkerCommand(address);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.showPickupPointBubbleMarker(address);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Skip: the animated hide is delivered only to views attached at the moment of the call.
     */
    public class HidePickupPointBubbleMarkerWithAnimCommand extends ViewCommand<SearchOnMapView> {

        public final PickupPointBubble address;

        HidePickupPointBubbleMarkerWithAnimCommand(PickupPointBubble address) {
            super("hidePickupPointBubbleMarkerWithAnim", SkipStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.hidePickupPointBubbleMarkerWithAnim(address);
        }
    }

    /**
     * The bubble argument passes unchanged to each view.
     */
    @Override
    public void hidePickupPointBubbleMarkerWithAnim(PickupPointBubble address) {
        HidePickupPointBubbleMarkerWithAnimCommand command = new HidePickupPointBubbleMarkerWithAnimCommand(address);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.hidePickupPointBubbleMarkerWithAnim(address);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Skip: adding a bubble while detached leaves no trace.
     */
    public class AddPickupPointBubbleMarkerCommand extends ViewCommand<SearchOnMapView> {

        public final PickupPointBubble address;

        AddPickupPointBubbleMarkerCommand(PickupPointBubble address) {
            super("addPickupPointBubbleMarker", SkipStrategy.class);
            this.address = address;

        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.addPickupPointBubbleMarker(address);
        }
    }

    /**
     * Each attached view gets the same bubble object.
     */
    @Override
    public void addPickupPointBubbleMarker(PickupPointBubble address) {
        AddPickupPointBubbleMarkerCommand command = new AddPickupPointBubbleMarkerCommand(address);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.addPickupPointBubbleMarker(address);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Skip: the removal is not queued.
     */
    public class RemovePickupPointBubbleMarkerCommand extends ViewCommand<SearchOnMapView> {

        public final PickupPointBubble address;

        RemovePickupPointBubbleMarkerCommand(PickupPointBubble address) {
            super("removePickupPointBubbleMarker", SkipStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.removePickupPointBubbleMarker(address);
        }
    }

    /**
     * Forwarded only to views present now.
     */
    @Override
    public void removePickupPointBubbleMarker(PickupPointBubble address) {
        RemovePickupPointBubbleMarkerCommand command = new RemovePickupPointBubbleMarkerCommand(address);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.removePickupPointBubbleMarker(address);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Skip: polyline positions added while detached are not collected, so a view attaching later
     * gets none of them.
     */
    public class AddPolylinePositionCommand extends ViewCommand<SearchOnMapView> {

        /**
         * Position value forwarded as given.
         */
        public final int position;

        /**
         * Distance value forwarded with the position.
         */
        public final float addedDistance;

        /**
         * Point forwarded with the position and distance.
         */
        public final GeoPoint geoPoint;

        AddPolylinePositionCommand(int position, float addedDistance, GeoPoint geoPoint) {
            super("addPolylinePosition", SkipStrategy.class);

            this.position = position;
            this.addedDistance = addedDistance;
            this.geoPoint = geoPoint;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.addPolylinePosition(position, addedDistance, geoPoint);
        }
    }

    /**
     * All three arguments reach each view in one call.
     */
    @Override
    public void addPolylinePosition(int position, float addedDistance, GeoPoint geoPoint) {
        AddPolylinePositionCommand command = new AddPolylinePositionCommand(position, addedDistance, geoPoint);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.addPolylinePosition(position, addedDistance, geoPoint);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Skip: clearing the route is not remembered for views that attach later.
     */
    public class RemoveRouteCommand extends ViewCommand<SearchOnMapView> {

        RemoveRouteCommand() {
            super("removeRoute", SkipStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.removeRoute();
        }
    }

    /**
     * Delivered only to views currently attached.
     */
    @Override
    public void removeRoute() {
        RemoveRouteCommand command = new RemoveRouteCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.removeRoute();
        }

        viewCommands.afterApply(command);
    }


    /**
     * Skip, like setAutoZoom, which takes the same argument pair.
     */
    public class ShowRoutePolylineCommand extends ViewCommand<SearchOnMapView> {

        /**
         * Point list forwarded to showRoutePolyline.
         */
        public final List<GeoPoint> points;

        /**
         * Vertical centre value forwarded with the points.
         */
        public final float centerY;

        ShowRoutePolylineCommand(List<GeoPoint> points, float centerY) {
            super("showRoutePolyline", SkipStrategy.class);

            this.points = points;
            this.centerY = centerY;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.showRoutePolyline(points, centerY);
        }
    }

    /**
     * A route drawn while no view is attached is discarded.
     */
    @Override
    public void showRoutePolyline(List<GeoPoint> points, float centerY) {
        ShowRoutePolylineCommand command = new ShowRoutePolylineCommand(points, centerY);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.showRoutePolyline(points, centerY);
        }

        viewCommands.afterApply(command);
    }


    /**
     * One-shot, one entry per call. Example: show=true, then show=false while detached queues
     * both, and replay ends with false.
     */
    public class SetOrderDelayMenuStatusCommand extends ViewCommand<SearchOnMapView> {

        /**
         * Boolean passed straight to setOrderDelayMenuStatus.
         */
        public final boolean show;

        SetOrderDelayMenuStatusCommand(boolean show) {
            super("setOrderDelayMenuStatus", OneExecutionStateStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.setOrderDelayMenuStatus(show);
        }
    }

    /**
     * Delivered now, or queued until the next attach.
     */
    @Override
    public void setOrderDelayMenuStatus(boolean show) {
        SetOrderDelayMenuStatusCommand command = new SetOrderDelayMenuStatusCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.setOrderDelayMenuStatus(show);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Skip: a restore requested with no view attached is lost.
     */
    public class RestoreMapLocationAndZoomLevelCommand extends ViewCommand<SearchOnMapView> {

        /**
         * First location argument, forwarded in order.
         */
        public final Location mapLocation;

        /**
         * Second location argument, forwarded in order.
         */
        public final Location centralLocation;

        /**
         * Zoom level forwarded together with both locations.
         */
        public final double zoomLevel;

        RestoreMapLocationAndZoomLevelCommand(Location mapLocation, Location centralLocation, double zoomLevel) {
            super("restoreMapLocationAndZoomLevel", SkipStrategy.class);
            this.mapLocation = mapLocation;
            this.centralLocation = centralLocation;
            this.zoomLevel = zoomLevel;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.restoreMapLocationAndZoomLevel(mapLocation, centralLocation, zoomLevel);
        }
    }

    /**
     * Each view receives all three values in one call.
     */
    @Override
    public void restoreMapLocationAndZoomLevel(Location mapLocation, Location centralLocation, double zoomLevel) {
        RestoreMapLocationAndZoomLevelCommand command = new RestoreMapLocationAndZoomLevelCommand(mapLocation, centralLocation, zoomLevel);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.restoreMapLocationAndZoomLevel(mapLocation, centralLocation, zoomLevel);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Skip: only views attached now are told about the zone.
     */
    public class ShowNoServiceZoneCommand extends ViewCommand<SearchOnMapView> {

        ShowNoServiceZoneCommand() {
            super("showNoServiceZone", SkipStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.showNoServiceZone();
        }
    }

    /**
     * No arguments; nothing is queued.
     */
    @Override
    public void showNoServiceZone() {
        ShowNoServiceZoneCommand command = new ShowNoServiceZoneCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.showNoServiceZone();
        }

        viewCommands.afterApply(command);
    }


    /**
     * AddToEndSingleStrategy keeps only the latest showLoading entry. Its pairing with hideLoading
     * decides the final state on replay.
     */
    public class ShowTitleCommand extends ViewCommand<SearchOnMapView> {

        /**
         * The tag "showLoading" is stored on the command, while AddToEndSingleStrategy compares
         * command classes when dropping an older entry.
         */
        ShowTitleCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Example: showLoading, hideLoading, showLoading while detached gives the queue [hide, show],
     * because the second show replaces the first. Replay therefore ends with loading shown.
     */
    @Override
    public void showLoading() {
        ShowTitleCommand command = new ShowTitleCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }


    /**
     * Skip, so it takes no part in the show/hide loading replay. A later attach is not told that
     * content was shown.
     */
    public class ShowContentCommand extends ViewCommand<SearchOnMapView> {

        ShowContentCommand() {
            super("showContent", SkipStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Delivered only to views present at the call.
     */
    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }


    /**
     * AddToEndSingle: true then false leaves one entry holding false, which every later attach
     * receives.
     */
    public class IsEnabledClickableCommand extends ViewCommand<SearchOnMapView> {

        /**
         * Value passed to the view's isEnabledClickable.
         */
        public final boolean clickable;

        IsEnabledClickableCommand(boolean clickable) {
            super("isEnabledClickable", AddToEndSingleStrategy.class);
            this.clickable = clickable;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.isEnabledClickable(clickable);
        }
    }

    /**
     * Each call replaces the previous queued value.
     */
    @Override
    public void isEnabledClickable(boolean clickable) {
        IsEnabledClickableCommand command = new IsEnabledClickableCommand(clickable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.isEnabledClickable(clickable);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Replays centerPin under the tag "showMapZoom". As an AddToEndSingle command, only the last
     * pixel pair is kept, so (120, 300) followed by (0, 0) leaves only (0, 0).
     */
    public class UpdatePinPositionCommand extends ViewCommand<SearchOnMapView> {

        /**
         * Horizontal pixel value passed to centerPin.
         */
        public final int pxX;

        /**
         * Vertical pixel value passed to centerPin.
         */
        public final int pxY;

        UpdatePinPositionCommand(int pxX, int pxY) {
            super("showMapZoom", AddToEndSingleStrategy.class);
            this.pxX = pxX;
            this.pxY = pxY;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.centerPin(pxX, pxY);
        }
    }

    /**
     * Forwards both coordinates in the same order to each view.
     */
    @Override
    public void centerPin(int pxX, int pxY) {
        UpdatePinPositionCommand command = new UpdatePinPositionCommand(pxX, pxY);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.centerPin(pxX, pxY);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Calls showAddressText and keeps only the latest text for replay.
     */
    public class SetAddressNameCommand extends ViewCommand<SearchOnMapView> {

        /**
         * Text handed to showAddressText.
         */
        public final String addressName;

        SetAddressNameCommand(String addressName) {
            super("showAddressText", AddToEndSingleStrategy.class);
            this.addressName = addressName;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.showAddressText(addressName);
        }
    }

    /**
     * A view attaching later receives the most recent text passed here.
     */
    @Override
    public void showAddressText(String addressName) {
        SetAddressNameCommand command = new SetAddressNameCommand(addressName);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.showAddressText(addressName);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Calls showAddressField. Its hide counterpart is another class, so both can sit in the queue
     * together.
     */
    public class ShowLayoutAddressCommand extends ViewCommand<SearchOnMapView> {

        ShowLayoutAddressCommand() {
            super("showAddressList", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.showAddressField();
        }
    }

    /**
     * Example: show, hide, show gives [hide, show], so replay leaves the field shown.
     */
    @Override
    public void showAddressField() {
        ShowLayoutAddressCommand command = new ShowLayoutAddressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.showAddressField();
        }

        viewCommands.afterApply(command);
    }


    /**
     * Calls hideAddressField. Whichever of show or hide was called last sits last in the queue.
     */
    public class HideLayoutAddressCommand extends ViewCommand<SearchOnMapView> {

        HideLayoutAddressCommand() {
            super("hideAddressField", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.hideAddressField();
        }
    }

    /**
     * Keeps one queued entry, which is replayed on each attach.
     */
    @Override
    public void hideAddressField() {
        HideLayoutAddressCommand command = new HideLayoutAddressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.hideAddressField();
        }

        viewCommands.afterApply(command);
    }


    /**
     * Calls showConfirmButton and keeps one entry of this class.
     */
    public class ShowDoneButtonCommand extends ViewCommand<SearchOnMapView> {

        ShowDoneButtonCommand() {
            super("showConfirmButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.showConfirmButton();
        }
    }

    /**
     * Paired with disableConfirmButton: the one called most recently is replayed last.
     */
    @Override
    public void showConfirmButton() {
        ShowDoneButtonCommand command = new ShowDoneButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.showConfirmButton();
        }

        viewCommands.afterApply(command);
    }


    /**
     * Calls disableConfirmButton. Example: show, then disable gives [show, disable], so the button
     * ends disabled after replay.
     */
    public class HideDoneButtonCommand extends ViewCommand<SearchOnMapView> {

        HideDoneButtonCommand() {
            super("disableConfirmButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.disableConfirmButton();
        }
    }

    /**
     * Repeated disables collapse into one queued entry.
     */
    @Override
    public void disableConfirmButton() {
        HideDoneButtonCommand command = new HideDoneButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.disableConfirmButton();
        }

        viewCommands.afterApply(command);
    }


    /**
     * Calls showAddressNotFound, and at most one entry of this class is kept.
     */
    public class HideMessageCommand extends ViewCommand<SearchOnMapView> {

        HideMessageCommand() {
            super("showAddressNotFound", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.showAddressNotFound();
        }
    }

    /**
     * A view attaching later sees this once per attach, at its place in the queue.
     */
    @Override
    public void showAddressNotFound() {
        HideMessageCommand command = new HideMessageCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.showAddressNotFound();
        }

        viewCommands.afterApply(command);
    }


    /**
     * setAddressText and showAddressNotFound use separate tags. Both may sit in the queue, and replay runs
     * them in the order they were last called.
     */
    public class ShowMessageCommand extends ViewCommand<SearchOnMapView> {

        /**
         * Text passed to setAddressText on each view.
         */
        public final String message;

        ShowMessageCommand(String message) {
            super("setAddressText", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.setAddressText(message);
        }
    }

    /**
     * Only the most recent message stays queued for views that attach later.
     */
    @Override
    public void setAddressText(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.setAddressText(message);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Calls showLocateMeButton under the tag "showMapControls"; one entry is kept.
     */
    public class ShowLocateMeButtonCommand extends ViewCommand<SearchOnMapView> {

        ShowLocateMeButtonCommand() {
            super("showMapControls", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.showLocateMeButton();
        }
    }

    /**
     * Paired with hideLocateMeButton; the later call sits last in the queue.
     */
    @Override
    public void showLocateMeButton() {
        ShowLocateMeButtonCommand command = new ShowLocateMeButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.showLocateMeButton();
        }

        viewCommands.afterApply(command);
    }


    /**
     * Calls hideLocateMeButton. Example: show, hide, show gives [hide, show], so the button ends
     * visible.
     */
    public class HideLocateMeButtonCommand extends ViewCommand<SearchOnMapView> {

        HideLocateMeButtonCommand() {
            super("hideMapControls", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.hideLocateMeButton();
        }
    }

    /**
     * Keeps one entry of this class for replay on every attach.
     */
    @Override
    public void hideLocateMeButton() {
        HideLocateMeButtonCommand command = new HideLocateMeButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.hideLocateMeButton();
        }

        viewCommands.afterApply(command);
    }


    /**
     * hideProgress and showCenterPin are each kept once. Replay runs them in their last-issued order, so the
     * pin ends in the state of the most recent call.
     */
    public class HidePinCommand extends ViewCommand<SearchOnMapView> {

        /**
         * Calls hideProgress, and at most one entry of this class stays queued.
         */
        HidePinCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Delivered now and kept for later attaches.
     */
    @Override
    public void hideProgress() {
        HidePinCommand command = new HidePinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }


    /**
     * Calls showCenterPin. It is a separate class from HidePinCommand, so each keeps its own
     * single entry.
     */
    public class ShowPinCommand extends ViewCommand<SearchOnMapView> {

        ShowPinCommand() {
            super("showCenterPin", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.showCenterPin();
        }
    }

    /**
     * Example: showCenterPin, hideProgress, showCenterPin gives [hide, show] in the queue.
     */
    @Override
    public void showCenterPin() {
        ShowPinCommand command = new ShowPinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.showCenterPin();
        }

        viewCommands.afterApply(command);
    }


    /**
     * Pairs with showLoading. The one called last is appended last and therefore decides visibility
     * after replay.
     */
    public class HideTitleCommand extends ViewCommand<SearchOnMapView> {

        /**
         * Tag "hideLoading"; the class itself is what replacement compares.
         */
        HideTitleCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchOnMapView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * A second call removes the earlier hide entry and appends a fresh one at the tail.
     */
    @Override
    public void hideLoading() {
        HideTitleCommand command = new HideTitleCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchOnMapView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }
}
