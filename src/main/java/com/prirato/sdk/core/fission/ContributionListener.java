/*
 * Turns a fission server reply into a map from date keys to ContributionRecord objects and reports
 * it to a CommonCallback. The HTTP helper calls onFail when the request itself fails, and
 * onSuccess with the body otherwise. In the body, a zero result code leads to onSuccess with the
 * map, and a nonzero one leads to onFailed with that code and the reply's message.
 */
package com.prirato.sdk.core.fission;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sect.StringFog;
import com.prirato.sect.bean.ContributionRecord;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class ContributionListener implements JsonRequestHelper.OnRequestListener {
    public final CommonCallback callback;

    public ContributionListener(CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int code) {
        // The helper's code is passed through unchanged, paired with a fixed message.
        callback.onFailed(code, StringFog.decrypt(""));
    }

    @Override
    public void onSuccess(String jsonStr) {
        try {
            JSONObject info = new JSONObject(jsonStr);
            int code = info.optInt(StringFog.decrypt(""));
            if (code == 0) {
                JSONObject jsonDailyObject = info.optJSONObject(StringFog.decrypt(""));
                HashMap<String, ContributionRecord> dailyContributions = new HashMap<>();
                // This inner try keeps partial results. If a date's value is not a JSON object, or
                // the data object is missing so keys() runs on null, the loop stops and whatever
                // was read so far, possibly nothing, still goes to onSuccess.
                try {
                    Iterator<String> dateIterator = jsonDailyObject.keys();
                    while (dateIterator.hasNext()) {
                        String date = dateIterator.next();
                        JSONObject jsonContributionObject = jsonDailyObject.getJSONObject(date);
                        // The day number is read from the same per-date object that holds the
                        // per-key counts.
                        int day = jsonContributionObject.optInt(StringFog.decrypt(""));
                        HashMap<String, Integer> contributions = new HashMap<>();
                        Iterator<String> contributionIterator = jsonContributionObject.keys();
                        while (contributionIterator.hasNext()) {
                            String phone = contributionIterator.next();
                            // That one key is left out of the map; every other key is read with
                            // optInt, so a value of "12" gives 12 and a non-numeric value gives 0.
                            if (phone.equals(StringFog.decrypt(""))) {
                                continue;
                            }
                            int contribution = jsonContributionObject.optInt(phone);
                            contributions.put(phone, contribution);
                        }
                        dailyContributions.put(date, new ContributionRecord(day, contributions));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onSuccess(dailyContributions);
            } else {
                callback.onFailed(code, info.optString(StringFog.decrypt("")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed(-1, StringFog.decrypt(""));
        } catch (Error e) {
            e.printStackTrace();
            callback.onFailed(-1, StringFog.decrypt(""));
        }
    }
}
