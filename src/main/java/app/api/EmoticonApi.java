/*
 * Retrofit endpoints for emoticon files, gift-sender thumbnails, signature emoticons and
 * subscription ceremony data. Each method returns an RxJava Observable of the parsed response, and
 * every path resolves against the base URL of the Retrofit instance that creates this interface.
 */
package app.api;

import io.reactivex.Observable;

import kr.co.pelvanex.atv.model.GiftSenderThumbData;
import kr.co.pelvanex.atv.model.ItemDataSubscribe;
import kr.co.pelvanex.atv.model.SignatureEmoticonData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface EmoticonApi {

    /**
     * A POST with no parameters, so Retrofit sends an empty request body.
     */
    @POST("new_player/items/downloadinfo.json")
    Observable<GiftSenderThumbData> getGiftSenderThumbs();

    @FormUrlEncoded
    @POST("api/signature_emoticon_api.php")
    Observable<SignatureEmoticonData> getSignatureEmoticons(@Field("work") final String work
            , @Field("szBjId") final String bjId
            , @Field("nState") final String nState);

    @GET("mobile/emoticon.zip")
    Observable<String> getEmoticonZip();

    @GET("subscription_ceremony/m/download_info.json")
    Observable<ItemDataSubscribe> getSubscriptionCeremonyInfo();
}
