package app.base.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.core.app.ComponentActivity

/**
 * The app's base screen: a LifecycleOwner, full screen when fullScreen() says so.
 */
open class BaseActivity : ComponentActivity() {
    open fun fullScreen(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (fullScreen()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
