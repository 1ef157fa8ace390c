/*
 * Plain holder with public fields and matching getters. Both values stay null until something
 * assigns them.
 */
package com.brilano.storymaker;

/**
 * A piece of data with its MIME-style type and where it lives.
 */
public class TypedData {
    public String type;
    public String uri;

    public String getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }
}
