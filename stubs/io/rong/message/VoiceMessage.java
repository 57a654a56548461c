// Stands in for the RongCloud IM SDK: a voice message (the recording's URI and its length in seconds).
package io.rong.message;

import android.net.Uri;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:Voice", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {
    private final Uri uri;
    private final int duration;

    /** Decodes "duration\nuri" as encode makes it. */
    public VoiceMessage(byte[] data) {
        String[] parts = new String(data, StandardCharsets.UTF_8).split("\n", 2);
        duration = Integer.parseInt(parts[0]);
        uri = Uri.parse(parts[1]);
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        return new VoiceMessage((duration + "\n" + uri).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Writes plain text (duration, a newline, then the URI), where the RongCloud SDK encodes a
     * JSON object instead.
     */
    public byte[] encode() {
        return (duration + "\n" + uri).getBytes(StandardCharsets.UTF_8);
    }

    public Uri getUri() {
        return uri;
    }

    public int getDuration() {
        return duration;
    }
}
