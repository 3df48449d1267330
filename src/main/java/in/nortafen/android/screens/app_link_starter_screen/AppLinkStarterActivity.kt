/*
 * Forwards an incoming app link's data URI to the splash screen under the extra key URI_APP_LINK,
 * then finishes itself.
 */
package `in`.nortafen.android.screens.app_link_starter_screen

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import `in`.nortafen.android.screens.splash_screen.SplashScreenActivity

class AppLinkStarterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.putExtra("URI_APP_LINK", this.intent.data)
        // These flags start the splash screen as the root of a fresh task, clearing any existing
        // activities.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }
}
