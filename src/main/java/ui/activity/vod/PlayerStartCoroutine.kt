/*
 * Asks the activity's view model to prepare, and does nothing else.
 */
package ui.activity.vod

suspend fun playerStartCoroutine(activity: VodVideoActivity) {
    VodVideoActivity.getViewModelOf(activity).prepare()
}
