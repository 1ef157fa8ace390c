package app.sticker;

import com.brilano.storymaker.models.Sticker;

import e.n.d.t.a;

/**
 * Carries the generic type Sticker so Gson can parse sticker.json into it.
 */
public class StickerTypeToken extends a<Sticker> {

    public StickerTypeToken(StickerPresenter presenter) {
    }
}
