package kr.co.pelvanex.atv.model;

import json.JsonField;
import json.JsonName;

/**
 * Field names keep the JSON keys as written. del_flag and both dates stay raw strings that nothing
 * here parses or checks.
 */
public class Copyright {
    @JsonField
    @JsonName("user_id")
    public String user_id;
    @JsonField
    @JsonName("user_nick")
    public String user_nick;
    @JsonField
    @JsonName("del_flag")
    public String del_flag;
    @JsonField
    @JsonName("del_reg_date")
    public String del_reg_date;
    @JsonField
    @JsonName("del_date")
    public String del_date;
    @JsonField
    @JsonName("logo")
    public String logo;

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
