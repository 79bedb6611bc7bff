/*
 * Declares an e-sports category request taking a context and the callback that receives the
 * result.
 */
package app.presenter;

import android.content.Context;

import kr.co.pelvanex.atv.model.ESports;

public interface ESportsView {

    void loadESportsCategories(Context context);

    interface ESportsListener {
        void onESportsCategory(ESports eSports);
    }
}
