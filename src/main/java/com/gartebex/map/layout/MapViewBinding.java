/*
 * Binds a layout whose root is itself an osmdroid MapView, so getRoot and the mapView field return
 * the same object.
 */
package com.gartebex.map.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.osmdroid.views.MapView;

public final class MapViewBinding implements ViewBinding {
  @NonNull
  private final MapView rootView;

  @NonNull
  public final MapView mapView;

  private MapViewBinding(@NonNull MapView rootView, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapViewBinding bind(@NonNull View rootView) {
    // The root view is the map itself.
    MapView mapView = (MapView) rootView;

    // A root that is not a MapView throws ClassCastException at the cast above, before the binding
    // is built.
    return new MapViewBinding((MapView) rootView, mapView);
  }
}
