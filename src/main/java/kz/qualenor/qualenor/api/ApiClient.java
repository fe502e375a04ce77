package kz.qualenor.qualenor.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one place that knows the backend's address. The JVM system property "backend.url" points it
 * elsewhere (for example at a server on this machine); unset, the app's own address is used. Both
 * the Retrofit base URL and the DBHandler.php address derive from it.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static String getBaseUrl() {
        return System.getProperty("backend.url", "https://shop.example/api/");
    }

    public static String getDbHandlerUrl() {
        return getBaseUrl() + "php/DBHandler.php";
    }

    /**
     * Callbacks are posted to the main looper, as Retrofit does on a device.
     */
    public static Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(getBaseUrl())) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
