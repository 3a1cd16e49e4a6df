/*
 * Static helpers that convert between the app's models and library types: a GPS position into
 * osmdroid and Google Maps points, a chat network message into its UI model, density-independent
 * pixels into pixels, a card item into a masked label, and a nearest-drivers request routed
 * through a repository. Each helper is independent and keeps no state.
 */
package com.gartebex.chat;

import android.content.res.Resources;
import android.util.TypedValue;

import com.google.android.gms.maps.model.LatLng;
import com.gartebex.chat.model.MessageNetworkModel;
import com.gartebex.chat.data.model2.MessageUiModel;
import com.gartebex.support.DateFormatter;
import com.gartebex.domain.usecase.Api;
import com.gartebex.data.repository2.NearestDriversRepository;
import com.gartebex.map.marker.GpsPosition;
import com.gartebex.geo.PaymentPreference.CardPreferenceItem;

import io.reactivex.Single;

import org.osmdroid.util.GeoPoint;

public final class ConvertKt {
    public static final GeoPoint toGeoPoint(GpsPosition gpsPosition) {
        return new GeoPoint(gpsPosition.getLatitude(), gpsPosition.getLongitude());
    }

    public static final LatLng toLatLng(GpsPosition gpsPosition) {
        return new LatLng(gpsPosition.getLatitude(), gpsPosition.getLongitude());
    }

    /**
     * The UI model never gets null strings: missing text, source or status become "", and a
     * missing creation time becomes "" instead of being formatted. Only the sender can stay null,
     * giving a null contact info.
     */
    public static final MessageUiModel toUiModel(MessageNetworkModel messageNetworkModel) {
        int id = messageNetworkModel.getId();
        MessageNetworkModel.SenderNetworkModel sender = messageNetworkModel.getSender();
        MessageUiModel.SenderUiModel contactInfo = sender == null ? null : new MessageUiModel.SenderUiModel(sender.getId(), sender.getFullName(), sender.getCallSign());
        String text = messageNetworkModel.getText();
        String source = messageNetworkModel.getSource();
        String status = messageNetworkModel.getStatus();
        String formatTime = messageNetworkModel.getCreatedAt() == null ? "" : DateFormatter.INSTANCE.formatTime(messageNetworkModel.getCreatedAt());
        return new MessageUiModel(id, contactInfo, text == null ? "" : text, source == null ? "" : source, status == null ? "" : status, formatTime);
    }

    public static final int dpToPx(Resources resources, float dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is dp times the display density,
        // truncated by the int cast; for example, 10 dp at density 2.75 gives 27.5, returned as
        // 27.
        return (int) TypedValue.applyDimension(1, dp, resources.getDisplayMetrics());
    }

    public static String maskedName(CardPreferenceItem cardPreferenceItem) {
        String name = cardPreferenceItem.getName();
        // Keeps at most the last four characters; a missing name is shown as "null"
        String lastDigits = name != null ? name.substring(name.length() - Math.min(4, name.length())) : null;
        // For example, name "1234567890" gives "**** 7890" and name "12" gives "**** 12".
        return "**** " + lastDigits;
    }

    // Default-argument stub: the argument is always replaced by null
    public static Single nearestDrivers(Api api, Long argument, int mask, Object marker) {
        // The Api passed in must actually be a NearestDriversRepository, or this cast throws
        // ClassCastException.
        return ((NearestDriversRepository) api).getNearestDrivers(null);
    }
}
