/*
 * Hosts a Compose list screen whose title, content type, search terms and path come from the
 * launching intent's extras. It routes every item, live, VOD and broadcast-info click to an opener
 * that starts another activity through one shared result launcher. Results from those activities
 * are checked in a fixed order: an item model arms the age-limit dialog, a list state arms the
 * password dialog, and play or live requests become playback events for the list view model. Each
 * dialog is driven by nullable Compose state: setting it shows the dialog on the next
 * recomposition, and clearing it in a callback hides it. The navigation view model is handed only
 * to the password dialog.
 */
package kr.co.pelvanex.atv.prototype.feature.expandedlist

import E6.InjectActivity
import Eb.ItemModel
import Ma.InflowPathData
import Ob.ListState
import Ob.NavViewModel
import T9.BroadInfo
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import cc.PasswordDialog
import cc.isLiveBroadcast
import fc.getItemModel
import fc.getListState
import fc.getLiveRequest
import fc.getPlayRequest
import ie.AppLogger
import kotlinx.coroutines.launch
import ob.AgeLimitDialog
import ob.openBroadInfo
import ob.openClipContents
import ob.openLinkContent
import ob.openLive
import ob.openLiveContents
import ob.openVod
import ob.openVodContents
import rb.LinkContent
import rb.VideoContents
import rb.isClip
import rb.isLive
import rb.toBroadInfo
import sa.ScaffoldHelper
import xb.BaseActivity
import xb.ExpandedListScreen
import yb.ExpandedListContract
import zb.ExpandedListViewModel

