/*
 * What the player learns on joining a channel: the qualities the center offers and the bitrate of
 * the original stream.
 */
package com.pelvanex.mobile.sdk.player.live.data;

import java.util.ArrayList;
import java.util.List;

public class ChannelData {
    private List<String> qualityNames = new ArrayList<>();
    private int originBitrate;

    public List<String> getQualityNames() {
        return qualityNames;
    }

    public int getOriginBitrate() {
        return originBitrate;
    }
}
