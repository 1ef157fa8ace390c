/*
 * Gson type token for Sticker, used by StickerPresenter to parse the sticker asset.
 */
package app.sticker;

import com.brilano.storymaker.models.Sticker;

import com.google.gson.reflect.TypeToken;

public class StickerTypeToken extends TypeToken<Sticker> {

    public StickerTypeToken(StickerPresenter presenter) {
    }
}
