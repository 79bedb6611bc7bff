/*
 * Holds a Gson-parsed gift-resource response: an int result plus a data object whose balloon,
 * sticker and choco entries each describe one item set. Each set has a version, a url, archive
 * names, an image prefix and a list of ItemThumbListData records. Data runs from the outer object
 * through GiftEffectData into the three item-set classes and then to their lists. All nested types
 * are non-static inner classes, so each instance belongs to an enclosing GiftSenderThumbData. Keys
 * absent from the JSON leave fields at null, 0 or 0L.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftSenderThumbData {
    /**
     * Private with no setter; Gson writes it by reflection, and callers reach it only through
     * getGiftEffectData, which returns null when the response has no data key.
     */
    @Expose
    @SerializedName("data")
    private GiftEffectData data;

    /**
     * Status read from the result key; a missing key also leaves 0, so 0 cannot be told apart from
     * an absent value.
     */
    @Expose
    @SerializedName("result")
    public int result;


    public GiftSenderThumbData() {
    }

    /**
     * Container for the item sets under data; the setters replace fields directly, so calling one
     * overwrites whatever Gson parsed for that set.
     */
    public class GiftEffectData {

        @Expose
        @SerializedName("balloon")
        ItemDataBalloon balloon;

        @Expose
        @SerializedName("sticker")
        ItemDataSticker sticker;

        @Expose
        @SerializedName("choco")
        ItemDataChocolate choco;

        ItemDataSubscribe subscribe;

        public ItemDataBalloon getBalloonData() {
            return balloon;
        }

        public ItemDataChocolate getChocoData() {
            return choco;
        }

        public ItemDataSticker getStickerData() {
            return sticker;
        }

        public ItemDataSubscribe getSubscribeData() {
            return subscribe;
        }

        public void setBalloonData(ItemDataBalloon data) {
            balloon = data;
        }

        public void setChocoData(ItemDataChocolate data) {
            choco = data;
        }

        public void setStickerData(ItemDataSticker data) {
            sticker = data;
        }

        public void setSubscribeData(ItemDataSubscribe data) {
            subscribe = data;
        }
    }

    /**
     * Balloon item set; unlike ItemDataChocolate it has archive_webp but no thumb_prefix and no
     * time range.
     */
    public class ItemDataBalloon {

        @Expose
        @SerializedName("list")
        ArrayList<ItemThumbListData> list;

        @Expose
        @SerializedName("image_prefix")
        String image_prefix;

        /**
         * Set-level version, separate from the version carried by each list entry.
         */
        @Expose
        @SerializedName("version")
        int version;

        @Expose
        @SerializedName("url")
        String url;

        @Expose
        @SerializedName("archive")
        String archive;

        @Expose
        @SerializedName("archive_webp")
        String archive_webp;

        public ItemDataBalloon() {
        }

        public String getArchive() {
            return archive;
        }

        public String getArchiveWebp() {
            return archive_webp;
        }

        public String getImage_prefix() {
            return image_prefix;
        }

        /**
         * Returns the parsed list itself, not a copy, so caller changes alter this object; null
         * when the JSON has no list key.
         */
        public ArrayList<ItemThumbListData> getList() {
            return list;
        }

        public String getUrl() {
            return url;
        }

        public int getVersion() {
            return version;
        }


    }

    /**
     * The only set here with start_time and end_time, and it has no archive_webp.
     */
    public class ItemDataChocolate {

        /**
         * Held as long, so values above 2147483647 parse without overflow; 0 when the key is
         * missing.
         */
        @Expose
        @SerializedName("end_time")
        long end_time;

        @Expose
        @SerializedName("thumb_prefix")
        String thumb_prefix;

        @Expose
        @SerializedName("list")
        ArrayList<ItemThumbListData> list;

        @Expose
        @SerializedName("image_prefix")
        String image_prefix;

        @Expose
        @SerializedName("version")
        int version;

        @Expose
        @SerializedName("url")
        String url;

        @Expose
        @SerializedName("archive")
        String archive;

        @Expose
        @SerializedName("start_time")
        long start_time;

        public ItemDataChocolate() {
        }


        public String getArchive() {
            return archive;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getImage_prefix() {
            return image_prefix;
        }

        public ArrayList<ItemThumbListData> getList() {
            return list;
        }

        public long getStart_time() {
            return start_time;
        }

        public String getThumb_prefix() {
            return thumb_prefix;
        }

        public String getUrl() {
            return url;
        }

        public int getVersion() {
            return version;
        }
    }

    /**
     * Sticker item set, the only one here with both thumb_prefix and archive_webp.
     */
    public class ItemDataSticker {

        @Expose
        @SerializedName("thumb_prefix")
        String thumb_prefix;

        @Expose
        @SerializedName("list")
        ArrayList<ItemThumbListData> list;

        @Expose
        @SerializedName("image_prefix")
        String image_prefix;

        @Expose
        @SerializedName("version")
        int version;

        @Expose
        @SerializedName("url")
        String url;

        @Expose
        @SerializedName("archive")
        String archive;

        @Expose
        @SerializedName("archive_webp")
        String archive_webp;

        public ItemDataSticker() {
        }

        public String getArchive() {
            return archive;
        }

        public String getArchiveWebp() {
            return archive_webp;
        }

        public String getImage_prefix() {
            return image_prefix;
        }

        public ArrayList<ItemThumbListData> getList() {
            return list;
        }

        public String getThumb_prefix() {
            return thumb_prefix;
        }

        public String getUrl() {
            return url;
        }

        public int getVersion() {
            return version;
        }
    }

    /**
     * One entry of an item set's list; ItemDataSubscribe reuses it as
     * GiftSenderThumbData.ItemThumbListData, and code, color and title stay strings as received.
     */
    public class ItemThumbListData {


        @Expose
        @SerializedName("code")
        String code;

        @Expose
        @SerializedName("color")
        String color;

        @Expose
        @SerializedName("title")
        String title;

        @Expose
        @SerializedName("version")
        int version;

        public ItemThumbListData() {
        }

        public String getCode() {
            return code;
        }

        public String getColor() {
            return color;
        }

        public String getTitle() {
            return title;
        }

        public int getVersion() {
            return version;
        }
    }

    public GiftEffectData getGiftEffectData() {
        return data;
    }

}
