package dagger.android;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.google.errorprone.annotations.ForOverride;

/**
 * Application that injects itself once, on creation or on the first content provider access,
 * and hands out the injectors for the core Android framework types.
 */
public abstract class b extends Application
        implements d, g_2, e,
        f_2 {

    /**
     * These injectors stay null until the helpers in c set them during application injection.
     */
    DispatchingAndroidInjector<Activity> a_4;

    DispatchingAndroidInjector<Fragment> c_3;

    DispatchingAndroidInjector<BroadcastReceiver> b;

    DispatchingAndroidInjector<Service> d;

    DispatchingAndroidInjector<ContentProvider> e_3;

    // true until the injector has run and called j()
    private volatile boolean f = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injects before anything else on the main start path.
        h();
    }

    /**
     * Also injects here, because content providers can be created before Application.onCreate
     * runs.
     */
    @Override
    public a<ContentProvider> c() {
        h();
        return e_3;
    }

    @Override
    public DispatchingAndroidInjector<Activity> d() {
        return a_4;
    }

    @Override
    public DispatchingAndroidInjector<BroadcastReceiver> a() {
        return b;
    }

    @Override
    public DispatchingAndroidInjector<Service> b() {
        return d;
    }

    private void h() {
        // Double-checked, so the lock is only taken while injection has not happened yet.
        if (f) {
            synchronized (this) {
                if (f) {
                    @SuppressWarnings("unchecked")
                    a<b> applicationInjector =
                            (a<b>) f();
                    applicationInjector.a(this);
                    // The injector has to clear f through c.f (j()); if f is still true, this
                    // instance was not injected and startup stops.
                    if (f) {
                        throw new IllegalStateException(
                                "The AndroidInjector returned from applicationInjector() "
                                        + "did not inject the DaggerApplication");
                    }
                }
            }
        }
    }

    /**
     * This is the only place f is cleared; the volatile write lets the unlocked first check in h()
     * see it.
     */
    void j() {
        this.f = false;
    }

    /**
     * Returns the injector that injects this application.
     */
    @ForOverride
    protected abstract a<? extends b> f();
}
