/*
 * Mutable static endpoints built from ApiConstants.endpoint when the class loads; later changes to
 * endpoint do not update them.
 */
package app.client;

import app.sdk.core.base.common.ApiConstants;

/**
 * Where the ad SDK asks for campaigns and keyword matches; they point at this machine until the
 * app sets them.
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    public static String campaignUrl = ApiConstants.endpoint + "/campaign";

    public static String keywordUrl = ApiConstants.endpoint + "/keyword";
}
