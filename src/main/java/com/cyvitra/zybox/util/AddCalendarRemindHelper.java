/*
 * Adds reminder events to the device calendar through the Calendar content provider. setCalendar
 * or setCalendarList stores one event or a list in fields, then fetchPermission asks for calendar
 * read and write rights if needed and runs insertEvents. Each insert reuses the first existing
 * calendar, creating an app account when there is none, writes the event plus a reminder at its
 * start time, and the combined result goes to the callback. Nothing happens, and no callback
 * fires, unless the context is a BaseActivity.
 */
package com.cyvitra.zybox.util;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.base.BaseActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 添加日历提醒功能
 */
public class AddCalendarRemindHelper {

    /**
     * Content URIs of the provider's calendars, events and reminders tables.
     */
    private static String CALENDAR_URL = "content://com.android.calendar/calendars";
    private static String CALENDAR_EVENT_URL = "content://com.android.calendar/events";
    private static String CALENDAR_REMINDER_URL = "content://com.android.calendar/reminders";

    /**
     * Must be a BaseActivity, or fetchPermission returns before doing anything.
     */
    private Context mContext;

    private List<CalendarObject> calendarObjectList;

    private AddCalendarCallback addCalendarCallback;

    /**
     * Chooses whether insertEvents uses the single-event fields or calendarObjectList; each public
     * setter overwrites it.
     */
    private boolean setSingle = true;

    private static final int REQUEST_CODE_PERMISSION = 1011;
    private static final int REQUEST_CODE_SETTING = 1012;

    private String[] permissions = {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    private long calendarStartTime;
    private long calendarEndTime;
    private String calendarTitle;
    private String calendarContent;

    public AddCalendarRemindHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Times are epoch milliseconds; a start of 0 means now and an end of 0 means 30 minutes after
     * the start. The callback may be null.
     */
    public void setCalendar(String title, String content, long startTime, long endTime, AddCalendarCallback callback) {
        calendarTitle = title;
        calendarContent = content;
        calendarStartTime = startTime;
        calendarEndTime = endTime;
        addCalendarCallback = callback;
        setSingle = true;
        fetchPermission();
    }

    /**
     * The list must be non-null; an empty list inserts nothing and reports true.
     */
    public void setCalendarList(List<CalendarObject> list, AddCalendarCallback callback) {
        calendarObjectList = list;
        addCalendarCallback = callback;
        setSingle = false;
        fetchPermission();
    }

    /**
     * Runs insertEvents on the calling thread when both calendar permissions are already granted,
     * otherwise once XXPermissions reports the request result.
     */
    private void fetchPermission() {
        if (mContext == null || !(mContext instanceof BaseActivity)) {
            return;
        }
        //step 1: check permission
        if (!XXPermissions.isGranted(mContext, permissions)) {
//         step 2: request permission
            XXPermissions.with(mContext)
                    .permission(permissions)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant skips the insert here; all is true only when every
                            // requested permission was granted.
                            if (all) {
                                boolean result = insertEvents();
                                if (addCalendarCallback != null) {
                                    addCalendarCallback.addCalendarResult(result);
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // The default handling runs first, then the callback hears false.
                            OnPermissionCallback.super.onDenied(permissions, never);
                            if (addCalendarCallback != null) {
                                addCalendarCallback.addCalendarResult(false);
                            }
                        }
                    });
        } else {
            boolean result = insertEvents();
            if (addCalendarCallback != null) {
                addCalendarCallback.addCalendarResult(result);
            }
        }
    }

    /**
     * Uses &= rather than && so every list entry is still attempted after a failure; the result is
     * true only if all succeeded, e.g. true, false, true gives false.
     */
    private boolean insertEvents() {
        if (setSingle) {
            return insertCalendarEvent(calendarTitle, calendarContent, calendarStartTime, calendarEndTime);
        }
        boolean result = true;
        for (CalendarObject obj : calendarObjectList) {
            result &= insertCalendarEvent(obj.calendarTitle, obj.calendarContent, obj.calendarStartTime, obj.calendarEndTime);
        }
        return result;
    }

