/*
 * Enumerates four named direction constants with no fields or behavior.
 */
package com.brilano.storymaker.widgets.story;

public enum Direction {
    LEFT,
    RIGHT,
    MIRROR,
    FLIP
}
