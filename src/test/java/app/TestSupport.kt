package app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.hnzm.nhealthywalk.App
import com.hnzm.nhealthywalk.ui.MainActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import registry.GlobalRepository
import server.ApiStandIn
import java.nio.file.Path
import java.time.Duration

/** The API stand-in with the shipped sample data, on the port that the api_base_url setting names. */
val standIn by lazy { ApiStandIn.start(Path.of("stubs/api-data.json"), 18080) }

/** Points the app at a path the stand-in refuses. */
fun refusingApi() = GlobalRepository.get().setProperty("apiUrl", "http://localhost:18080/none/")

/** Runs the main looper (where coroutines resume) until check holds. */
fun idleUntil(check: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return
        Thread.sleep(10)
    }
    fail("timed out")
}

/** A click a second after the last one, past the click throttle. */
fun View.tap() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    assert(performClick())
    shadowOf(Looper.getMainLooper()).idle()
}

/** The launcher, consent given, on tab i: its fragment. */
fun openTab(i: Int): Fragment {
    standIn
    App.prefs().edit().putBoolean("privacy_agreed", true).commit()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    (root.getChildAt(1) as ViewGroup).getChildAt(i).tap()
    return activity.supportFragmentManager.fragments.single()
}
