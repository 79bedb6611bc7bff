/*
 * Shows the catch player for one item: the activity reads identifiers from its launching intent's
 * extras and passes them to CatchPlayerScreen inside the app theme and a Scaffold. Back goes
 * through LaunchHelper with this activity as context, while close ends the activity with finish().
 */
package kr.co.pelvanex.atv.prototype.feature.vodcatch

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import common.BaseActivity
import common.CatchPlayerScreen
import inject.EntryPoint
import navigation.LaunchHelper
import theme.AppTheme

@EntryPoint
class CatchPlayerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                // The scaffold's inner padding goes to the screen's modifier so the content clears
                // the scaffold's bars. Without extras the scaffold stays empty. A missing string
                // extra becomes an empty string, and a missing uniqueNo reads as 0 because
                // Bundle.getInt defaults to 0.
                Scaffold { values ->

                    intent.extras?.let { data ->
                        CatchPlayerScreen.Content(
                            uniqueNo = data.getInt("uniqueNo"),
                            stationNo = data.getString("stationNo") ?: "",
                            broadNo = data.getString("broadNo") ?: "",
                            fileType = data.getString("fileType") ?: "",
                            categoryNo = data.getString("categoryNo") ?: "",
                            titleNo = data.getString("titleNo") ?: "",
                            onClickBack = {
                                LaunchHelper.launch(
                                    context = this
                                )
                            },
                            modifier = Modifier.padding(paddingValues = values),
                            onClose = {
                                finish()
                            }
                        )
                    }
                }
            }
        }
    }
}
