/*
 * Attachment whose content is a dialogue of Ayda cards. The constructor reads content.dialogue
 * and, for each entry, picks the card kind from its `contentType`. It then hands the nested object
 * of the same name to AydaCard.getAydaCard.
 */
package com.drarivia.sdk.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AydaAttachment extends Attachment {

    /**
     * Stays null when content or dialogue is missing. So getAydaCards can return null, as well as
     * an array with null slots.
     */
    private AydaCard[] mayAydaCards;

    public AydaAttachment(JSONObject json) {
        super(json);
        // A JSON error in the content or dialogue stops parsing; an error in one dialogue entry
        // leaves only that slot null.
        try {
            JSONObject contentJsonObject = json.getJSONObject("content");
            if (contentJsonObject != null) {
                JSONArray aydaCardsJasonArray = contentJsonObject.getJSONArray("dialogue");

                if (aydaCardsJasonArray != null) {
                    int size = aydaCardsJasonArray.length();
                    // Slots match dialogue positions one to one. A slot stays null for an entry
                    // with an unrecognized contentType, a missing caAction or caPlain key, or a
                    // parse error. For example, dialogue [caAction, caOther, caPlain] yields
                    // [card, null, card].
                    mayAydaCards = new AydaCard[size];
                    for (int i = 0; i < aydaCardsJasonArray.length(); i++) {
                        try {
                        JSONObject cardJsonObject = aydaCardsJasonArray.getJSONObject(i);
                        if (cardJsonObject != null) {
                            String caContentType = cardJsonObject.getString("contentType");

                            if (caContentType.equals("caAction")) {
                                if (cardJsonObject.has("caAction")) {
                                    mayAydaCards[i] = AydaCard.getAydaCard(AydaCard.ACTION, cardJsonObject.getJSONObject("caAction"));
                                }
                            } else if (caContentType.equals("caView")) {
                                // Unlike action and plain, "caView" and "caSuggestion" do not
                                // check for the key, so a missing key throws and leaves that slot null.
                                mayAydaCards[i] = AydaCard.getAydaCard(AydaCard.VIEW, cardJsonObject.getJSONObject("caView"));

                            } else if (caContentType.equals("caSuggestion")) {
                                mayAydaCards[i] = AydaCard.getAydaCard(AydaCard.SUGGESTION, cardJsonObject.getJSONObject("caSuggestion"));
                            } else if (caContentType.equals("caPlain")) {
                                if (cardJsonObject.has("caPlain")) {
                                    mayAydaCards[i] = AydaCard.getAydaCard(AydaCard.PLAIN, cardJsonObject.getJSONObject("caPlain"));
                                }
                            }
                        }
                        } catch (JSONException e) {
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    public AydaCard[] getAydaCards() {
        return mayAydaCards;
    }
}
