/*
 * Calls reset on the activity's view model, and does nothing else.
 */
package ui.activity.vod

suspend fun resetCoroutine(activity: VodVideoActivity) {
    VodVideoActivity.getViewModelOf(activity).reset()
}
