/*
 * Runnable that sends one GET request for remote configuration. The URL is built from the
 * configured config address, the request header and the base device parameters, and the reply goes
 * to a ConfigResponseListener that keeps a reference back to this task for its manager and
 * context.
 */
package com.prirato.sdk.core.config2;

import android.content.Context;

import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;

public class ConfigFetchTask implements Runnable {

    public final PriraToManager manager;
    public final Context context;

    public ConfigFetchTask(PriraToManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        JsonRequestHelper.get(HttpUtils.generateGetUrl(
                CommonHelper.getROXConfigUrl(context),
                HttpUtils.generatePriraToHeader(),
                CommonHelper.generateBaseParams(context)),
                HttpUtils.generatePriraToHeader(), new ConfigResponseListener(this));
    }

}
