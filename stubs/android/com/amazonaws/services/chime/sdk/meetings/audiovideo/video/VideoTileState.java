// Stands in for the Amazon Chime SDK's VideoTileState.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video;

public class VideoTileState {
    public final int tileId;
    public final String attendeeId;
    public final boolean isLocalTile;
    public final boolean isContent;

    public VideoTileState(int tileId, String attendeeId, boolean isLocalTile, boolean isContent) {
        this.tileId = tileId;
        this.attendeeId = attendeeId;
        this.isLocalTile = isLocalTile;
        this.isContent = isContent;
    }
}
