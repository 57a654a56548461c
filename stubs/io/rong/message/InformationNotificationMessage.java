// Stands in for the RongCloud IM SDK: a grey-bar notice in a conversation.
package io.rong.message;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:InfoNotify")
public class InformationNotificationMessage extends MessageContent {
    private final String message;

    public InformationNotificationMessage(byte[] data) {
        message = new String(data, StandardCharsets.UTF_8);
    }

    public static InformationNotificationMessage obtain(String message) {
        return new InformationNotificationMessage(message.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Gives the bare UTF-8 text, where the RongCloud SDK encodes a JSON object instead.
     */
    public byte[] encode() {
        return message.getBytes(StandardCharsets.UTF_8);
    }

    public String getMessage() {
        return message;
    }
}
