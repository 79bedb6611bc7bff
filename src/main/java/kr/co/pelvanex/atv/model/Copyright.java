package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Copyright {
    @Expose
    @SerializedName("user_id")
    public String user_id;
    @Expose
    @SerializedName("user_nick")
    public String user_nick;
    @Expose
    @SerializedName("del_flag")
    public String del_flag;
    @Expose
    @SerializedName("del_reg_date")
    public String del_reg_date;
    @Expose
    @SerializedName("del_date")
    public String del_date;
    @Expose
    @SerializedName("logo")
    public String logo;

    /**
     * Quotes each value, so null fields print as 'null' rather than being left out.
     */
    @Override
    public String toString() {
        return "Copyright{" +
                "user_id='" + user_id + '\'' +
                ", user_nick='" + user_nick + '\'' +
                ", del_flag='" + del_flag + '\'' +
                ", del_reg_date='" + del_reg_date + '\'' +
                ", del_date='" + del_date + '\'' +
                ", logo='" + logo + '\'' +
                '}';
    }
}
