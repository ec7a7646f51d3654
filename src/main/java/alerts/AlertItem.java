/*
 * Reads an inbox alert from the server's JSON, keeps it with its disclosure, and writes it to and
 * reads it back from a Parcel. fromJson and CREATOR always attach a Disclosure, even when the JSON
 * has none. writeToParcel and createFromParcel must keep the same field order, because the parcel
 * holds bare values without names.
 */
package alerts;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One inbox alert as the server answers it: a VIEW alert carries an HTML page; any other type is a
 * background-check authorization request, whose disclosure names the seeker asking.
 */
public final class AlertItem implements Parcelable {
    /**
     * optInt gives 0 when the id is missing or not a number.
     */
    public int id;
    public String type;
    public String category;
    public String text;
    public String htmlContent;
    public boolean read;
    /**
     * Set by fromJson and by CREATOR. The public no-arg constructor leaves it null, and
     * writeToParcel reads its fields, so it must be set before the item is written.
     */
    public Disclosure disclosure;

    public AlertItem() {
    }

    public static AlertItem fromJson(JSONObject json) {
        AlertItem item = new AlertItem();
        item.id = json.optInt("id");
        item.type = json.optString("type");
        item.category = json.optString("category");
        item.text = json.optString("text");
        // The has check keeps htmlContent null when the key is absent. The other strings come from
        // optString, which gives an empty string for a missing key.
        item.htmlContent = json.has("htmlContent") ? json.optString("htmlContent") : null;
        item.read = json.optBoolean("read");
        JSONObject disclosure = json.optJSONObject("disclosure");
        // A missing disclosure object is built from an empty one, so both flags are false,
        // seekerName is null and the field is never left null.
        item.disclosure = new Disclosure(disclosure == null ? new JSONObject() : disclosure);
        return item;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public String getText() {
        return text;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public Disclosure getDisclosure() {
        return disclosure;
    }

    /** The background-check disclosure an authorization request refers to. */
    public static final class Disclosure {
        public final boolean stateDisclosure;
        public final String seekerName;
        public final boolean requestingCopy;

        Disclosure(JSONObject json) {
            stateDisclosure = json.optBoolean("stateDisclosure");
            // Null rather than an empty string when the seeker's name is absent.
            seekerName = json.has("seekerName") ? json.optString("seekerName") : null;
            requestingCopy = json.optBoolean("requestingCopy");
        }

        /**
         * Used by CREATOR with the three values read back from the parcel.
         */
        Disclosure(boolean stateDisclosure, String seekerName, boolean requestingCopy) {
            this.stateDisclosure = stateDisclosure;
            this.seekerName = seekerName;
            this.requestingCopy = requestingCopy;
        }

        public boolean isStateDisclosure() {
            return stateDisclosure;
        }

        public String getSeekerName() {
            return seekerName;
        }

        public boolean isRequestingCopy() {
            return requestingCopy;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(type);
        out.writeString(category);
        out.writeString(text);
        out.writeString(htmlContent);
        // Booleans are written as 1 or 0 and read back with == 1.
        out.writeInt(read ? 1 : 0);
        // The disclosure is flattened after the alert's own fields, in the order createFromParcel
        // reads them.
        out.writeInt(disclosure.stateDisclosure ? 1 : 0);
        out.writeString(disclosure.seekerName);
        out.writeInt(disclosure.requestingCopy ? 1 : 0);
    }

    public static final Creator<AlertItem> CREATOR = new Creator<AlertItem>() {
        @Override
        public AlertItem createFromParcel(Parcel in) {
            AlertItem item = new AlertItem();
            item.id = in.readInt();
            item.type = in.readString();
            item.category = in.readString();
            item.text = in.readString();
            item.htmlContent = in.readString();
            item.read = in.readInt() == 1;
            // Java evaluates the arguments left to right, so the int, the string and the int are
            // read in the order writeToParcel wrote them.
            item.disclosure = new Disclosure(in.readInt() == 1, in.readString(), in.readInt() == 1);
            return item;
        }

        @Override
        public AlertItem[] newArray(int size) {
            return new AlertItem[size];
        }
    };
}
