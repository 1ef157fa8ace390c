/*
 * Simple holder pairing a numeric history id with its Story; the no-argument constructor leaves
 * the id 0 and the story null until the setters are called.
 */
package com.brilano.storymaker.models;

import com.brilano.storymaker.models.story.Story;

public class History {

    public int mId;
    public Story mStory;

    public History(int id, Story story) {
        mId = id;
        mStory = story;
    }

    public History() {
    }

    public int getId() {
        return mId;
    }

    public Story getStory() {
        return mStory;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setStory(Story story) {
        mStory = story;
    }
}
