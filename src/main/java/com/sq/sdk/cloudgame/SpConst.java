/*
 * Reads and writes the SDK's private SharedPreferences file, always opened through the application
 * context so that any Context reaches the same store. Per-machine keys are a prefix plus the
 * userPhoneId; for example, "profile_sel_" and "p1" give "profile_sel_p1". Writes use apply, so
 * they take effect in memory at once and reach disk later.
 */
package com.sq.sdk.cloudgame;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The SDK's preferences.
 */
public final class SpConst {

    public static final String PREFS = "sq_cloud_sdk";
    public static final String KEY_FIX_REPORT_RECORDS = "sq_sdk_install_fix_report_records";

    private SpConst() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The quality chosen on a machine (QualityLevel ordinal), -1 when none.
     */
    public static int getCloudPhoneProfileSelState(Context context, String userPhoneId) {
        // -1 can mean only "none saved", since every QualityLevel ordinal is 0 or more.
        return getPreferences(context).getInt("profile_sel_" + userPhoneId, -1);
    }

    public static void putCloudPhoneProfileSelState(Context context, String userPhoneId, int level) {
        getPreferences(context).edit().putInt("profile_sel_" + userPhoneId, level).apply();
    }

    public static void putPhoneRootStatus(Context context, String userPhoneId, int rootState) {
        getPreferences(context).edit().putInt("root_status_" + userPhoneId, rootState).apply();
    }

    public static int getPhoneRootStatus(Context context, String userPhoneId) {
        // Returns 0 when nothing was stored for the machine.
        return getPreferences(context).getInt("root_status_" + userPhoneId, 0);
    }

    /**
     * Whether a patch install with this record id was already reported.
     */
    public static boolean hasRecord(Context context, String recordId) {
        return isRecordReported(context, recordId);
    }

    public static boolean isRecordReported(Context context, String recordId) {
        // A missing set, as before any report was recorded, counts as not reported.
        Set<String> records = getPreferences(context).getStringSet(KEY_FIX_REPORT_RECORDS, null);
        return records != null && records.contains(recordId);
    }
}
