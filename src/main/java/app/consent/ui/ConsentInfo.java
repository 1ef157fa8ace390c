/*
 * Value type built from a country, a region and an EU-membership flag.
 */
package app.consent.ui;

public class ConsentInfo {
    public ConsentInfo(String country, String region, boolean inEu) {
    }
}
