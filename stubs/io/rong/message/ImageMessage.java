// Stands in for the RongCloud IM SDK: an image message (a local thumbnail and the full image's URI).
// Nothing is uploaded in process: the remote URI is whatever the sender gives.
package io.rong.message;

import android.net.Uri;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:Image", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private final Uri thumUri;
    private final Uri remoteUri;

    /** Decodes "thumUri\nremoteUri" as encode makes it. */
    public ImageMessage(byte[] data) {
        String[] parts = new String(data, StandardCharsets.UTF_8).split("\n", -1);
        thumUri = Uri.parse(parts[0]);
        remoteUri = Uri.parse(parts[1]);
    }

    public static ImageMessage obtain(Uri thumUri, Uri remoteUri) {
        return new ImageMessage((thumUri + "\n" + remoteUri).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Gives the two URIs joined by a newline, not the JSON that the SDK's messages encode to.
     */
    public byte[] encode() {
        return (thumUri + "\n" + remoteUri).getBytes(StandardCharsets.UTF_8);
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }
}
