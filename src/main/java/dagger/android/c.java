package dagger.android;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import java.util.Map;

import inject.provider.Provider;

/**
 * Helpers that fill in the injectors of {@link b}.
 */
public final class c {

    /** Sets the {@link Activity} injector. */
    public static void a(b application,
                         DispatchingAndroidInjector<Activity> injector) {
        // Writes the package-private field directly; the other setters below follow the same
        // pattern.
        application.a_4 = injector;
    }

    /** Sets the {@link BroadcastReceiver} injector. */
    public static void b(b application,
                         DispatchingAndroidInjector<BroadcastReceiver> injector
    ) {
        application.b = injector;
    }

    /** Sets the {@link ContentProvider} injector. */
    public static void c(b application,
                         DispatchingAndroidInjector<ContentProvider> injector
    ) {
        application.e_3 = injector;
    }

    /** Sets the {@link Fragment} injector. */
    public static void d(b application,
                         DispatchingAndroidInjector<Fragment> injector) {
        application.c_3 = injector;
    }

    /** Sets the {@link Service} injector. */
    public static void e(b application,
                         DispatchingAndroidInjector<Service> injector) {
        application.d = injector;
    }

    /** Marks the application as injected. */
    public static void f(b application) {
        // Must be called by the injector while it injects this application, or h() throws
        // IllegalStateException.
        application.j();
    }

    /**
     * Each call returns a new dispatching injector over the map of factory providers keyed by
     * class.
     */
    public static <T> DispatchingAndroidInjector<T> g(
            Map<Class<? extends T>, Provider<a.b<? extends T>>> injectorFactories) {
        return new DispatchingAndroidInjector<>(injectorFactories);
    }
}
