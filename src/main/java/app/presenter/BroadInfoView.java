/*
 * Declares a broadcast-info load request and the callback that receives its result.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.BroadInfo;

public interface BroadInfoView {

    void loadBroadInfo(int bno);

    interface BroadInfoListener {
        void onBroadInfo(BroadInfo broadInfo);
    }
}
