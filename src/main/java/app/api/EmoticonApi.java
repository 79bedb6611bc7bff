package app.api;

import kr.co.pelvanex.atv.model.GiftSenderThumbData;
import kr.co.pelvanex.atv.model.ItemDataSubscribe;
import kr.co.pelvanex.atv.model.SignatureEmoticonData;

import r8.c_2;
import r8.f_2;
import r8.o_2;

public interface EmoticonApi {

    @o_2("new_player/items/downloadinfo.json")
    c6.e_2<GiftSenderThumbData> getGiftSenderThumbs();

    @r8.e_2
    @o_2("api/signature_emoticon_api.php")
    c6.e_2<SignatureEmoticonData> getSignatureEmoticons(@c_2("work") final String work
            , @c_2("szBjId") final String bjId
            , @c_2("nState") final String nState);

    @f_2("mobile/emoticon.zip")
    c6.e_2<String> getEmoticonZip();

    @f_2("subscription_ceremony/m/download_info.json")
    c6.e_2<ItemDataSubscribe> getSubscriptionCeremonyInfo();
}
