package local.backend;

import android.os.Looper;

import com.prirato.sdk.core.bs.AppConfig;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the local backend (stubs/local/backend).
 * <ul>
 * <li>{@code TestBackend.start()} starts the server once (per class loader) and points the app's
 * API base URL at it ({@link AppConfig.ApiConfig#setApiBaseUrl} and the system property
 * {@code prirato.api.base}); returns that URL. Call it from {@code @BeforeClass} so that the app's
 * own start (login at start, the Retrofit client) already reaches the server.</li>
 * <li>{@code TestBackend.await(() -> condition)} runs the main looper until the condition holds
 * (at most 10 s, else AssertionError): the backend clients answer on the main thread.</li>
 * </ul>
 */
public final class TestBackend {
    private TestBackend() {
    }

    public static String start() {
        try {
            String url = LocalBackend.start().getBaseUrl();
            AppConfig.ApiConfig.setApiBaseUrl(url);
            System.setProperty(AppConfig.ApiConfig.BASE_URL_PROPERTY, url);
            return url;
        } catch (Exception e) {
            throw new IllegalStateException("local backend did not start", e);
        }
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
