/*
 * Builds and posts a local notification whose tap sends a broadcast to NotificationClickReceiver.
 * A "noticeId" counter kept in SPUtils supplies the channel id suffix, the PendingIntent request
 * code and the notification id for each call, and it is incremented after posting. On API 26+ each
 * call also creates its own high-importance channel, named after the title, before notify. The
 * large icon is rasterized from the box_icon drawable.
 */
package com.cyvitra.zybox.jpush

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import com.blankj.utilcode.util.SPUtils
import com.cyvitra.zybox.R

object NotificationUtil {
    /**
     * 创建消息通知
     *
     * @param msg 消息内容
     */
    fun createCustomNotification(mContext: Context, customString: String, title: String, msg: String) {

        // For example, on the first call the counter reads 0, giving channel "my_channel_0",
        // request code 0 and notification id 0. The stored value then becomes 1 for the next call.
        val noticeId = SPUtils.getInstance().getInt("noticeId", 0)
        val channelId = "my_channel_$noticeId"
        val mNotificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


        val bitmap =
            getBitmapFromVectorDrawable(mContext, R.drawable.box_icon)
        //builde的生成,由于版本问题,需要进行一些判断处理
        val builder: Notification.Builder
        // On 26+ the builder is tied to channelId. createNotificationCannel builds the same
        // "my_channel_$noticeId" string, so the two match.
        if (Build.VERSION.SDK_INT >= 26) {
            //安卓8.0 需要指定渠道id
            builder = Notification.Builder(mContext,channelId)
        } else {
            builder = Notification.Builder(mContext)
        }

        // The sound default and high priority take effect below API 26. On 26+ the channel's
        // importance, lights and vibration decide how the notification alerts.
        builder.setContentText(msg) //设置内容
            .setContentTitle(title) //设置标题
            .setSmallIcon(R.drawable.box_icon) //设置图标
            .setLargeIcon(bitmap) //设置大图标
            .setTicker(msg) //设置状态栏内容
            .setAutoCancel(true) //设置通知被点击一次是否自动取消
            .setWhen(System.currentTimeMillis()) //设置通知创建时间
            .setDefaults(Notification.DEFAULT_SOUND) //设置通知的提醒方式: 呼吸灯,震动,铃声等等
            .setPriority(Notification.PRIORITY_HIGH) //设置通知的重要程度
            .setVisibility(Notification.VISIBILITY_PUBLIC);
        //创建一个接收系统广播的意图
        val broadcastIntent = Intent(mContext, NotificationClickReceiver::class.java)
        //带上点击时需要的字符串 等数据
        broadcastIntent.putExtra("customString", customString)

        // A distinct request code per noticeId keeps each PendingIntent separate. Without it,
        // FLAG_UPDATE_CURRENT would overwrite the customString of earlier, still-visible
        // notifications.
        val pi =
            PendingIntent.getBroadcast(mContext, noticeId, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT) //实例化意图,这里用的是广播
        builder.setContentIntent(pi) //添加进builder

        val notification = builder.build()

        //创建渠道(如果存在也不会覆盖)---------------------
        val titile = title
        val description = msg
        // The channel must exist before notify on 26+, because a notification posted to a missing
        // channel is not shown.
        createNotificationCannel(titile, description, noticeId, mNotificationManager)



        //最终展示通知
        mNotificationManager.notify(noticeId, notification)

        // The counter is stored only after notify returns. If any earlier step throws, the next
        // call reuses the same id.
        SPUtils.getInstance().put("noticeId", noticeId + 1) //noticeId自增
    }


    /**
     * Draws the drawable onto an ARGB_8888 bitmap of its intrinsic size and bounds it to the full
     * canvas. A null from getDrawable throws at drawable!!.
     */
    private fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
        val drawable = context.getDrawable(drawableId)

        val bitmap = Bitmap.createBitmap(
            drawable!!.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        );
        val canvas = Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.width, canvas.height);
        drawable.draw(canvas);

        return bitmap;
    }


    /**
     * Does nothing below API 26. Otherwise it registers channel "my_channel_<idIndex>" with the
     * title as its visible name and msg as its description.
     */
    private fun createNotificationCannel(
        titile: String,
        description: String,
        idIndex: Int,
        mNotificationManager: NotificationManager
    ) {
        if (Build.VERSION.SDK_INT >= 26) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library

            val importance = NotificationManager.IMPORTANCE_HIGH;//等级为高
            val channelId = "my_channel_$idIndex";
            val name: CharSequence = titile //用户可以看到的渠道名字
            val description = description //用户可以看到的渠道描述
            val channel = NotificationChannel(channelId, name, importance)
            channel.description = description

            channel.enableLights(true) // 由于该渠道的重要等级为高,所以可以呼吸灯
            channel.lightColor = Color.RED //呼吸灯的灯光颜色
            channel.enableVibration(true) //震动
            // The pattern alternates durations in milliseconds, starting with an off period: wait
            // 100, vibrate 200, wait 300, and so on.
            channel.vibrationPattern =
                longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400) //震动的模式

            // Register the channel with the system
            mNotificationManager.createNotificationChannel(channel) //创建notificationChannel
        }
    }
}
