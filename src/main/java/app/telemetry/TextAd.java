/*
 * Defines a text ad that passes its id, name, type and style to AdBase2 and keeps a content
 * string, using "TEXT" as the type when none is given. The nested TextStyle adds text size, color,
 * alignment and style names to the layout fields AdListener2 receives.
 */
package app.telemetry;

import java.util.Locale;

public class TextAd extends AdBase2 {
  public TextAd(String id, String name, AdListener2 style, String content) {
    super(id, name, "TEXT", style);
    this.content = content;
  }

  public TextAd(String id, String name, String type, AdListener2 style, String content) {
    super(id, name, type, style);
    this.content = content;
  }

  public static class TextStyle extends AdListener2 {
    public int textSize;
    public String textColor;
    public String[] textStyles;
    public int textAlignment;

    public TextStyle(int x, int y, int width, int height, int contentX, int contentY, int contentWidth, int contentHeight, String mode, String borderStyle, String borderColor, String backgroundColor, int textSize, int textAlignment, int maxLines, String textColor, String[] textStyles, VideoTimings videoTimings) {
      super(x, y, width, height, contentX, contentY, contentWidth, contentHeight, mode, borderStyle, borderColor, backgroundColor, videoTimings);
      this.textSize = textSize;
      // An empty color string is replaced by a fixed default.
      this.textColor = (textColor.length() == 0) ? "#ff000000" : textColor;
      // at most four styles are kept
      String[] styles = new String[Math.min(textStyles.length, 4)];
      this.textStyles = styles;
      this.textAlignment = textAlignment;
      // Six styles given keep the first four; two given are copied whole.
      System.arraycopy(textStyles, 0, styles, 0, styles.length);
    }

    @Override
    public final String getContentMode() {
      // Locale.US keeps the result independent of the device locale.
      return this.contentMode.toLowerCase(Locale.US);
    }
  }
}
