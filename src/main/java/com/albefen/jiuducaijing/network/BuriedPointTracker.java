/*
 * Sends analytics events through ApiClient.reportBuriedData. The shorter overloads pad unused
 * slots with blanks and delegate to the twelve-argument form. That form turns every argument into
 * text with "" + p, so a null argument is sent as "null". It attaches the stored user's id when a
 * person exists. The outcome is only logged: device and user details plus the event fields on
 * success, the message on failure.
 */
package com.albefen.jiuducaijing.network;

import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Desc: 将统一发送埋点类,以及对应的埋点方式
 */

public class BuriedPointTracker {

    public static void sendBuriedPoint(Object p1, Object p2, Object p3) {
        sendBuriedPoint(p1, p2, p3, "");
    }

    public static void sendBuriedPoint(Object p1, Object p2, Object p3, Object p4) {
        // Only the fourth slot is filled here; slots five to twelve are sent blank.
        sendBuriedPoint(p1, p2, p3, p4, "", "", "", "", "", "", "", "");
    }

    public static void sendBuriedPoint(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        // Arguments are reordered: p6 takes slot four, while p4 and p5 move to slots eleven and
        // twelve. Example: (a, b, c, d, e, f) becomes (a, b, c, f, blanks ×6, d, e).
        sendBuriedPoint(p1, p2, p3, p6, "", "", "", "", "", "", p4, p5);
    }

    public static void sendBuriedPoint(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12) {

        // Stays blank when no person is stored, so events can still be sent before login.
        String userId = "";
        if (UserInfo.getPerson() != null) {
            userId = UserInfo.getPerson().getUserid();
        }
        // The first three values are passed to reportBuriedData as p2, p3, p1, not in parameter
        // order; p4 to p12 keep their order and userId comes last.
        ApiClient.getInstance().reportBuriedData("" + p2, "" + p3, "" + p1, "" + p4, "" + p5, "" + p6, "" + p7, "" + p8, "" + p9, "" + p10, "" + p11, "" + p12, userId, new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                PersonalDB info = UserInfo.getPerson();
                // Device identity and user fields are joined with "[]" separators, and the uuid,
                // user id and user type pass through InputFilters.filter first.
                LogUtils.logInfo("buried",
                        InputFilters.filter(HYApplication.deviceUuid) + "[]"
                                + HYApplication.deviceModel + "[]"
                                + HYApplication.osVersion + "[]"
                                + HYApplication.screenResolution + "[]"
                                + HYApplication.screenInches + "[]"
                        + InputFilters.filter(info == null ? "" : info.getUserid()) + "[]"
                                + InputFilters.filter(info == null ? "" : info.getUsertype()));
                // Logs p1 to p6, then p8 and p9; p7 and p10 to p12 do not appear in this line.
                LogUtils.logInfo("buried", p1 + "[]" + p2 + "[]" + p3 + "[]" + p4 + "[]" + p5 + "[]" + p6 + "[]" + p8 + "[]" + p9);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed report is logged and not retried.
                LogUtils.logInfo("buried", t.getMessage());
            }
        });
    }
}
