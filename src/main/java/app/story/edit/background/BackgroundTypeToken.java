/*
 * Captures StoryBackground as the generic type Gson uses when loadBackgrounds parses the
 * background JSON.
 */
package app.story.edit.background;

import com.brilano.storymaker.models.StoryBackground;

import com.google.gson.reflect.TypeToken;

public class BackgroundTypeToken extends TypeToken<StoryBackground> {
    public final BackgroundDialog dialog;

    public BackgroundTypeToken(BackgroundDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
