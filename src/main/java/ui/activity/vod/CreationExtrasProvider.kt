/*
 * Uses the optional supplier's extras, falling back to the activity's defaults when it is absent
 * or returns null.
 */
package ui.activity.vod

import androidx.activity.ComponentActivity
import d3.a_2

class CreationExtrasProvider(
    private val function: (() -> a_2?)?,
    private val activity: ComponentActivity
) : Function0<a_2> {
    override fun invoke(): a_2 {
        return this.function?.invoke() ?: this.activity.defaultViewModelCreationExtras
    }
}
