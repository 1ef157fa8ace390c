package com.brilano.storymaker.models.story;

import java.io.Serializable;

/**
 * 本地图片贴纸资源序列化
 * */
public class BitmapStickerBean implements Serializable {
}
