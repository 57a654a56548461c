// Stands in for the RongCloud IM SDK: a public service account's profile, as kept in RongContext's cache.
package io.rong.imlib.model;

public class PublicServiceProfile {
    private final String name;

    public PublicServiceProfile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
