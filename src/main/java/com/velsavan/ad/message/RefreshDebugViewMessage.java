package com.velsavan.ad.message;

/**
 * Carries no data, so only its type matters to whoever receives it.
 */
public class RefreshDebugViewMessage {
    public RefreshDebugViewMessage()
    {}
}
