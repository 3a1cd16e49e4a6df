package dagger.android;

import android.content.BroadcastReceiver;

/**
 * Provides the injector for {@link android.content.BroadcastReceiver broadcast receivers}.
 */
public interface e {

    /**
     * Returns an injector for a {@link android.content.BroadcastReceiver}.
     */
    a<BroadcastReceiver> a();
}
