package com.valvidex.travel.tools;

/**
 * Event bus payloads.
 */
public class Events {

    /**
     * Posted when the user's groups changed (created, quit, dissolved); the value is the group
     * number or "".
     */
    public static class ValueHolder {
        private final String value;

        public ValueHolder(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
