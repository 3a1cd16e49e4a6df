/*
 * Each view method here follows one shape: it wraps the arguments in a command, hands it to
 * viewCommands.beforeApply so the command's strategy can store it, and returns if no view is
 * attached. Otherwise it calls the method on every attached view and then afterApply. Because
 * storing happens before the attach check, the strategy decides what a late view receives:
 * AddToEndSingleStrategy keeps the latest command of each class and replays it on every attach,
 * OneExecutionStateStrategy queues it until one delivery, and SkipStrategy keeps nothing. A
 * command's apply calls the view directly, so a replay does not pass through these methods again.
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
 * Moxy view state of the map view's own members (MapMvpView). The view state of each map screen
 * extends it and adds the commands of its screen's view.
 */
public abstract class MapMvpViewState<V extends MapMvpView> extends MvpViewState<V> implements MapMvpView {

    /**
     * With no view attached, the early return skips afterApply, so this OneExecutionStateStrategy
     * command stays queued: the next view to attach centres once, and the command is then removed.
     */
    @Override
    public void centerOnLocation(Location location) {
        CenterOnLocationMapCommand command = new CenterOnLocationMapCommand(location);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.centerOnLocation(location);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Only the latest centerOnUser is kept, moved to the end of the stored list, and replayed to
     * each view that attaches later.
     */
    @Override
    public void centerOnUser() {
        CenterOnUserMapCommand command = new CenterOnUserMapCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.centerOnUser();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The newest location replaces any stored earlier one, so a recreated view gets only the last
     * known location.
     */
    @Override
    public void updateUserLocation(Location currentLocation) {
        UpdateUserLocationMapCommand command = new UpdateUserLocationMapCommand(currentLocation);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.updateUserLocation(currentLocation);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replaying keeps a recreated view's location setting in line with the last call.
     */
    @Override
    public void setMyLocationEnabled(boolean enabled) {
        SetMyLocationEnabledMapCommand command = new SetMyLocationEnabledMapCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.setMyLocationEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Kept for replay, so each newly attached view also resets to its default zoom; a later
     * resetZoom takes this one's place.
     */
    @Override
    public void resetZoom() {
        ResetZoomMapCommand command = new ResetZoomMapCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.resetZoom();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Matching is by command class, so after addMarker(A), clearMarkers and addMarker(B), the
     * stored list is clearMarkers then addMarker(B), and a reattached view clears before adding B.
     */
    @Override
    public void clearMarkers() {
        ClearMarkersMapCommand command = new ClearMarkersMapCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.clearMarkers();
        }
        viewCommands.afterApply(command);
    }

    /**
     * A new addMarker replaces the stored one whatever marker it carries, so a view attaching
     * later is replayed only the most recently added marker.
     */
    @Override
    public void addMarker(Marker marker) {
        AddMarkerMapCommand command = new AddMarkerMapCommand(marker);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.addMarker(marker);
        }
        viewCommands.afterApply(command);
    }

    /**
     * As with addMarker, only the last removal is kept for replay.
     */
    @Override
    public void removeMarker(Marker marker) {
        RemoveMarkerMapCommand command = new RemoveMarkerMapCommand(marker);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.removeMarker(marker);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Under SkipStrategy, a zoom set while no view is attached is lost, and views attached at the
     * time get it just once.
     */
    @Override
    public void setZoom(float zoom) {
        SetZoomMapCommand command = new SetZoomMapCommand(zoom);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.setZoom(zoom);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queued like centerOnLocation until a view receives it; a second moveCameraTo before any view
     * attaches queues a second move instead of replacing the first.
     */
    @Override
    public void moveCameraTo(Location location) {
        MoveCameraToMapCommand command = new MoveCameraToMapCommand(location);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.moveCameraTo(location);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Routes are not stored, so a view attached later has no line until the presenter draws it
     * again.
     */
    @Override
    public void drawRoute(List<GeoPoint> gpsPositionList, float widthDp) {
        DrawRouteMapCommand command = new DrawRouteMapCommand(gpsPositionList, widthDp);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.drawRoute(gpsPositionList, widthDp);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The colour and width pass through untouched, and the call is dropped when no view is
     * attached.
     */
    @Override
    public void drawRouteLine(int color, float lineWidthDp, GeoPoint gpsPosition) {
        DrawRouteLineMapCommand command = new DrawRouteLineMapCommand(color, lineWidthDp, gpsPosition);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.drawRouteLine(color, lineWidthDp, gpsPosition);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void drawRouteSegments(List<GeoPoint> listGpsPosition, float totalLineWidthDp) {
        DrawRouteSegmentsMapCommand command = new DrawRouteSegmentsMapCommand(listGpsPosition, totalLineWidthDp);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.drawRouteSegments(listGpsPosition, totalLineWidthDp);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The latest provider name is replayed to every attaching view, so a recreated screen switches
     * to the same provider.
     */
    @Override
    public void switchMapProvider(String mapName) {
        SwitchMapProviderMapCommand command = new SwitchMapProviderMapCommand(mapName);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.switchMapProvider(mapName);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Driver display is live only: a detached view misses it and has to be sent the driver again.
     */
    @Override
    public void showDriver(Driver driver, boolean autorotate) {
        ShowDriverMapCommand command = new ShowDriverMapCommand(driver, autorotate);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.showDriver(driver, autorotate);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Kept for replay; a newer fitBounds takes its place at the end of the stored list.
     */
    @Override
    public void fitBounds() {
        FitBoundsMapCommand command = new FitBoundsMapCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.fitBounds();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replayed, so a recreated view gets the same default zoom back. Because each stored command
     * sits where its latest call put it, calling setDefaultZoom before resetZoom keeps that order
     * on replay too.
     */
    @Override
    public void setDefaultZoom(float defaultZoom) {
        SetDefaultZoomMapCommand command = new SetDefaultZoomMapCommand(defaultZoom);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.setDefaultZoom(defaultZoom);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Not stored, unlike fitBounds, so a camera reset requested while detached does not happen.
     */
    @Override
    public void resetCamera() {
        ResetCameraMapCommand command = new ResetCameraMapCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.resetCamera();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Loading and content states use SkipStrategy, so a view attached after either call has
     * neither replayed.
     */
    @Override
    public void showMapLoading() {
        ShowMapLoadingMapCommand command = new ShowMapLoadingMapCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.showMapLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMapContent() {
        ShowMapContentMapCommand command = new ShowMapContentMapCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.showMapContent();
        }
        viewCommands.afterApply(command);
    }

    /**
     * A position update missed by a detached view is not queued; only views attached at the moment
     * move the driver.
     */
    @Override
    public void updateDriverPosition(int id, GeoPoint position) {
        UpdateDriverPositionMapCommand command = new UpdateDriverPositionMapCommand(id, position);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.updateDriverPosition(id, position);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Not stored, so a view that attaches later receives no clear-drivers call.
     */
    @Override
    public void clearDrivers() {
        ClearDriversMapCommand command = new ClearDriversMapCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.clearDrivers();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Only views attached now remove the custom marker.
     */
    @Override
    public void removeCustomMarker(CustomMarkerModel customMarkerModel) {
        RemoveCustomMarkerMapCommand command = new RemoveCustomMarkerMapCommand(customMarkerModel);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.removeCustomMarker(customMarkerModel);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The pickup point and bubble calls from here through removePickupBubble all use SkipStrategy,
     * so they reach only views attached at call time.
     */
    @Override
    public void updatePickupPointMarker(PickupPointMarker marker) {
        UpdatePickupPointMarkerMapCommand command = new UpdatePickupPointMarkerMapCommand(marker);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.updatePickupPointMarker(marker);
        }
        viewCommands.afterApply(command);
    }

    /**
     * GoogleMapFragment also reports the focus to the presenter here, so with no view attached the
     * presenter is not told either.
     */
    @Override
    public void highlightPickupPoint(PickupPointMarker pickupPointMarker) {
        HighlightPickupPointMapCommand command = new HighlightPickupPointMapCommand(pickupPointMarker);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.highlightPickupPoint(pickupPointMarker);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void clearPickupPoint(PickupPointMarker marker) {
        ClearPickupPointMapCommand command = new ClearPickupPointMapCommand(marker);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.clearPickupPoint(marker);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPickupBubble(PickupPointBubble pickupPointBubble) {
        ShowPickupBubbleMapCommand command = new ShowPickupBubbleMapCommand(pickupPointBubble);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.showPickupBubble(pickupPointBubble);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updatePickupBubble(PickupPointBubble pickupPointBubble) {
        UpdatePickupBubbleMapCommand command = new UpdatePickupBubbleMapCommand(pickupPointBubble);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.updatePickupBubble(pickupPointBubble);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hidePickupBubble(PickupPointBubble pickupPointBubble) {
        HidePickupBubbleMapCommand command = new HidePickupBubbleMapCommand(pickupPointBubble);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.hidePickupBubble(pickupPointBubble);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void removePickupBubble(PickupPointBubble pickupPointBubble) {
        RemovePickupBubbleMapCommand command = new RemovePickupBubbleMapCommand(pickupPointBubble);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.removePickupBubble(pickupPointBubble);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stored for replay, unlike the pickup highlight; only the most recent marker shown is kept.
     */
    @Override
    public void showMarkerInfo(Marker marker) {
        ShowMarkerInfoMapCommand command = new ShowMarkerInfoMapCommand(marker);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.showMarkerInfo(marker);
        }
        viewCommands.afterApply(command);
    }

    /**
     * A command class of its own, so the latest highlightMarker is stored independently of the
     * latest showMarkerInfo.
     */
    @Override
    public void highlightMarker(Marker marker) {
        HighlightMarkerMapCommand command = new HighlightMarkerMapCommand(marker);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.highlightMarker(marker);
        }
        viewCommands.afterApply(command);
    }

    /**
     * A separate class from updateUserLocation, so the latest of each is replayed, each at its own
     * stored position.
     */
    @Override
    public void onCurrentLocationChanged(Location currentLocation) {
        OnCurrentLocationChangedMapCommand command = new OnCurrentLocationChangedMapCommand(currentLocation);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.onCurrentLocationChanged(currentLocation);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stored apart from clearMarkers, so a reattached view is told to clear twice when both were
     * called.
     */
    @Override
    public void clearAllMarkers() {
        ClearAllMarkersMapCommand command = new ClearAllMarkersMapCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.clearAllMarkers();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The last visibility is replayed, so the overlay comes back in the same state after
     * recreation.
     */
    @Override
    public void setClickableOverlayVisible(boolean visible) {
        SetClickableOverlayVisibleMapCommand command = new SetClickableOverlayVisibleMapCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.setClickableOverlayVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * A one-off notice, sent only to views attached now and never replayed.
     */
    @Override
    public void showServiceNotSupported() {
        ShowServiceNotSupportedMapCommand command = new ShowServiceNotSupportedMapCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.showServiceNotSupported();
        }
        viewCommands.afterApply(command);
    }

    /**
     * All three arguments go unchanged to the views and are not kept for a view that attaches
     * later.
     */
    @Override
    public void showPinDistance(Location pinLocation, Location userLocation, double distance) {
        ShowPinDistanceMapCommand command = new ShowPinDistanceMapCommand(pinLocation, userLocation, distance);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (V view : views) {
            view.showPinDistance(pinLocation, userLocation, distance);
        }
        viewCommands.afterApply(command);
    }

    /**
     * These command classes are inner, not static, so each command object holds a reference to
     * this view state; the tag string passed to super is the method's name.
     */
    public class CenterOnLocationMapCommand extends ViewCommand<V> {
        public final Location location;

        /**
         * The constructor is package-private and the fields are public final, so code that holds a
         * stored command can read its arguments but not change them.
         */
        CenterOnLocationMapCommand(Location location) {
            super("centerOnLocation", OneExecutionStateStrategy.class);
            this.location = location;
        }

        /**
         * Runs when the strategy delivers a stored command to a newly attached view; it calls the
         * view itself, not the view state method, so nothing is stored a second time.
         */
        @Override
        public void apply(V mvpView) {
            mvpView.centerOnLocation(location);
        }
    }

    /**
     * Carries no arguments, so all stored instances are alike and replacing one with the newest
     * changes only its place in the list.
     */
    public class CenterOnUserMapCommand extends ViewCommand<V> {

        CenterOnUserMapCommand() {
            super("centerOnUser", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(V mvpView) {
            mvpView.centerOnUser();
        }
    }

    /**
     * currentLocation is held by reference in the stored list until a newer update replaces this
     * command.
     */
    public class UpdateUserLocationMapCommand extends ViewCommand<V> {
        public final Location currentLocation;

        UpdateUserLocationMapCommand(Location currentLocation) {
            super("updateUserLocation", AddToEndSingleStrategy.class);
            this.currentLocation = currentLocation;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.updateUserLocation(currentLocation);
        }
    }

    /**
     * A primitive flag, so the stored value is fixed when the command is built.
     */
    public class SetMyLocationEnabledMapCommand extends ViewCommand<V> {
        public final boolean enabled;

        SetMyLocationEnabledMapCommand(boolean enabled) {
            super("setMyLocationEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.setMyLocationEnabled(enabled);
        }
    }

    /**
     * On replay, GoogleMapFragment's resetZoom sets its zoom back to whatever default it holds at
     * that time.
     */
    public class ResetZoomMapCommand extends ViewCommand<V> {

        ResetZoomMapCommand() {
            super("resetZoom", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(V mvpView) {
            mvpView.resetZoom();
        }
    }

    /**
     * On replay, GoogleMapFragment removes only the markers in its own HashMap, before later
     * stored commands add markers again.
     */
    public class ClearMarkersMapCommand extends ViewCommand<V> {

        ClearMarkersMapCommand() {
            super("clearMarkers", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(V mvpView) {
            mvpView.clearMarkers();
        }
    }

    /**
     * The marker is held by reference, so a replay passes the same Marker object that was given to
     * addMarker.
     */
    public class AddMarkerMapCommand extends ViewCommand<V> {
        public final Marker marker;

        AddMarkerMapCommand(Marker marker) {
            super("addMarker", AddToEndSingleStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.addMarker(marker);
        }
    }

    /**
     * Replayed on attach even when the view lacks that marker; GoogleMapFragment treats an unknown
     * id as nothing to remove.
     */
    public class RemoveMarkerMapCommand extends ViewCommand<V> {
        public final Marker marker;

        RemoveMarkerMapCommand(Marker marker) {
            super("removeMarker", AddToEndSingleStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.removeMarker(marker);
        }
    }

    public class SetZoomMapCommand extends ViewCommand<V> {
        public final float zoom;

        SetZoomMapCommand(float zoom) {
            super("setZoom", SkipStrategy.class);
            this.zoom = zoom;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.setZoom(zoom);
        }
    }

    /**
     * Holds the Location object itself, so if the caller changes it before a queued delivery, the
     * view moves to the changed position.
     */
    public class MoveCameraToMapCommand extends ViewCommand<V> {
        public final Location location;

        MoveCameraToMapCommand(Location location) {
            super("moveCameraTo", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.moveCameraTo(location);
        }
    }

    /**
     * Keeps the caller's list reference as given.
     */
    public class DrawRouteMapCommand extends ViewCommand<V> {
        public final List<GeoPoint> gpsPositionList;
        public final float widthDp;

        DrawRouteMapCommand(List<GeoPoint> gpsPositionList, float widthDp) {
            super("drawRoute", SkipStrategy.class);
            this.gpsPositionList = gpsPositionList;
            this.widthDp = widthDp;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.drawRoute(gpsPositionList, widthDp);
        }
    }

    public class DrawRouteLineMapCommand extends ViewCommand<V> {
        public final int color;
        public final float lineWidthDp;
        public final GeoPoint gpsPosition;

        DrawRouteLineMapCommand(int color, float lineWidthDp, GeoPoint gpsPosition) {
            super("drawRouteLine", SkipStrategy.class);
            this.color = color;
            this.lineWidthDp = lineWidthDp;
            this.gpsPosition = gpsPosition;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.drawRouteLine(color, lineWidthDp, gpsPosition);
        }
    }

    public class DrawRouteSegmentsMapCommand extends ViewCommand<V> {
        public final List<GeoPoint> listGpsPosition;
        public final float totalLineWidthDp;

        DrawRouteSegmentsMapCommand(List<GeoPoint> listGpsPosition, float totalLineWidthDp) {
            super("drawRouteSegments", SkipStrategy.class);
            this.listGpsPosition = listGpsPosition;
            this.totalLineWidthDp = totalLineWidthDp;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.drawRouteSegments(listGpsPosition, totalLineWidthDp);
        }
    }

    /**
     * The tag names the method, while AddToEndSingleStrategy matches on this class, so the latest
     * provider switch wins.
     */
    public class SwitchMapProviderMapCommand extends ViewCommand<V> {
        public final String mapName;

        SwitchMapProviderMapCommand(String mapName) {
            super("switchMapProvider", AddToEndSingleStrategy.class);
            this.mapName = mapName;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.switchMapProvider(mapName);
        }
    }

    /**
     * autorotate is captured as a primitive and driver by reference; under SkipStrategy neither
     * outlives the call.
     */
    public class ShowDriverMapCommand extends ViewCommand<V> {
        public final Driver driver;
        public final boolean autorotate;

        ShowDriverMapCommand(Driver driver, boolean autorotate) {
            super("showDriver", SkipStrategy.class);
            this.driver = driver;
            this.autorotate = autorotate;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.showDriver(driver, autorotate);
        }
    }

    /**
     * On replay, GoogleMapFragment's fitBounds returns to the last location it holds.
     */
    public class FitBoundsMapCommand extends ViewCommand<V> {

        FitBoundsMapCommand() {
            super("fitBounds", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(V mvpView) {
            mvpView.fitBounds();
        }
    }

    /**
     * The zoom is captured as a primitive at call time, so a replay gives back exactly the default
     * that was set.
     */
    public class SetDefaultZoomMapCommand extends ViewCommand<V> {
        public final float defaultZoom;

        SetDefaultZoomMapCommand(float defaultZoom) {
            super("setDefaultZoom", AddToEndSingleStrategy.class);
            this.defaultZoom = defaultZoom;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.setDefaultZoom(defaultZoom);
        }
    }

    public class ResetCameraMapCommand extends ViewCommand<V> {

        ResetCameraMapCommand() {
            super("resetCamera", SkipStrategy.class);
        }

        @Override
        public void apply(V mvpView) {
            mvpView.resetCamera();
        }
    }

    public class ShowMapLoadingMapCommand extends ViewCommand<V> {

        ShowMapLoadingMapCommand() {
            super("showMapLoading", SkipStrategy.class);
        }

        @Override
        public void apply(V mvpView) {
            mvpView.showMapLoading();
        }
    }

    public class ShowMapContentMapCommand extends ViewCommand<V> {

        ShowMapContentMapCommand() {
            super("showMapContent", SkipStrategy.class);
        }

        @Override
        public void apply(V mvpView) {
            mvpView.showMapContent();
        }
    }

    /**
     * GoogleMapFragment finds the driver marker through the decimal string of this int id.
     */
    public class UpdateDriverPositionMapCommand extends ViewCommand<V> {
        public final int id;
        public final GeoPoint position;

        UpdateDriverPositionMapCommand(int id, GeoPoint position) {
            super("updateDriverPosition", SkipStrategy.class);
            this.id = id;
            this.position = position;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.updateDriverPosition(id, position);
        }
    }

    public class ClearDriversMapCommand extends ViewCommand<V> {

        ClearDriversMapCommand() {
            super("clearDrivers", SkipStrategy.class);
        }

        @Override
        public void apply(V mvpView) {
            mvpView.clearDrivers();
        }
    }

    /**
     * Matching happens in the view; GoogleMapFragment looks the marker up by its position's string
     * form.
     */
    public class RemoveCustomMarkerMapCommand extends ViewCommand<V> {
        public final CustomMarkerModel customMarkerModel;

        RemoveCustomMarkerMapCommand(CustomMarkerModel customMarkerModel) {
            super("removeCustomMarker", SkipStrategy.class);
            this.customMarkerModel = customMarkerModel;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.removeCustomMarker(customMarkerModel);
        }
    }

    public class UpdatePickupPointMarkerMapCommand extends ViewCommand<V> {
        public final PickupPointMarker marker;

        UpdatePickupPointMarkerMapCommand(PickupPointMarker marker) {
            super("updatePickupPointMarker", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.updatePickupPointMarker(marker);
        }
    }

    /**
     * Holds the whole marker, so the view can read its position and pass the marker on to the
     * presenter.
     */
    public class HighlightPickupPointMapCommand extends ViewCommand<V> {
        public final PickupPointMarker pickupPointMarker;

        HighlightPickupPointMapCommand(PickupPointMarker pickupPointMarker) {
            super("highlightPickupPoint", SkipStrategy.class);
            this.pickupPointMarker = pickupPointMarker;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.highlightPickupPoint(pickupPointMarker);
        }
    }

    public class ClearPickupPointMapCommand extends ViewCommand<V> {
        public final PickupPointMarker marker;

        ClearPickupPointMapCommand(PickupPointMarker marker) {
            super("clearPickupPoint", SkipStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.clearPickupPoint(marker);
        }
    }

    /**
     * The bubble object goes through unchanged; show, update, hide and remove bubble are separate
     * command classes, none of them stored.
     */
    public class ShowPickupBubbleMapCommand extends ViewCommand<V> {
        public final PickupPointBubble pickupPointBubble;

        ShowPickupBubbleMapCommand(PickupPointBubble pickupPointBubble) {
            super("showPickupBubble", SkipStrategy.class);
            this.pickupPointBubble = pickupPointBubble;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.showPickupBubble(pickupPointBubble);
        }
    }

    public class UpdatePickupBubbleMapCommand extends ViewCommand<V> {
        public final PickupPointBubble pickupPointBubble;

        UpdatePickupBubbleMapCommand(PickupPointBubble pickupPointBubble) {
            super("updatePickupBubble", SkipStrategy.class);
            this.pickupPointBubble = pickupPointBubble;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.updatePickupBubble(pickupPointBubble);
        }
    }

    public class HidePickupBubbleMapCommand extends ViewCommand<V> {
        public final PickupPointBubble pickupPointBubble;

        HidePickupBubbleMapCommand(PickupPointBubble pickupPointBubble) {
            super("hidePickupBubble", SkipStrategy.class);
            this.pickupPointBubble = pickupPointBubble;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.hidePickupBubble(pickupPointBubble);
        }
    }

    public class RemovePickupBubbleMapCommand extends ViewCommand<V> {
        public final PickupPointBubble pickupPointBubble;

        RemovePickupBubbleMapCommand(PickupPointBubble pickupPointBubble) {
            super("removePickupBubble", SkipStrategy.class);
            this.pickupPointBubble = pickupPointBubble;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.removePickupBubble(pickupPointBubble);
        }
    }

    public class ShowMarkerInfoMapCommand extends ViewCommand<V> {
        public final Marker marker;

        ShowMarkerInfoMapCommand(Marker marker) {
            super("showMarkerInfo", AddToEndSingleStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.showMarkerInfo(marker);
        }
    }

    public class HighlightMarkerMapCommand extends ViewCommand<V> {
        public final Marker marker;

        HighlightMarkerMapCommand(Marker marker) {
            super("highlightMarker", AddToEndSingleStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.highlightMarker(marker);
        }
    }

    /**
     * Apply calls onCurrentLocationChanged, which in GoogleMapFragment only records the location,
     * the same as updateUserLocation.
     */
    public class OnCurrentLocationChangedMapCommand extends ViewCommand<V> {
        public final Location currentLocation;

        OnCurrentLocationChangedMapCommand(Location currentLocation) {
            super("onCurrentLocationChanged", AddToEndSingleStrategy.class);
            this.currentLocation = currentLocation;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.onCurrentLocationChanged(currentLocation);
        }
    }

    /**
     * A reattached view runs clearAllMarkers at this command's place in the stored order.
     */
    public class ClearAllMarkersMapCommand extends ViewCommand<V> {

        ClearAllMarkersMapCommand() {
            super("clearAllMarkers", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(V mvpView) {
            mvpView.clearAllMarkers();
        }
    }

    /**
     * visible is a primitive snapshot, and the newest one replaces older ones in the stored list.
     */
    public class SetClickableOverlayVisibleMapCommand extends ViewCommand<V> {
        public final boolean visible;

        SetClickableOverlayVisibleMapCommand(boolean visible) {
            super("setClickableOverlayVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.setClickableOverlayVisible(visible);
        }
    }

    public class ShowServiceNotSupportedMapCommand extends ViewCommand<V> {

        ShowServiceNotSupportedMapCommand() {
            super("showServiceNotSupported", SkipStrategy.class);
        }

        @Override
        public void apply(V mvpView) {
            mvpView.showServiceNotSupported();
        }
    }

    /**
     * distance is a double passed through without checks; under SkipStrategy both locations are
     * held only for the length of the call.
     */
    public class ShowPinDistanceMapCommand extends ViewCommand<V> {
        public final Location pinLocation;
        public final Location userLocation;
        public final double distance;

        ShowPinDistanceMapCommand(Location pinLocation, Location userLocation, double distance) {
            super("showPinDistance", SkipStrategy.class);
            this.pinLocation = pinLocation;
            this.userLocation = userLocation;
            this.distance = distance;
        }

        @Override
        public void apply(V mvpView) {
            mvpView.showPinDistance(pinLocation, userLocation, distance);
        }
    }
}