    /**
     * 检查日历账户，不存在则添加，成功返回账户id，否则返回-1
     */
    private int  checkAndAddCalendarAccount() {
        // Any existing calendar is reused, even one from another account, since only the first row
        // is read.
        int oldId = checkCalendarAccount();
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount();
            if (addId >= 0) {
                // The id from the insert is not used directly; the table is queried again and its
                // first row's id is returned.
                return checkCalendarAccount();
            } else {
                return -1;
            }
        }
    }

    /**
     * 检查是否存在现有账户，存在则返回账户id，否则返回-1
     */
    private int  checkCalendarAccount() {
        Cursor cursor = null;
        try {
            // No projection or selection: every calendar row is returned, and only the first is
            // used.
            cursor = mContext.getContentResolver().query(Uri.parse(CALENDAR_URL), null,
                    null, null, null);
            if (null == cursor) {
                return -1;
            }

            int count = cursor.getCount();

            // 存在现有账户，取第一个账户的id返回
            if (count > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 添加日历账户，账户创建成功则返回账户id，否则返回-1
     */
    private long  addCalendarAccount() {
        String appName = StringUtils.getString(R.string.channel_name);
        String accountName = appName + "@remind.example";
        String accountType = AppUtils.getAppPackageName();
        ContentValues value = getContentValues(appName, accountName, accountType);
        Uri calendarUri = Uri.parse(CALENDAR_URL);
        // The provider only lets sync adapters create calendars, so the URI is marked as a
        // sync-adapter call and names the same account as the values.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build();

        Uri result = mContext.getContentResolver().insert(calendarUri, value);
        // A null insert result becomes -1 so checkAndAddCalendarAccount sees a failure.
        long id = result == null ? -1 : ContentUris.parseId(result);

        return id;
    }

    @NonNull
    private static ContentValues getContentValues(String appName, String accountName, String accountType) {
        TimeZone timeZone = TimeZone.getDefault();  // 获取默认时区

        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, appName);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, appName); //创建的日历账户显示此名称
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        return value;
    }

    /**
     * 插入日历事件
     */
    private boolean insertCalendarEvent(String title, String description, long begin, long end) {
        // An empty title or description fails before any account lookup or creation.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(description)) return false;
        //检查账户，如果没有，则添加日历账户
        int CalId = checkAndAddCalendarAccount(); // 获取日历账户id
        if (CalId < 0) { // 获取账户id失败直接返回，添加日历事件失败
            return false;
        }

        // A begin of 0 becomes now and an end of 0 becomes begin plus 1,800,000 ms, e.g. begin
        // 5,000,000 gives end 6,800,000.
        if (begin == 0) {
            begin = Calendar.getInstance().getTimeInMillis();
        }
        try {
            if (end == 0) {
                end = begin + 30 * 60 * 1000;
            }

            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.DTSTART, begin);
            event.put(CalendarContract.Events.DTEND, end);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, CalId); //日历账户id
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

            // 添加一条日历事件 并获取其id
            long eventID = ContentUris.parseId(mContext.getContentResolver().insert(Uri.parse(CALENDAR_EVENT_URL), event));

            // An event insert returning null makes parseId throw and ends in the catch as false;
            // an id of 0 is treated as failure too.
            if (eventID != 0) {

                ContentValues values = new ContentValues();
                values.put(CalendarContract.Reminders.EVENT_ID, eventID);  // 事件id
                // 0 minutes means the alert fires at the event's start time.
                values.put(CalendarContract.Reminders.MINUTES, 0);  // 设置在几分钟之前提醒
                values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT); //METHOD_ALERT表示推送通知，METHOD_SMS表示短信通知

                Uri uri = mContext.getContentResolver().insert(Uri.parse(CALENDAR_REMINDER_URL), values); //插入提醒
                if (uri != null) {
                    long reminderId = ContentUris.parseId(uri);
                    // Success needs both the event and its reminder row; an event whose reminder
                    // failed stays in the calendar but is reported as false.
                    return reminderId != 0;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * One entry of a batch for setCalendarList; its times follow the same 0-default rules as a
     * single event.
     */
    public static class CalendarObject {

        private String id;              //日历提醒id
        private String calendarTitle;   //日历提醒标题
        private String calendarContent; //日历提醒内容
        private long calendarStartTime; //日历开始时间
        private long calendarEndTime;   //日历结束时间

        public CalendarObject(String id, String calendarTitle, String calendarContent,
                              long calendarStartTime, long calendarEndTime) {
            this.id = id;
            this.calendarTitle = calendarTitle;
            this.calendarContent = calendarContent;
            this.calendarStartTime = calendarStartTime;
            this.calendarEndTime = calendarEndTime;
        }
    }

    /**
     * Receives true only when every requested event and its reminder were written.
     */
    public interface AddCalendarCallback {
        void addCalendarResult(boolean result);
    }
}
