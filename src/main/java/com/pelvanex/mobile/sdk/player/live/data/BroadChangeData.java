/*
 * A change of the broadcast's information while it plays: its title, the qualities now offered,
 * whether 1440p is supported, the viewer age it requires and its category.
 */
package com.pelvanex.mobile.sdk.player.live.data;

import java.util.ArrayList;
import java.util.List;

public class BroadChangeData {
    private String broadTitle;
    private List<String> qualityNames = new ArrayList<>();
    private boolean support1440p;
    private int ageRequirement;
    private String categoryNumber;

    public String getBroadTitle() {
        return broadTitle;
    }

    public List<String> getQualityNames() {
        return qualityNames;
    }

    public boolean getSupport1440p() {
        return support1440p;
    }

    public int getAgeRequirement() {
        return ageRequirement;
    }

    public String getCategoryNumber() {
        return categoryNumber;
    }
}
