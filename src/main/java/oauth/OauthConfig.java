/*
 * Value object with the settings for an OAuth authorization-code login: discovery, authorization
 * and token endpoints, redirect URI, client ID, scope and extra request parameters. Scope is not a
 * constructor argument but the same fixed string in every instance, so two configs can differ only
 * through the other six fields. equals, hashCode and toString cover all seven fields, null ones
 * included, and the class is Serializable so a config can be passed wherever a Serializable value
 * is accepted.
 */
package oauth;

import app.ui.slider.PreferencesHelper;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Map;

public final class OauthConfig implements Serializable {

    public final Map<String, String> additionalParams;

    public final String authEndpoint;

    public final String clientId;

    public final String discoveryUri;

    public final String redirectUri;

    public final String scope;

    public final String tokenEndpoint;

    /**
     * Only authEndpoint and tokenEndpoint are checked for null; the other constructor arguments
     * may be null, and equals, hashCode and toString handle that.
     */
    public OauthConfig(String discoveryUri, String authEndpoint, String tokenEndpoint, String redirectUri, String clientId, Map<String, String> additionalParams) {
        Intrinsics.checkNotNullParameter(authEndpoint, "authEndpoint");
        Intrinsics.checkNotNullParameter(tokenEndpoint, "tokenEndpoint");
        this.discoveryUri = discoveryUri;
        this.authEndpoint = authEndpoint;
        this.tokenEndpoint = tokenEndpoint;
        this.redirectUri = redirectUri;
        this.clientId = clientId;
        // buildAuthRequest sends this scope whenever it is non-empty.
        this.scope = "openid offline profile czen availability";
        this.additionalParams = additionalParams;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OauthConfig)) {
            return false;
        }
        OauthConfig oauthConfig = (OauthConfig) other;
        // Intrinsics.areEqual treats two nulls as equal, so configs with the same null fields
        // still match.
        return Intrinsics.areEqual(this.discoveryUri, oauthConfig.discoveryUri) && Intrinsics.areEqual(this.authEndpoint, oauthConfig.authEndpoint) && Intrinsics.areEqual(this.tokenEndpoint, oauthConfig.tokenEndpoint) && Intrinsics.areEqual(this.redirectUri, oauthConfig.redirectUri) && Intrinsics.areEqual(this.clientId, oauthConfig.clientId) && Intrinsics.areEqual(this.scope, oauthConfig.scope) && Intrinsics.areEqual(this.additionalParams, oauthConfig.additionalParams);
    }

    @Override
    public final int hashCode() {
        String str = this.discoveryUri;
        // hashStep is chained outward from discoveryUri (its hash, or 0 when null, times 31)
        // through authEndpoint, tokenEndpoint, redirectUri, clientId and scope, each step given
        // 31; additionalParams is added last with no multiplier, null counting as 0.
        int hash = PreferencesHelper.hashStep(this.scope, PreferencesHelper.hashStep(this.clientId, PreferencesHelper.hashStep(this.redirectUri, PreferencesHelper.hashStep(this.tokenEndpoint, PreferencesHelper.hashStep(this.authEndpoint, (str == null ? 0 : str.hashCode()) * 31, 31), 31), 31), 31), 31);
        Map<String, String> map = this.additionalParams;
        return hash + (map != null ? map.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints every field, clientId and additionalParams included.
        return "OauthConfig(discoveryUri=" + discoveryUri + ", authEndpoint=" + authEndpoint + ", tokenEndpoint=" + tokenEndpoint + ", redirectUri=" + redirectUri
                + ", clientId=" + clientId + ", scope=" + scope + ", additionalParams=" + additionalParams + ")";
    }
}
