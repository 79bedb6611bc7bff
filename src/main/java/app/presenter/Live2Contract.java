/*
 * Declares loading a live list by content type, page, category and subcategory.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.Live2;

public interface Live2Contract {

    interface Live2Listener {
        void onLive2(Live2 item);
    }

    void loadLive2(int contentType, int page, String category, String subcategory);
}
