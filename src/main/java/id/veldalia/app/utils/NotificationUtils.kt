/*
 * Builds and posts Android notifications that show a title and description in a custom layout and
 * open a given activity intent when tapped. The constructor registers the channel on Android 8.0
 * and later, so notifications built with that channelId have a channel to post to.
 * showSmallNotification wraps the intent, assembles the styled notification, then passes it to
 * randomNotification, which posts it under a random id.
 */
package id.veldalia.app.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import id.veldalia.app.R

import java.util.Random

class NotificationUtils(private val context: Context, private val channelId: String, channelName: String) {

    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // NotificationChannel exists only from API 26, hence the version check; older devices post
        // without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    fun showSmallNotification(title: String, description: String, intent: Intent) {
        // FLAG_IMMUTABLE is required from Android 12; FLAG_UPDATE_CURRENT keeps any earlier
        // pending intent with the same request code 0 and a matching intent.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, channelId)
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.ic_notifications_active_24)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_apps))
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setColor(context.resources.getColor(R.color.british_racing_green, null))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(Notification.DEFAULT_ALL)

        // DecoratedCustomViewStyle keeps the system header (icon, time) around this custom content
        // view.
        val notificationLayout = RemoteViews(context.packageName, R.layout.custom_notification_layout).apply {
            setTextViewText(R.id.notificationTitle, title)
            setTextViewText(R.id.notificationContent, description)
        }

        // Auto-cancel dismisses the notification once the user taps it.
        val notification = builder.setCustomContentView(notificationLayout).setAutoCancel(true).build()
        randomNotification(notification)
    }

    private fun randomNotification(notification: Notification) {
        // Ids range 0 to 1000, so notifications usually stack; a repeated id replaces the earlier
        // one.
        val notifId = Random().nextInt(1001)
        notificationManager.notify(notifId, notification)
    }

}
