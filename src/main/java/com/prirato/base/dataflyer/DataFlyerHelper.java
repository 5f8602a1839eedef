/*
 * Wraps a single analytics client. The lazily created singleton builds the client and registers a
 * callback that tags outgoing JSON with the install referrer. init configures the client once from
 * app settings, and the other methods forward calls to it. Configuration happens only in init, so
 * calls made before it reach an unconfigured client.
 */
package com.prirato.base.dataflyer;

import android.content.Context;
import android.text.TextUtils;

import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.sdk.core.util.ConfigLoader;
import com.prirato.sdk.core.config2.PriraToManager;
import com.satori.sdk.io.event.openudid.OpenUDIDClient;
import com.taurusx.ads.dataflyer.sdkapi.Product;
import com.taurusx.ads.dataflyer.sdkapi.a;
import com.taurusx.ads.dataflyer.sdkapi.b;

import org.json.JSONObject;

public class DataFlyerHelper {
    public static DataFlyerHelper instance = null;
    public a client = null;
    public boolean initialized = false;

    public DataFlyerHelper() {
        client = new a(Product.PriraTo_Sdk);
        // The callback adds the referrer under "uid_fission". putOpt skips a null value, and any
        // exception is swallowed, so the JSON passes on unchanged.
        client.a(new b() {
            @Override
            public void a(JSONObject jsonObject) {
                try {
                    jsonObject.putOpt("uid_fission", PriraToManager.getInstance().getInstallReferrer());
                } catch (Exception ignore) {
                }
            }
        });
    }

    public static DataFlyerHelper getInstance() {
        // The unsynchronized check avoids locking once the instance exists. The inner check stops
        // two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (DataFlyerHelper.class) {
                if (instance == null) {
                    instance = new DataFlyerHelper();
                }
            }
        }
        return instance;
    }

    public String getAndroidId(Context context) {
        // Returns an empty string instead of null when there is no client. The constructor always
        // sets client, so this branch runs only if the public field is cleared later.
        if (client != null) {
            return client.k().c(context);
        }
        return "";
    }

    public String getGAID(Context context) {
        if (client != null) {
            return client.k().a(context);
        }
        return "";
    }

    public String getUid() {
        if (client != null) {
            return client.h();
        }
        return "";
    }

    public void sendEvent(String event) {
        client.f(event);
    }

    public void init(Context context) {
        // These values are read on every call, although only the first call uses them.
        String appId = PriraTo.getAppId();
        String key = ConfigLoader.getKey();
        String iv = ConfigLoader.getIv();
        String appDeviceId = OpenUDIDClient.getOpenUDID(context);
        String url = CommonHelper.getROXEventUrl(context);
        if (!initialized) {
            // The flag is set before configuration, so later calls are skipped even if a step
            // below throws.
            initialized = true;
            client.a(PriraTo.getTestMode());
            client.a(context);
            client.a(appId);
            if (TextUtils.isEmpty(key)) {
                client.c(ConfigLoader.getKey());
            } else {
                client.c(key);
            }
            if (TextUtils.isEmpty(iv)) {
                client.d(ConfigLoader.getIv());
            } else {
                client.d(iv);
            }
            client.a(142);
            client.e(appDeviceId);
            client.b(url);
            client.b(20);
            client.c(10);
        }
    }

    public void start(Context context) {
        // This is the same client call that init makes with the context.
        client.a(context);
    }

    public void setServerUrl(String url) {
        client.b(url);
    }

    public boolean hasInit() {
        return initialized;
    }
}
