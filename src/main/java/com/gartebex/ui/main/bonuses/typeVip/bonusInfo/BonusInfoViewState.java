/*
 * Moxy view state with no commands, so nothing is queued or replayed.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusInfo;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class BonusInfoViewState extends MvpViewState<MvpView> implements MvpView {
}
