/*
 * Base model for chat message attachments, tagging each one with an AttachmentType parsed from a
 * wire string. attachmentFromJSON reads the JSON `contentType` and builds the matching subclass.
 * That subclass constructor passes the same JSON to Attachment(JSONObject) to set mType. The type
 * lookup knows fewer strings than the factory, so a "careChat" or "caDialogue" attachment is built
 * as its subclass but carries mType UNKNOWN.
 */
package com.drarivia.sdk.models;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import app.booking.model.BookingAttachment;

public class Attachment {
    public enum AttachmentType {
        UNKNOWN("unknown"), BOOKING("booking"), VIDEO("video"), AUDIO("audio"), IMAGE("image"), JOB_APPLICATION("jobApplication"), JOB("job"), MEDIA("media"), ON_DEMAND_BUC("onDemandBUC"), SYSTEM_MESSAGE("systemMessage");

        private String mValue;

        AttachmentType(String type) {
            mValue = type;
        }

        /**
         * Matches only the exact, case-sensitive strings below. Null, empty or any other string,
         * for example "Video", yields UNKNOWN.
         */
        public static AttachmentType getAttachmentType(String stringType) {
            AttachmentType attachmentType = UNKNOWN;

            if (stringType != null && stringType.length() != 0) {
                if (stringType.equals("booking")) {
                    attachmentType = BOOKING;
                } else if (stringType.equals("video")) {
                    attachmentType = VIDEO;
                } else if (stringType.equals("audio")) {
                    attachmentType = AUDIO;
                } else if (stringType.equals("image")) {
                    attachmentType = IMAGE;
                } else if (stringType.equals("jobApplication")) {
                    attachmentType = JOB_APPLICATION;
                } else if (stringType.equals("job")) {
                    attachmentType = JOB;
                } else if (stringType.equals("media")) {
                    attachmentType = MEDIA;
                } else if (stringType.equals("systemMessage")) {
                    attachmentType = SYSTEM_MESSAGE;
                }
            }

            return attachmentType;
        }

        public String getValue() {
            return mValue;
        }
    };

    public AttachmentType mType;

    public Attachment() {
        // With no argument, the attachment is treated as a booking.
        mType = AttachmentType.BOOKING;
    }

    public Attachment(AttachmentType type) {
        mType = type;
    }

    public Attachment(String stringType) {
        mType = AttachmentType.getAttachmentType(stringType);
    }

    public Attachment(JSONObject json) {
        // optString gives an empty string when `contentType` is absent, so the type becomes
        // UNKNOWN instead of throwing.
        mType = AttachmentType.getAttachmentType(json.optString("contentType"));
    }

    public static Attachment attachmentFromJSON(JSONObject json) throws ParseException, JSONException {
        if (json == null)
            return null;

        // getString throws JSONException when `contentType` is missing. A value that is present
        // but matches no branch falls through to return null.
        String contentType = json.getString("contentType");

        if (contentType.equals("booking")) {
            return new BookingAttachment(json);
        }
        else if (contentType.equals("careChat")) {
            // CareChatAttachment throws JSONException when content.careChat is missing, and that
            // exception propagates out of this factory.
            return new CareChatAttachment(json);
        }
        else if (contentType.equals("caDialogue")) {
            return new AydaAttachment(json);
        }
        else if (contentType.equals("jobApplication")) {
            return new JobApplicationAttachment(json);
        }
        else if (contentType.equals("job")) {
            return new JobAttachment(json);
        }
        else if (contentType.equals("media")) {
            return new MediaAttachment(json);
        }
        else if (contentType.equals("video") || contentType.equals("audio")) {
        }
        else if (contentType.equals("image")) {
        }

        return null;
    }
}
