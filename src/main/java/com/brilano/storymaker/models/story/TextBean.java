package com.brilano.storymaker.models.story;

import java.io.Serializable;

/**
 * 文本贴纸资源序列化
 * */
public class TextBean implements Serializable {
}
