/*
 * Reads the log-report settings into three int fields.
 */
package cn.draritro.gamesdk.fuse.init;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitLogReport {
    public int reportTaskId;// 任务ID
    public int isReport;//是否上报
    public int reportBeforeDays;

    /**
     * Null, empty or non-object text gives null. All three keys are required and read in order; a
     * missing or non-numeric one is logged and leaves that field and those after it at 0, so
     * without is_report only reportTaskId is set. getInt also accepts numeric strings such as "3".
     */
    public static InitLogReport parse(String str) {
        InitLogReport initLogReport = null;
        if (TextUtils.isEmpty(str)) {
            return initLogReport;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            initLogReport = new InitLogReport();
            initLogReport.reportTaskId = jsonObject.getInt("report_task_id");
            initLogReport.isReport= jsonObject.getInt("is_report");
            initLogReport.reportBeforeDays = jsonObject.getInt("report_before_days");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return initLogReport;
    }

    @Override
    public String toString() {
        return "InitLogReport{" +
                "report_task_id=" + reportTaskId +
                ", is_report=" + isReport +
                ", report_before_days=" + reportBeforeDays +
                '}';
    }
}
