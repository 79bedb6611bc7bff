/*
 * Declares an e-sports VOD request and the callback that receives the result along with the
 * caller's type value.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.ESportsVod;

public interface VodInflowContract {
    interface VodInflowView {
        void onEsportsVod(ESportsVod vods, int type);
    }

    void logVodInflow(String board_no, String vod_no, int resultCode, int type);
}
