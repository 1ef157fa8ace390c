// Stand-in for Chartboost SDK 7.5 (com.chartboost.sdk.Chartboost): the data use consent values.
package com.chartboost.sdk;

public class Chartboost {
    public enum CBPIDataUseConsent {
        UNKNOWN(-1), NO_BEHAVIORAL(0), YES_BEHAVIORAL(1);

        /** Its stored value. */
        public final int b;

        CBPIDataUseConsent(int value) {
            this.b = value;
        }
    }
}
