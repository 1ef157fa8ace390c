/*
 * Serializable snapshot of an edited story: the media slots as StoryResult entries, the chosen
 * template, the stickers, the background settings and a cache path. All state lives in public
 * fields with plain getters and setters, and the constructor stores the objects it keeps by
 * reference.
 */
package com.brilano.storymaker.models.story;

import com.brilano.storymaker.models.TemplateArrayBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Story implements Serializable {

    /**
     * Each entry records one media slot's path, transform strings and video trim values.
     */
    public List<StoryResult> mStoryResults;

    public TemplateArrayBean template; //模板资源

    public List<StorySticker> storyStickers; //贴纸资源

    public BgBean bg; //缓存背景

    public String cachedPath; //cache缓存路径地址

    /**
     * Leaves every field null.
     */
    public Story() {

    }

    /**
     * Keeps the template, media list, background and cache path; storyStickers stays null here and
     * has to be filled through setStoryStickers.
     */
    public Story(TemplateArrayBean template,
                 List<StoryResult> srcList,
                 ArrayList<BitmapStickerBean> bitmaps,
                 ArrayList<TextBean> texts,
                 BgBean bgBean,
                 String cache) {
        mStoryResults = srcList;
        this.template = template;
        this.bg = bgBean;
        this.cachedPath = cache;
    }

    public List<StoryResult> getStoryResults() {
        return mStoryResults;
    }

    public void setStoryResults(List<StoryResult> storyResults) {
        mStoryResults = storyResults;
    }

    public TemplateArrayBean getTemplate() {
        return template;
    }

    public void setTemplate(TemplateArrayBean template) {
        this.template = template;
    }

    /**
     * Null until a list has been set.
     */
    public List<StorySticker> getStoryStickers() {
        return storyStickers;
    }

    public void setStoryStickers(List<StorySticker> storyStickers) {
        this.storyStickers = storyStickers;
    }

    public BgBean getBg() {
        return bg;
    }

    public void setBg(BgBean bg) {
        this.bg = bg;
    }

    public String getCachedPath() {
        return cachedPath;
    }

    public void setCachedPath(String cachedPath) {
        this.cachedPath = cachedPath;
    }


}
