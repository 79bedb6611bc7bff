/*
 * Declares requests for popular search words and hot-issue VODs, each answered through its own
 * HotIssueView callback.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.HotIssueVod;
import kr.co.pelvanex.atv.model.PopularSearchWord;

public interface HotIssueContract {
    interface HotIssueView {
        void onPopularSearch(PopularSearchWord popularSearchWord);
        void onHotIssue(HotIssueVod hotIssueVod);
    }

    void requestPopularSearch();
    void requestHotIssue();
}
