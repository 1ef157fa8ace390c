/*
 * Enumerates the share destinations for a bitmap, plus NONE.
 */
package com.brilano.storymaker.views.story.share;

public enum BitmapShareManager$Platform {
        INS, FACEBOOK, MESSAGE, SNAPCHAT, WHATSAPP, LINE, NONE
    }
