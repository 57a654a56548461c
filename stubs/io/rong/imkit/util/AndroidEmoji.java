// Stands in for the RongCloud IM SDK: emoji rendering. The stand-in has no emoji images, so text stays as it is.
package io.rong.imkit.util;

public class AndroidEmoji {
    public static CharSequence ensure(String input) {
        return input;
    }
}
