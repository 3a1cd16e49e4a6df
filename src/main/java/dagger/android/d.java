package dagger.android;

import android.app.Activity;

/**
 * Provides the injector for {@link android.app.Activity activities}.
 */
public interface d {

    /**
     * Returns an injector for an {@link android.app.Activity}.
     */
    a<Activity> d();
}
