/*
 * Declares a VOD request by type, code and keyword, answered through onVodLoaded.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.Vod;

public interface VodContract {
    interface VodView {
        void onVodLoaded(Vod vod);
    }

    void requestVod(int type, int code, String keyword);
}
