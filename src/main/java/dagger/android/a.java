package dagger.android;

/**
 * Injects members into instances of {@code T}.
 */
public interface a<T> {

    /**
     * Injects members into {@code instance}.
     */
    void a(T instance);

    /** Base for {@link b}: seeds the instance, then builds the injector. */
    abstract class a_2<T> implements b<T> {

        /**
         * Binds the instance that is to be injected; called by {@link #a(Object)}.
         */
        public abstract void c(T instance);

        /**
         * Builds the injector; called by {@link #a(Object)}.
         */
        public abstract a<T> b();

        /**
         * The instance is bound with c before b() builds the injector, so b() can depend on it;
         * final keeps subclasses from reordering these steps.
         */
        @Override
        public final a<T> a(T instance) {
            c(instance);
            return b();
        }
    }

    /**
     * Creates injectors for {@code T} instances.
     *
     * @param <T> the type that this factory creates an injector for.
     */
    interface b<T> {
        /**
         * Creates an injector for the given instance.
         */
        a<T> a(T instance);
    }
}
