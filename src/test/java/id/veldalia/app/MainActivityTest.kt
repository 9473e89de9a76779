/*
 * Launches MainActivity under Robolectric with title and description extras, checks the single
 * posted notification's channel and custom view texts, then fires its content intent and expects
 * MainActivity to be the next activity started.
 */
package id.veldalia.app

import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * setup() drives the activity through creation and resume, so onCreate has already posted by
     * the time it returns.
     */
    private fun start(intent: Intent) = Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    @Test
    fun postsNotificationThatOpensMainActivity() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(NotificationManager::class.java)!!
        val intent = Intent(context, MainActivity::class.java)
        start(intent.putExtra("title", "Parcel shipped").putExtra("description", "Arrives on Monday"))
        val notification = shadowOf(manager).allNotifications.single()
        assertNotNull(manager.getNotificationChannel(notification.channelId))
        // Inflates the notification's RemoteViews so the two TextViews can be read back.
        val view = notification.contentView.apply(context, null)
        assertEquals("Parcel shipped", view.findViewById<TextView>(R.id.notificationTitle)?.text)
        assertEquals("Arrives on Monday", view.findViewById<TextView>(R.id.notificationContent)?.text)

        // putExtra changed intent in place, so this second launch still carries both extras.
        start(intent)
        notification.contentIntent.send()
        assertEquals(intent.component, shadowOf(context).nextStartedActivity.component)
    }

}
