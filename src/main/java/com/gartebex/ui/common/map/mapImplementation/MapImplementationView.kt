/*
 * View contract for that map screen, adding nothing to MapMvpView and MvpView.
 */
package com.gartebex.ui.common.map.mapImplementation

import com.gartebex.ui.common.map.MapMvpView

import moxy.MvpView

interface MapImplementationView : MapMvpView, MvpView
