/*
 * Starts the fission server calls for the apprentice list, red packet records, sect info and
 * contribution detail. Each method first takes its URL from FissionUrls and the fission key from
 * PriraTo, and if either is empty it reports -1 to the callback before returning, without sending
 * anything. Otherwise it puts the user id and any optional arguments into a string map and passes
 * that map through FissionUtil.buildParametersWithSigned. The result goes to
 * FissionUtil.requestFission, together with a listener built around the same callback.
 */
package com.prirato.sdk.core.fission;

import android.content.Context;
import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.http.FissionUtil;
import com.prirato.sect.StringFog;
import com.prirato.sect.bean.ApprenticeList;
import com.prirato.sect.bean.Contribution;
import com.prirato.sect.bean.RedPacketRecords;
import com.prirato.sect.bean.SectInfo;

import java.util.HashMap;

public class FissionRequests {
    /**
     * Uses the global context from PriraTo, so callers need no Context of their own.
     */
    public static String getCustomDomain() {
        return CommonHelper.getCustomDomain(PriraTo.getContext(), StringFog.decrypt(""));
    }

    /**
     * 请求获取徒弟列表
     */
    public static void requestApprenticeList(Context context,
                                             int page,
                                             int size,
                                             int target,
                                             CommonCallback<ApprenticeList> callback) {
        String server = FissionUrls.getApprenticeListUrl();
        // The key is only checked for emptiness here; it is not put into the parameter map.
        String fissionKey = PriraTo.getFissionKey();
        if (TextUtils.isEmpty(server) || TextUtils.isEmpty(fissionKey)) {
            callback.onFailed(-1, StringFog.decrypt(""));
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringFog.decrypt(""), PriraTo.getUserId());
        // Page is always sent, even when negative; size is sent for 0 and up and target only above
        // 0. So requestApprenticeList(ctx, 1, 0, 0) sends the user id, page "1" and size "0", but
        // no target.
        params.put(StringFog.decrypt(""), "" + page);
        if (size >= 0) {
            params.put(StringFog.decrypt(""), "" + size);
        }
        if (target > 0) {
            params.put(StringFog.decrypt(""), "" + target);
        }

        FissionUtil.requestFission(server,
                null,
                FissionUtil.buildParametersWithSigned(context, params),
                new ApprenticeListListener(callback));
    }

    /**
     * 请求获取红包记录
     */
    public static void requestRedPacketRecords(Context context,
                                               int page,
                                               int size,
                                               CommonCallback<RedPacketRecords> callback) {
        String server = FissionUrls.getRedPacketRecordsUrl();
        String fissionKey = PriraTo.getFissionKey();
        if (TextUtils.isEmpty(server) || TextUtils.isEmpty(fissionKey)) {
            callback.onFailed(-1, StringFog.decrypt(""));
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringFog.decrypt(""), PriraTo.getUserId());
        // Unlike the apprentice list, page is optional here: it is sent for 0 and up, and size
        // only above 0. So requestRedPacketRecords(ctx, 0, 0) sends page "0" and no size.
        if (page >= 0) {
            params.put(StringFog.decrypt(""), "" + page);
        }
        if (size > 0) {
            params.put(StringFog.decrypt(""), "" + size);
        }

        FissionUtil.requestFission(server,
                null,
                FissionUtil.buildParametersWithSigned(context, params),
                new RedPacketRecordsListener(callback));
    }

    /**
     * 请求获取师门信息
     */
    public static void requestSectInfo(Context context, CommonCallback<SectInfo> callback) {
        String server = FissionUrls.getSectInfoUrl();
        String fissionKey = PriraTo.getFissionKey();
        if (TextUtils.isEmpty(server) || TextUtils.isEmpty(fissionKey)) {
            callback.onFailed(-1, StringFog.decrypt(""));
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // Sect info takes no arguments beyond the user id.
        params.put(StringFog.decrypt(""), PriraTo.getUserId());
        FissionUtil.requestFission(server,
                null,
                FissionUtil.buildParametersWithSigned(context, params),
                new SectInfoListener(callback));
    }

    /**
     * 请求获取贡献明细
     */
    public static void requestContribution(Context context,
                                           String date,
                                           CommonCallback<Contribution> callback) {
        String server = FissionUrls.getContributionUrl();
        String fissionKey = PriraTo.getFissionKey();
        if (TextUtils.isEmpty(server) || TextUtils.isEmpty(fissionKey)) {
            callback.onFailed(-1, StringFog.decrypt(""));
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringFog.decrypt(""), PriraTo.getUserId());
        // A null or empty date leaves the date parameter out rather than sending an empty value.
        if (!TextUtils.isEmpty(date)) {
            params.put(StringFog.decrypt(""), date);
        }

        // The reply is handled by ContributionDetailListener, not by ContributionListener.
        FissionUtil.requestFission(server,
                null,
                FissionUtil.buildParametersWithSigned(context, params),
                new ContributionDetailListener(callback));
    }
}
