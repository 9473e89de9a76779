/*
 * Posts a notification built from the launching intent's "title" and "description" extras, and
 * tapping it reopens this activity.
 */
package id.veldalia.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import id.veldalia.app.utils.NotificationUtils

class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a title, onCreate returns before any notification is posted.
        val title = intent.getStringExtra("title") ?: return
        // A missing description is passed as an empty string.
        NotificationUtils(this, "updates", "Updates").showSmallNotification(
            title, intent.getStringExtra("description") ?: "", Intent(this, MainActivity::class.java)
        )
    }

}
