/*
 * Declares loading live video info for a streamer, reported through onLiveVideoInfo.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.LiveVideoInfo;

public interface LiveVideoContract {

    interface LiveVideoListener {
        void onLiveVideoInfo(LiveVideoInfo item);
    }

    void loadLiveVideo(int streamerSrl, String cookie, String type, String quality, String mobile, String quotes);
}
