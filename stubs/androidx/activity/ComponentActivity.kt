// Stand-in for androidx.activity's ComponentActivity: a plain Activity that keeps the Compose
// content handed to it by setContent, for Compose (here its desktop build) to draw.
package androidx.activity

import android.app.Activity
import androidx.compose.runtime.Composable

open class ComponentActivity : Activity() {
    var content: (@Composable () -> Unit)? = null
}
