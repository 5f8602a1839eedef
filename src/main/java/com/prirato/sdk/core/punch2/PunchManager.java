package com.prirato.sdk.core.punch2;

import android.content.Context;

import com.dalroria.tube.video.App;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.tracker.database.TaskMinderDatabase;
import com.dalroria.tube.video.tracker.database.entity.PunchRecord;
import com.dalroria.tube.video.tracker.database.entity.TaskMinderType;
import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.ApiRequest;
import com.prirato.sdk.core.cache.TaskDao;
import com.prirato.sdk.core.callback.PriraToManager;
import com.prirato.sdk.core.callback.ResultCallback;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The day's clock-in slots, one per {@link TaskMinderType}, kept in the task_minder_table by day.
 * A slot is pending before its period, open for clock-in during it, and missed (made up after a
 * rewarded video) once it has passed; the backend records each clock-in per user and day and
 * grants its coins.
 */
public class PunchManager {
    public static final int STATUS_DONE = 1;
    public static final int STATUS_PENDING = 2;
    public static final int STATUS_CORRECTED = 3;
    public static final int STATUS_OPEN = 4;
    public static final int STATUS_MISSED = 5;

    /**
     * What a tap on a slot may do now.
     */
    public interface PunchCallback {
        void onClockIn();

        void onCorrect();

        void onFailed();
    }

    /**
     * The day's slots, created on the first call of the day. With refresh, the slots not yet done
     * take the status the current time gives them.
     */
    public static List<PunchRecord> getPunches(boolean refresh) {
        TaskDao dao = TaskMinderDatabase.getInstance().getTaskMinderDao();
        String today = today();
        List<PunchRecord> records = dao.getByCreateTime(today);
        if (records == null || records.isEmpty()) {
            List<PunchRecord> created = new ArrayList<>();
            for (TaskMinderType type : TaskMinderType.values()) {
                int status = statusNow(type);
                created.add(new PunchRecord(type.getType(), type.getStartTime() + "-" + type.getEndTime(),
                        type.getDesc(), status, statusText(status), today, groupName(type)));
            }
            dao.insert(created);
            return new ArrayList<>(dao.getByCreateTime(today));
        }
        if (refresh) {
            for (PunchRecord record : records) {
                if (isDone(record.punchStatus)) {
                    continue;
                }
                int status = statusNow(TaskMinderType.getPunchType(record.punchType));
                if (status != record.punchStatus) {
                    record.punchStatus = status;
                    record.punchStatusDesc = statusText(status);
                    dao.update(record);
                }
            }
        }
        return new ArrayList<>(records);
    }

    /**
     * Tells whether the slot can be clocked in now, made up, or neither (done or still ahead).
     */
    public static void checkPunch(TaskMinderType type, PunchCallback callback) {
        PunchRecord record = TaskMinderDatabase.getInstance().getTaskMinderDao().getByTypeAndTime(type.getType(), today());
        if (record != null && isDone(record.punchStatus)) {
            callback.onFailed();
            return;
        }
        int status = statusNow(type);
        if (status == STATUS_OPEN) {
            callback.onClockIn();
        } else if (status == STATUS_MISSED) {
            callback.onCorrect();
        } else {
            callback.onFailed();
        }
    }

    /**
     * Sends the clock-in task of the slot with its coins; once the backend records it, the slot
     * takes the new status and the callback gets the day's slots.
     */
    public static void submitPunch(Context context, String taskId, int coin, PunchRecord record, int newStatus,
                                   ResultCallback<List<PunchRecord>> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("task_id", taskId);
            body.put("amount", coin);
            body.put("punch_type", record.punchType);
            body.put("day", record.createTime);
        } catch (Exception ignore) {
        }
        ApiRequest.post("punch/submit", body, new CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                TaskDao dao = TaskMinderDatabase.getInstance().getTaskMinderDao();
                PunchRecord stored = dao.getByTypeAndTime(record.punchType, record.createTime);
                PunchRecord target = stored != null ? stored : record;
                target.punchStatus = newStatus;
                target.punchStatusDesc = statusText(newStatus);
                dao.update(target);
                PriraToManager.updateBalance(data);
                callback.onSuccess(getPunches(false));
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    private static boolean isDone(int status) {
        return status == STATUS_DONE || status == STATUS_CORRECTED;
    }

    private static int statusNow(TaskMinderType type) {
        Calendar now = Calendar.getInstance();
        float time = now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 100f;
        if (time < Float.parseFloat(type.getStartTime())) {
            return STATUS_PENDING;
        }
        return time < Float.parseFloat(type.getEndTime()) ? STATUS_OPEN : STATUS_MISSED;
    }

    private static String statusText(int status) {
        int res;
        switch (status) {
            case STATUS_DONE:
                res = R.string.punch_status_done;
                break;
            case STATUS_CORRECTED:
                res = R.string.punch_status_corrected;
                break;
            case STATUS_OPEN:
                res = R.string.punch_status_open;
                break;
            case STATUS_MISSED:
                res = R.string.punch_status_missed;
                break;
            default:
                res = R.string.punch_status_pending;
        }
        return App.getAppContext().getString(res);
    }

    /**
     * Types step by tens for each part of the day: 0-9 morning, 10-19 noon, 20-29 afternoon,
     * 30-39 evening, 40 and on night.
     */
    private static String groupName(TaskMinderType type) {
        int[] names = {R.string.punch_group_morning, R.string.punch_group_noon, R.string.punch_group_afternoon,
                R.string.punch_group_evening, R.string.punch_group_night};
        return App.getAppContext().getString(names[Math.min(type.getType() / 10, names.length - 1)]);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
