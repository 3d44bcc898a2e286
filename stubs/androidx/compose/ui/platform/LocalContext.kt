// Stand-in for LocalContext of Compose's Android build, which the desktop build lacks:
// the Android Context that the composition runs in.
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }
