/*
 * Dagger factory that assembles the Retrofit service. It uses an HTTP/1.1-only OkHttpClient with
 * ApiHostnameVerifier, an SSL context over ApiTrustManager, HiveAuthInterceptor and a logging
 * interceptor, behind Gson conversion and RxJava 2 call adapters. Each get builds a new client and
 * Retrofit instance. Every failure, including the checked exceptions of the SSL setup, leaves
 * through sneakyThrow.
 */
package com.gartebex.di.modules;

import com.gartebex.core.data.sources.PreferencesDataSource;
import com.gartebex.core.data.sources.AppStateDataSource;
import com.gartebex.data.network.HiveAuthInterceptor;
import com.gartebex.data.network.GarteBexApi;
import com.gartebex.data.repository.ClientPreferences;
import com.gartebex.data.repository.OrderState;

import java.security.SecureRandom;
import java.util.Collections;

import javax.inject.Provider;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ProvideGarteBexApiFactory implements Factory<GarteBexApi> {
    private final Provider<AppStateDataSource> appStateDataSourceProvider;
    private final NetworkModule module;
    private final Provider<PreferencesDataSource> preferencesDataSourceProvider;

    public ProvideGarteBexApiFactory(NetworkModule module, Provider<AppStateDataSource> appStateDataSourceProvider, Provider<PreferencesDataSource> preferencesDataSourceProvider) {
        this.module = module;
        this.appStateDataSourceProvider = appStateDataSourceProvider;
        this.preferencesDataSourceProvider = preferencesDataSourceProvider;
    }

    @Override
    public GarteBexApi get() {
        try {
            NetworkModule module = this.module;
            // The casts bind this factory to OrderState and ClientPreferences, which
            // HiveAuthInterceptor takes. Any other implementation bound to these types fails here
            // with ClassCastException.
            OrderState appStateDataSource = (OrderState) this.appStateDataSourceProvider.get();
            ClientPreferences preferencesDataSource = (ClientPreferences) this.preferencesDataSourceProvider.get();
            if (module == null) {
                throw null;
            }
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://booking.example:444")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            // NetworkModule is the logger, so any lines go to Timber; the level set next decides
            // how much of each call is written.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(module);
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
            clientBuilder.hostnameVerifier(ApiHostnameVerifier.INSTANCE);
            // Application interceptors run in the order they are added, so the logger sees each
            // request after HiveAuthInterceptor has changed it.
            clientBuilder.addInterceptor(new HiveAuthInterceptor(appStateDataSource, preferencesDataSource));
            clientBuilder.addInterceptor(loggingInterceptor);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            ApiTrustManager trustManager = new ApiTrustManager();
            sslContext.init(null, new X509TrustManager[]{trustManager}, new SecureRandom());
            // OkHttp needs the trust manager that initialised the SSLContext alongside that
            // context's socket factory, so the two must be changed together.
            clientBuilder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            OkHttpClient client = clientBuilder.build();
            // create returns a proxy implementing GarteBexApi whose calls go through the converter
            // and call adapter added to the builder.
            GarteBexApi api = builder.client(client).build().create(GarteBexApi.class);
            dagger.internal.Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
            return api;
        } catch (Throwable throwable) {
            // sneakyThrow never returns; it rethrows the original Throwable unchanged, and this
            // throw only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the checked exceptions of the SSL setup without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
