package dagger.android;

import android.app.Service;

/**
 * Provides the injector for {@link android.app.Service services}.
 */
public interface g_2 {

    /**
     * Returns an injector for an {@link android.app.Service}.
     */
    a<Service> b();
}
