/*
 * Foreground service that keeps the fasting widgets refreshed. Each start shows an ongoing
 * notification. If a user is logged in, a fasting widget flag is set and a last fasting record
 * exists, a Timer calls WidgetRefresher.refresh every second; otherwise it refreshes once. The
 * timer field is the only state: onStartCommand starts a timer only while it is null, and
 * onDestroy cancels it before one final refresh.
 */
package com.calmedor.weightrecord.ui.appwidget

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.model.FastingRecordModel
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.util.SpUtils
import java.util.Timer
import java.util.TimerTask

class AppWidgetFastingService : Service() {

    private var timer: Timer? = null

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    private fun startTimer() {
        if (timer != null)
            stopTimer()

        // A logged-out user, or no fasting widget flag, gives null without querying
        // FastingRecordModel.
        val lastBean = if (UserAccountManager.getInstance().isLogin()) {
            if (!SpUtils.hasAppWidgetFastingMin() && !SpUtils.hasAppWidgetFastingMax()) {
                null
            } else {
                FastingRecordModel().getLastFastingRecord(UserAccountManager.getInstance().getUserId())
            }
        } else null

        if (lastBean != null) {
            // A cancelled Timer cannot be scheduled again, so a new one is built each time.
            timer = Timer()
            val timeTask = object : TimerTask() {
                override fun run() {
                    // this@AppWidgetFastingService is needed because a plain this here is the
                    // TimerTask. The task runs on the Timer's background thread.
                    WidgetRefresher.refresh(this@AppWidgetFastingService)
                }
            }
            // Delay 0 and period 1000 ms: the first refresh runs at once, then one runs each
            // second.
            timer?.schedule(timeTask, 0, 1000)
        } else {
            //没有断食记录时，只更新一次
            WidgetRefresher.refresh(this@AppWidgetFastingService)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private fun showForegroundNotification() {
        // Notification channels exist only from Android O. Channel "1" is created before the
        // builder uses that id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel("1", "断食提醒", NotificationManager.IMPORTANCE_DEFAULT)

            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
        val builder = NotificationCompat.Builder(this, "1").setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("断食计划组件")
            .setContentText("断食计划组件正在运行中...")
            .setOngoing(true)

        val notification = builder.build()
        val jump = Intent(this, NewMainActivity::class.java).apply {
            putExtra(
                "APP_WIDGET_EVENT",
                "EVENT_FASTING_MAIN"
            )
        }

        val pi = PendingIntent.getActivity(this, 3, jump, 0)

        notification.contentIntent = pi

        // startForeground runs on every onStartCommand, so the notification is shown again on each
        // start.
        startForeground(10000, notification)
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling first means no further tick is scheduled after the final refresh.
        stopTimer()
        WidgetRefresher.refresh(this@AppWidgetFastingService)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showForegroundNotification()
        // If no record was found, the timer stays null, so the next start runs startTimer again
        // and queries again.
        if (timer == null) {
            startTimer()
        }
        // START_STICKY asks the system to recreate the service after it is killed and to call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY
    }
}
