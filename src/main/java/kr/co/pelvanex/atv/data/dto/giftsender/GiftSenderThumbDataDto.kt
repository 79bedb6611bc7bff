/*
 * Describes a gift-sender response as an integer result code plus an optional GiftEffectDataDto
 * payload, both readable through kotlinx.serialization. The companion holds two JSON texts whose
 * keys match this class's serial names, so decoding them gives either a failed instance or a
 * filled-in successful one. create builds an instance directly, and isSuccess checks both the code
 * and whether a payload is present.
 */
package kr.co.pelvanex.atv.data.dto.giftsender

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GiftSenderThumbDataDto(
    @SerialName("result") val result: Int,
    @SerialName("data") val data: GiftEffectDataDto? = null
) {

    companion object {

        /**
         * Decoding this text gives result -1 and data null, so isSuccess is false on both counts.
         */
        const val GIFT_SENDER_FAILED = "{\n" +
                "    \"result\": -1\n" +
                "}"

        /**
         * A success text with result 1 and a data object holding "balloon" and "sticker" sections,
         * whose list entries use the same keys ThumbItemDto declares; the \\/ sequences in the
         * source become \/ in the JSON, which a JSON parser reads as a plain slash.
         */
        const val GIFT_SENDER_DEFAULT_DATAS = "{\n" +
                "  \"result\": 1,\n" +
                "  \"data\": {\n" +
                "    \"balloon\": {\n" +
                "      \"version\": \"1710133604\",\n" +
                "      \"url\": \"http:\\/\\/cache.items.example\\/items\\/\",\n" +
                "      \"archive\": \"m_balloon.zip\",\n" +
                "      \"archive_webp\": \"m_balloon_webp.zip\",\n" +
                "      \"image_prefix\": \"m_balloon_\",\n" +
                "      \"list\": [\n" +
                "        {\n" +
                "          \"version\": \"1709545610\",\n" +
                "          \"color\": \"ff010b\",\n" +
                "          \"code\": \"51_00140010\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"version\": \"1616392521\",\n" +
                "          \"color\": \"ff010b\",\n" +
                "          \"code\": \"6_00140011\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"version\": \"1709859250\",\n" +
                "          \"color\": \"ff010b\",\n" +
                "          \"code\": \"34_00140006\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"version\": \"1498628962\",\n" +
                "          \"color\": \"ff010b\",\n" +
                "          \"code\": \"3_00180000\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"version\": \"1498628966\",\n" +
                "          \"color\": \"ff010b\",\n" +
                "          \"code\": \"4_00180000\"\n" +
                "        }\n" +
                "      ]\n" +
                "    },\n" +
                "    \"sticker\": {\n" +
                "      \"version\": \"1707784955\",\n" +
                "      \"url\": \"http:\\/\\/cache.items.example\\/items\\/\",\n" +
                "      \"archive\": \"m_sticker.zip\",\n" +
                "      \"archive_webp\": \"m_sticker_webp.zip\",\n" +
                "      \"image_prefix\": \"m_main_\",\n" +
                "      \"thumb_prefix\": \"m_thumb_\",\n" +
                "      \"list\": [\n" +
                "        {\n" +
                "          \"version\": \"1707784955\",\n" +
                "          \"code\": \"627\",\n" +
                "          \"title\": \"발렌타인데이 \",\n" +
                "          \"color\": \"#ff00ff\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"version\": \"1707362613\",\n" +
                "          \"code\": \"625\",\n" +
                "          \"title\": \"복많은새해 \",\n" +
                "          \"color\": \"#000000\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"version\": \"1703725882\",\n" +
                "          \"code\": \"583\",\n" +
                "          \"title\": \"그저빛\",\n" +
                "          \"color\": \"#ffffff\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"version\": \"1695105042\",\n" +
                "          \"code\": \"388\",\n" +
                "          \"title\": \"꽃길만걷자\",\n" +
                "          \"color\": \"#00ffff\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"version\": \"1703820980\",\n" +
                "          \"code\": \"587\",\n" +
                "          \"title\": \"이공이사\",\n" +
                "          \"color\": \"#120072\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"version\": \"1703656351\",\n" +
                "          \"code\": \"605\",\n" +
                "          \"title\": \"칭찬\",\n" +
                "          \"color\": \"#00ff00\"\n" +
                "        }\n" +
                "      ]\n" +
                "    }\n" +
                "  }\n" +
                "}"

        /**
         * data has no default but accepts null, while result defaults to 1, so create(data = null)
         * gives result 1 with isSuccess still false.
         */
        fun create(result: Int = 1, data: GiftEffectDataDto?) =
                GiftSenderThumbDataDto(result = result, data = data)
    }

    /**
     * Both conditions are required: result 1 with null data is false, a payload with result -1 is
     * false, and any code other than 1 counts as failure.
     */
    val isSuccess: Boolean
        get() = result == 1 && data != null
}
