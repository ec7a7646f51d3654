package com.drarivia.sdk.caremodules;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A family's profile as the seeker/profile call answers it; json is its general part (name, photo, city, state,
 * seeker id), as Member.Profile reads it.
 */
public final class SeekerProfile implements Serializable {
    public transient JSONObject json;

    public SeekerProfile(JSONObject data) throws JSONException {
        this.json = data.getJSONObject("general");
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeUTF(json.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException {
        try {
            json = new JSONObject(in.readUTF());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
