package kr.co.pelvanex.atv.model;

import java.io.Serializable;
import java.util.ArrayList;

import t5.Exposed;
import t5.FieldKey;

/**
 * Serializable, as are its nested types. Those are inner (non-static) classes, so each instance
 * holds its enclosing SignatureBalloonData and is serialized along with it.
 */
public class SignatureBalloonData implements Serializable {
    @Exposed @FieldKey("result")
    public int result;

    /**
     * Boxed Boolean, so it is null when not set; unboxing it in a condition then throws
     * NullPointerException.
     */
    @Exposed @FieldKey("is_event_starballoon")
    public Boolean is_event_starballoon;

    @Exposed @FieldKey("is_signature")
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
     * Nothing in this class assigns eventData or signatureData, so their getters return null
     * unless the fields are filled from outside.
     */
    @Exposed @FieldKey("event_data")
    private EventData eventData;

    public class EventData implements Serializable {
        @Exposed @FieldKey("name")
        private String name;

        @Exposed @FieldKey("list")
        private ArrayList<EventDataList> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the held list itself, not a copy, so changes made by the caller show up here.
         */
        public ArrayList<EventDataList> getList() {
            return list;
        }

        public void setList(ArrayList<EventDataList> list) {
            this.list = list;
        }

        public class EventDataList implements Serializable {
            @Exposed @FieldKey("number")
            private String number;

            /**
             * date is an int while number is a String.
             */
            @Exposed @FieldKey("date")
            private int date;

            @Exposed @FieldKey("filename")
            private String filename;

            @Exposed @FieldKey("img_url")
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

    @Exposed @FieldKey("signature_data")
    private ArrayList<SignatureData> signatureData;

    public class SignatureData implements Serializable {
        @Exposed @FieldKey("number")
        private String number;

        @Exposed @FieldKey("date")
        private int date;

        @Exposed @FieldKey("signature_url")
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
