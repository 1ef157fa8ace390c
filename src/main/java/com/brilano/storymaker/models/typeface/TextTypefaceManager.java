/*
 * Keeps a fixed table of font file names and converts between a name, its position in that table
 * and a loaded Typeface. getAllTypefaces wraps every name in a TextTypeface in table order.
 * getIndexByTypefaceName finds a name's position. getTypefaceByName loads the named file from the
 * font asset folder through the context held in StoryApp.instance.
 */
package com.brilano.storymaker.models.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.brilano.storymaker.base.StoryApp;
import com.brilano.storymaker.models.TextTypeface;

import java.util.ArrayList;
import java.util.List;

public class TextTypefaceManager {
    /**
     * Index 0 holds an empty name, and both lookups treat it as the default:
     * getIndexByTypefaceName falls back to 0, and getTypefaceByName returns DEFAULT_BOLD for an
     * empty name.
     */
    public static final String[] paths = {
            "", "Acidic.TTF", "Angelina.TTF", "Atreyu.otf",
            "Baloo-Regular.ttf", "Bradley Hand Bold.ttf", "Chalkduster.ttf",
            "CheekyRabbit.ttf", "Comic Sans MS.ttf", "Escuela.ttf", "FaracoHand.ttf",
            "FreebooterScript.ttf", "Infinity.ttf", "Inkburrow.ttf", "JoshHandwriting.ttf",
            "Journal.TTF", "LucidaGrande.ttc", "MarcelleScript.ttf", "Metropolis1920.otf",
            "SoulMission.ttf", "StraightBaller.ttf", "TheMockingBird.ttf", "Tommaso.ttf"
    };

    public static List<TextTypeface> getAllTypefaces() {
        List<TextTypeface> textTypefaceList = new ArrayList<>(paths.length);
        for (String path : paths) {
            textTypefaceList.add(new TextTypeface(path));
        }

        return textTypefaceList;
    }

    public static int getIndexByTypefaceName(String name) {
        if (TextUtils.isEmpty(name))
            return 0;

        for (int i = 0; i < paths.length; i++) {
            if (TextUtils.equals(name, paths[i]))
                return i;
        }

        // A name not in the table also maps to 0, and that includes one that differs only in
        // letter case, because TextUtils.equals is case sensitive.
        return 0;
    }

    public static Typeface getTypefaceByName(String typefaceName) {
        Context context = StoryApp.instance;

        if (TextUtils.isEmpty(typefaceName))
            return Typeface.DEFAULT_BOLD;

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/" + typefaceName);

        return typeface;
    }
}
