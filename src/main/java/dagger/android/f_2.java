package dagger.android;

import android.content.ContentProvider;

/**
 * Provides the injector for {@link android.content.ContentProvider content providers}.
 */
public interface f_2 {

    /**
     * Returns an injector for a {@link android.content.ContentProvider}.
     */
    a<ContentProvider> c();
}
