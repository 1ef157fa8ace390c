// Stand-in for InMobi SDK 9.0.4's native asset style (renamed): frame, content frame, mode, border and background.
package app.telemetry;

public class AdListener2 {
    public final int x, y, width, height, contentX, contentY, contentWidth, contentHeight;
    public final String contentMode;
    public final String borderStyle;
    public final String borderColor;
    public final String backgroundColor;
    public final VideoTimings videoTimings;

    public AdListener2(int x, int y, int width, int height, int contentX, int contentY, int contentWidth, int contentHeight,
                       String contentMode, String borderStyle, String borderColor, String backgroundColor, VideoTimings videoTimings) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.contentX = contentX;
        this.contentY = contentY;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        this.contentMode = contentMode;
        this.borderStyle = borderStyle;
        this.borderColor = borderColor;
        this.backgroundColor = backgroundColor;
        this.videoTimings = videoTimings;
    }

    public String getContentMode() {
        return contentMode;
    }
}
