/*
 * Gson model for a chat battle mission result notice, giving winner and loser as strings plus a
 * draw flag, image, key and title. Unlike the gift and settle models, no field has an initial
 * value, so absent strings stay null, the key stays 0 and draw stays false. The getters and
 * setters only read and write their fields.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatBattleMissionNoticeInfo {

    /**
     * False both when the JSON says false and when the key is absent.
     */
    @Expose
    @SerializedName("draw")
    private boolean draw;

    @Expose
    @SerializedName("image")
    private String  image;

    @Expose
    @SerializedName("key")
    private int     key;

    @Expose
    @SerializedName("loser")
    private String  loser;

    @Expose
    @SerializedName("title")
    private String  title;

    /**
     * Null when the key is absent, so callers should check it before display, together with loser.
     */
    @Expose
    @SerializedName("winner")
    private String  winner;

    public String getImage() {
        return image;
    }

    public int getKey() {
        return key;
    }

    public String getLoser() {
        return loser;
    }

    public String getTitle() {
        return title;
    }

    public String getWinner() {
        return winner;
    }

    public boolean isDraw() {
        return draw;
    }

    public void setDraw(boolean draw) {
        this.draw = draw;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setLoser(String loser) {
        this.loser = loser;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }
}
