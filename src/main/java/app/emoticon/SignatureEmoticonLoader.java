/*
 * Requests a streamer's signature emoticon list through GiftManager and passes the size of its
 * data list to a SignatureCountListener, or calls onReset when the request errors. load starts the
 * request, which ends early once the given observable emits.
 */
package app.emoticon;

import android.content.Context;

import app.api.GiftManager;
import io.reactivex.Observable;
import kr.co.pelvanex.atv.model.SignatureEmoticonData;

/**
 * 시그니처 이모티콘 목록을 요청하여 개수를 전달한다.
 */
public class SignatureEmoticonLoader {
    private String streamerId = null;
    private String listType = null;
    private String pageSize = null;


    private SignatureCountListener countCallback;

    public SignatureEmoticonLoader(Context context, String streamerId, SignatureCountListener callback) {
        listType = "list";
        pageSize = "2";
        this.streamerId = streamerId;
        countCallback = callback;
    }

    private void handleData(SignatureEmoticonData data) {
        if (data == null) {
            return;
        }

        try {
            // A null data object is ignored, and an exception from reading the list or from the
            // callback is only printed, so the stored count stays unchanged.
            countCallback.onCount(data.getData().size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void handleError(Throwable e) {
        countCallback.onReset();
    }

    public void load(Observable<Boolean> obs) {
        GiftManager.getInstance().getSignatureEmoticon(listType, streamerId, pageSize).takeUntil(obs)
                .subscribe(d -> handleData(d), e -> handleError(e));

    }
}
