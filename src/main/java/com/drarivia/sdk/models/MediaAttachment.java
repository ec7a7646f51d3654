package com.drarivia.sdk.models;

import org.json.JSONObject;

/**
 * A message attachment of content type "media" (photos or videos sent in a thread); its type is read from the
 * "contentType" as for every attachment.
 */
public class MediaAttachment extends Attachment {

    public MediaAttachment(JSONObject json) {
        super(json);
    }
}