@InjectActivity
class ExpandedListActivity : BaseActivity() {
  /**
   * Both view models come lazily from viewModels(), so they are scoped to this activity and
   * survive configuration changes with it.
   */
  private val listViewModel: ExpandedListViewModel by viewModels()
  private val sharedViewModel: NavViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContent {
      // Remembered once so the scaffold's snackbar host and the playback-request callback below
      // share one host state.
      val snackbarHostState = remember { SnackbarHostState() }

      ScaffoldHelper {
        Scaffold(snackbarHost = {
          SnackbarHost(snackbarHostState)
        }) { innerPadding ->
          intent.extras?.let { initialDestination ->
            val context = LocalContext.current
            val coroutineScope = rememberCoroutineScope()

            // Each is set by a launcher result and reset to null when its dialog closes; a
            // non-null value is what makes the matching dialog appear below.
            var pendingInfo by remember { mutableStateOf<ItemModel?>(null) }
            var pendingPlayback by remember { mutableStateOf<ListState?>(null) }

            // One launcher is passed to every opener below, so all child activities report back
            // through this callback; only RESULT_OK results that carry data are examined.
            val launcher = rememberLauncherForActivityResult(
              ActivityResultContracts.StartActivityForResult()
            ) { result ->
              if (result.resultCode != RESULT_OK) return@rememberLauncherForActivityResult

              // This local shadows the activity's own intent, so every getter below reads the
              // returned result, not the launch extras.
              val intent = result.data ?: return@rememberLauncherForActivityResult
              // Checks run in this order and the first match wins: item model, then list state,
              // then play request, then live request.
              val videoInfoResult = intent.getItemModel()
              if (videoInfoResult != null) {
                pendingInfo = videoInfoResult
                return@rememberLauncherForActivityResult
              }

              val playbackResult = intent.getListState()
              if (playbackResult != null) {
                pendingPlayback = playbackResult
                return@rememberLauncherForActivityResult
              }

              val playRequest = intent.getPlayRequest()
              if (playRequest != null) {
                // A play request without broadInfo sends nothing yet still ends the chain, so the
                // live-request check is not reached for it.
                if (playRequest.broadInfo != null) {
                  listViewModel.send(
                    if (playRequest.broadInfo.isLiveBroadcast()) {
                      // Live playback carries the request's password into the event; the VOD event
                      // takes no password argument.
                      ExpandedListContract.Event.LivePlayback(
                        playRequest.broadInfo,
                        playRequest.inflowPath,
                        -1,
                        playRequest.password
                      )
                    } else {
                      ExpandedListContract.Event.VodPlayback(
                        playRequest.broadInfo,
                        playRequest.inflowPath,
                        -1
                      )
                    }
                  )
                }
                return@rememberLauncherForActivityResult
              }

              val liveRequest = intent.getLiveRequest()
              // A live request also needs broadInfo; unlike the play branch it always becomes
              // LivePlayback and passes no password.
              if (liveRequest != null && liveRequest.broadInfo != null) {
                listViewModel.send(
                  ExpandedListContract.Event.LivePlayback(
                    liveRequest.broadInfo,
                    liveRequest.inflowPath,
                    -1
                  )
                )
              }
            }

            // A missing or differently typed extra falls back to a default InflowPathData, so the
            // screen always gets a non-null value.
            val inflowPathData = (
              initialDestination.getSerializable("extra_inflowpath_datas") as? InflowPathData
                ?: InflowPathData()
              )
            AppLogger.i("ExpandedListActivity >> inflowPathDatas = $inflowPathData")

            // Missing string extras become empty strings; a missing "PATH" int reads as 0 through
            // Bundle.getInt.
            val title = initialDestination.getString("title", "")
            val contentType = initialDestination.getString("contentType", "")
            val searchWord = initialDestination.getString("searchWord", "")
            val searchKey = initialDestination.getString("searchKey", "")
            val path = initialDestination.getInt("PATH")

            // The screen receives a copy of the parsed path data rather than the instance logged
            // above.
            ExpandedListScreen(
              title = title,
              contentType = contentType,
              path = path,
              inflowPathDatas = inflowPathData.copy(),
              _searchKey = searchKey,
              onItemClick = { content ->
                if (content is VideoContents) {
                  // Video contents split three ways: live is checked first, then clip, and
                  // anything else opens as VOD.
                  if (content.isLive()) {
                    context.openLiveContents(content, launcher)
                  } else if (content.isClip()) {
                    context.openClipContents(content, launcher)
                  } else {
                    context.openVodContents(content, launcher = launcher)
                  }
                } else if (content is LinkContent) {
                  AppLogger.d("ExpandedListActivity :: onItemClick() clicked item -> $content")
                  // Link contents that are not clickable are only logged; nothing is opened.
                  if (content.isClickable) {
                    this@ExpandedListActivity.openLinkContent(launcher, content)
                  }
                } else {
                  AppLogger.d("Not assigned item clicked $content")
                }
              },
              onBroadInfoClick = { broadInfo ->
                broadInfo?.let {
                  // A null broadInfo from the screen is dropped without opening anything.
                  context.openBroadInfo(it)
                }
              },
              onLiveClick = { liveParams ->
                context.openLive(
                  liveParams.broadInfo,
                  launcher,
                  liveParams.code,
                  liveParams.extra,
                  liveParams.message
                )
              },
              onVodClick = { vodParams ->
                context.openVod(
                  vodParams.broadInfo,
                  vodParams.code,
                  vodParams.message,
                  vodParams.extra,
                  launcher
                )
              },
              onBackClick = { finish() },
              onPlaybackRequest = { searchParams ->
                coroutineScope.launch {
                  // An empty action label is turned into null, so the snackbar shows no action
                  // button in that case.
                  snackbarHostState.showSnackbar(
                    message = searchParams.message,
                    actionLabel = searchParams.actionLabel.takeIf { it.isNotEmpty() },
                    withDismissAction = searchParams.withDismissAction,
                    duration = searchParams.duration
                  )
                }
              },
              modifier = Modifier.padding(innerPadding),
              searchWord = searchWord
            )

            if (pendingInfo != null) {
              // Held in a local so the dialog callbacks keep using this item's inflowPath even
              // after pendingInfo is reset.
              val item = pendingInfo!!
              ShowAgeLimitDialog(
                item,
                { videoInfo ->
                  listViewModel.send(ExpandedListContract.Event.VideoInfo(videoInfo, item.inflowPath))
                },
                { videoInfo, position ->
                  val playbackState = if (videoInfo.isLiveBroadcast()) {
                    // Live events always get an empty password string, while VOD events carry the
                    // position passed back by the dialog.
                    ExpandedListContract.Event.Live(videoInfo, item.inflowPath, -1, "")
                  } else {
                    ExpandedListContract.Event.Vod(videoInfo, item.inflowPath, -1, position)
                  }
                  listViewModel.send(playbackState)
                },
                { pendingInfo = null }
              )
            }

            if (pendingPlayback != null) {
              // Both the dismiss callback and the result callback reset pendingPlayback, so the
              // dialog is not shown again on the next recomposition.
              PasswordDialog(
                pendingPlayback!!.videoContents,
                pendingPlayback!!.position,
                sharedViewModel,
                { pendingPlayback = null },
                DialogProperties(usePlatformDefaultWidth = false),
                { success, password, videoContents ->
                  pendingPlayback = null
                  // On success the entered password is used only for live contents; VOD playback
                  // is sent without it, as in the play-request branch above.
                  if (success) {
                    listViewModel.send(
                      if (videoContents.isLive()) {
                        ExpandedListContract.Event.LivePlayback(
                          videoContents.toBroadInfo(),
                          videoContents.inflowPath,
                          -1,
                          password
                        )
                      } else {
                        ExpandedListContract.Event.VodPlayback(
                          videoContents.toBroadInfo(),
                          videoContents.inflowPath,
                          -1
                        )
                      }
                    )
                  } else {
                    // A failed or cancelled entry only logs; no event reaches the view model.
                    AppLogger.d("ExpandedListActivity :: result -> 비밀번호 입력 취소 혹은 맞지 않음.")
                  }
                }
              )
            }
          }
        }
      }
    }
  }

  /**
   * Thin composable wrapper that passes the item's code, message and broadInfo to AgeLimitDialog
   * with this activity as the first argument. It forwards the callbacks in the order back, item,
   * play, which differs from this method's own parameter order.
   */
  @Composable
  fun ShowAgeLimitDialog(
    item: ItemModel,
    onItemClick: (BroadInfo) -> Unit,
    onPlayClick: (BroadInfo, Int) -> Unit,
    onBackClick: () -> Unit
  ) {
    AgeLimitDialog(
      this@ExpandedListActivity,
      item.code,
      item.message,
      item.broadInfo,
      onBackClick,
      onItemClick,
      onPlayClick
    )
  }
}
