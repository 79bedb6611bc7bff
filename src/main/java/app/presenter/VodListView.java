/*
 * Declares four parameterless list loads and a listener with one callback each, three taking Vod
 * and the replay one Live2.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.Live2;
import kr.co.pelvanex.atv.model.Vod;

public interface VodListView {

    void loadPopularVods();

    void loadRecentVods();

    void loadFollowingVods();

    void loadLiveReplays();

    interface VodListListener {
        void onLiveReplay(Live2 live);
        void onPopularVod(Vod vod);
        void onFollowingVod(Vod vod);
        void onRecentVod(Vod vod);
    }
}
