/*
 * Declares star balloon actions: a dialog, sending a balloon with two int emoticon ids, and result
 * queries by channel, or by channel and VOD. The nested listener has five callbacks, one per
 * result model type.
 */
package app.presenter;

import android.content.Context;

import kr.co.pelvanex.atv.model.Result;
import kr.co.pelvanex.atv.model.StarBalloon;
import kr.co.pelvanex.atv.model.StarBalloonCode;
import kr.co.pelvanex.atv.model.StarResult;
import kr.co.pelvanex.atv.model.StarResultVOD;

public interface StarBalloonView {

    /**
     * balloonCount is an int here, while the ids that follow are Strings.
     */
    void showStarBalloonDialog(Context context, int balloonCount, String channelId, String balloonId, String userId, String sessionId);

    void showStarResultVod(String channelId, String vodId, String sessionId);

    void sendStarBalloon(String channelId, String balloonId, String userId, String sessionId, int articleEmoticonId, int giftEmoticonId);

    void showStarBalloon(String channelId, String vodId);

    void showStarResult(String channelId);

    // Listener for star balloon events from the model/presenter layer.
    interface StarBalloonListener {
        void onStarBalloonCode(StarBalloonCode balloonCode);
        void onStarResult(Result result);
        void onStarResultVod(StarResultVOD starResultVOD);
        void onStarResultLoaded(StarResult starResult);
        void onStarBalloon(StarBalloon starBalloon);
    }
}
