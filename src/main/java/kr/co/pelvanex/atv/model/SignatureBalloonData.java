/*
 * Holds one parsed JSON reply about balloon gifts: an int result code, two nullable flags, an
 * event block with a name and a list of entries, and a list of signature entries. Gson fills each
 * field from the key given in its @SerializedName, and callers reach the nested data through the
 * getters. EventData, EventDataList and SignatureData are non-static inner classes, so each
 * instance keeps a reference to its enclosing object, and Java serialization of an entry also
 * writes that outer object.
 */
package kr.co.pelvanex.atv.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignatureBalloonData implements Serializable {
    /**
     * A reply without the result key leaves this at 0, the int default.
     */
    @Expose @SerializedName("result")
    public int result;

    /**
     * Boxed Boolean rather than boolean, so a reply without this key leaves it null instead of
     * false, and callers must check for null before unboxing.
     */
    @Expose @SerializedName("is_event_starballoon")
    public Boolean is_event_starballoon;

    @Expose @SerializedName("is_signature")
    public Boolean is_signature;

    public int getResult() {
        return result;
    }

    public Boolean getIs_event_starballoon() {
        return is_event_starballoon;
    }

    public void setIs_event_starballoon(Boolean is_event_starballoon) {
        this.is_event_starballoon = is_event_starballoon;
    }

    /**
     * This is an ordinary field even though it is declared between methods; it stays null when the
     * reply has no event_data object.
     */
    @Expose @SerializedName("event_data")
    private EventData eventData;

    public class EventData implements Serializable {
        @Expose @SerializedName("name")
        private String name;

        @Expose @SerializedName("list")
        private ArrayList<EventDataList> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<EventDataList> getList() {
            return list;
        }

        public void setList(ArrayList<EventDataList> list) {
            this.list = list;
        }

        public class EventDataList implements Serializable {
            @Expose @SerializedName("number")
            private String number;

            /**
             * The date is read as a JSON integer here, not as formatted text, and is 0 when the
             * key is absent.
             */
            @Expose @SerializedName("date")
            private int date;

            @Expose @SerializedName("filename")
            private String filename;

            @Expose @SerializedName("img_url")
            private String img_url;

            public String getNumber () {
                return number;
            }

            public int getDate () {
                return date;
            }

            public String getFilename () {
                return filename;
            }

            public String getImg_url () {
                return img_url;
            }



        }
    }

    public EventData getEventData() {
        return eventData;
    }

    /**
     * This is null when signature_data is missing, while an empty JSON array gives an empty list,
     * so callers need both checks.
     */
    @Expose @SerializedName("signature_data")
    private ArrayList<SignatureData> signatureData;

    public class SignatureData implements Serializable {
        @Expose @SerializedName("number")
        private String number;

        @Expose @SerializedName("date")
        private int date;

        @Expose @SerializedName("signature_url")
        private String signature_url;

        public String getNumber() {
            return number;
        }

        public int getDate() {
            return date;
        }

        public String getSignature_url() {
            return signature_url;
        }
    }

    public ArrayList<SignatureData> getSignatureData() {
        return signatureData;
    }

}
