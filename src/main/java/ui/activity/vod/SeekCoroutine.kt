/*
 * Seeks to the seek bar's progress, then seeks precisely to the player's reported position; the !!
 * throws if no player manager exists.
 */
package ui.activity.vod

suspend fun seekCoroutine(activity: VodVideoActivity) {
    VodVideoActivity.getViewModelOf(activity).seekTo(
        VodVideoActivity.getBinding(activity).playerControls.seekBar.progress.toLong()
    )
    VodVideoActivity.getViewModelOf(activity).seekToPrecise(
        VodVideoActivity.getPlayerManager(activity)!!.getCurrentPosition().toLong(), true
    )
}
