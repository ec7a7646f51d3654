/*
 * Static setup builds the "SignIn.API" descriptor from a ClientTag with value 5 and a
 * ClientBuilder, both created once when the class loads.
 */
package signin;

import com.google.android.gms.common.api.Scope;

import api.ApiDescriptor;

import base.ClientTag;

import builder.ClientBuilder;

public abstract class SignIn {
    public static final ClientTag signInFactory;
    public static final ApiDescriptor signInApi;

    static {
        ClientBuilder clientBuilder = new ClientBuilder();
        signInFactory = new ClientTag(5);
        new Scope(1, "profile");
        new Scope(1, "email");
        signInApi = new ApiDescriptor("SignIn.API", signInFactory, clientBuilder);
    }
}
