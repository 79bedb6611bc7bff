package kr.co.pelvanex.atv.model;

import java.io.Serializable;

import json.JsonField;
import json.JsonName;

/**
 * Must stay Serializable, because ESportsCategory serializes its season list.
 */
public class ESportsSeason implements Serializable {
    @JsonField
    @JsonName("season_code")
    public String season_code;
    @JsonField
    @JsonName("season_desc")
    public String season_desc;

    @Override
    public String toString() {
        return "ESportsSeason{" +
                "season_code='" + season_code + '\'' +
                ", season_desc='" + season_desc + '\'' +
                '}';
    }
}
