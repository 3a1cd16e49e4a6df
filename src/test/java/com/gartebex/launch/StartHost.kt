// The start command's host (README, "Start"): does what Android does and no more. It starts the
// stand-in backend (stubs/stubserver) on this machine, lets Robolectric create App from the
// manifest, starts MainActivity from the launcher intent, runs the main looper, prints each screen
// that shows and saves a PNG screenshot. Not a test: main() runs it through JUnit's runner, which
// is how Robolectric hosts a program.
package com.gartebex.launch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.gartebex.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {

    @Test
    fun run() {
        val server = StubServer()
        server.useStandInCertificate()
        server.start(444)
        try {
            val app = RuntimeEnvironment.getApplication()
            println("start: ${app.javaClass.name}")
            // The same intent a launcher tap would send.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            val controller = Robolectric.buildActivity(MainActivity::class.java, launch)
            // Registered before setup so the first screen, resumed during setup, is printed too;
            // true includes nested fragments.
            controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                        println("screen: ${f.javaClass.simpleName}")
                    }
                }, true)
            controller.setup()
            // Property start.seconds, default 20, gives 20_000 ms.
            val end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 20)
            while (System.currentTimeMillis() < end && !controller.get().isFinishing) {
                // idleFor advances the looper clock; the sleep lets network threads progress in
                // real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
            }
            val view = controller.get().window.decorView
            // Needs a laid-out view: a zero width or height makes createBitmap throw.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // Default path is relative to the working directory.
            val file = File(System.getProperty("start.screenshot", "target/screen.png"))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.absolutePath}")
        } finally {
            server.shutdown()
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Exit code 0 only when the run passed, so callers can detect failure.
            val result = JUnitCore.runClasses(StartHost::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
