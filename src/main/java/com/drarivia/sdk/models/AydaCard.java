/*
 * Base card model, plus the factory that chooses a card subclass from an int type. The constructor
 * reads the fields every card shares. getAydaCard maps ACTION, VIEW, SUGGESTION and PLAIN to their
 * subclasses and logs the choice; any other int produces a plain AydaCard.
 */
package com.drarivia.sdk.models;

import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AydaCard {
    /**
     * Type codes accepted by getAydaCard.
     */
    public static final int ACTION = 0;
    public static final int VIEW = 1;
    public static final int SUGGESTION = 2;
    public static final int PLAIN = 3;

    protected long mId;
    protected String msCreationDate;
    protected Date mCreationDate;
    protected Spanned msPrimaryLabel;
    protected Spanned msPrimaryLabelAction;
    protected Spanned msSecondaryLabelAction;


    /**
     * id and primaryLabel are required and throw JSONException when missing, and primaryLabel is
     * parsed as HTML. whenCreated is optional and is kept as the raw string.
     */
    public AydaCard(JSONObject jsonObject) throws JSONException {
        mId = jsonObject.getLong("id");

        if (jsonObject.has("whenCreated")) {
            msCreationDate = jsonObject.getString("whenCreated");
        }
        msPrimaryLabel = Html.fromHtml(jsonObject.getString("primaryLabel"));
    }

    public long getId() {
        return mId;
    }

    public Spanned getPrimrayLabel() {
        return msPrimaryLabel;
    }

    public Spanned getLabelPrimary() {
        return msPrimaryLabelAction;
    }

    public Spanned getLabelSecondary() {
        return msSecondaryLabelAction;
    }

    /**
     * Subclass constructors may throw JSONException, which propagates to the caller.
     */
    public static AydaCard getAydaCard(int type, JSONObject jsonObject) throws JSONException {
        AydaCard aydaCard = null;

        switch (type) {
            case ACTION:
                Log.v("attachment", " card type is action");
                aydaCard = new AydaActionCard(jsonObject);
                break;
            case VIEW:
                Log.v("attachment", " card type is view");
                aydaCard = new AydaViewCard(jsonObject);
                break;
            case SUGGESTION:
                Log.v("attachment", " card type is suggestion");
                aydaCard = new AydaSuggestionCard(jsonObject);
                break;
            case PLAIN:
                Log.v("attachment", " card type is plain");
                aydaCard = new AydaPlainCard(jsonObject);
                break;
            default:
                aydaCard = new AydaCard(jsonObject);
        }

        return aydaCard;
    }
}
