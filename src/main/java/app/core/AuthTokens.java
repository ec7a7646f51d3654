/*
 * Holds one token set (identity, access and refresh tokens, token type, expiry and scope), all
 * fixed at construction, plus a recovery code that can still be set afterwards.
 */
package app.core;

import java.util.Date;

public final class AuthTokens {
    @wh.b_2("access_token")
    private final String accessToken;

    @wh.b_2("expires_at")
    private final Date expiresAt;

    @wh.b_2("id_token")
    private final String idToken;

    /**
     * Not final and not taken by the constructor, so it stays null until setRecoveryCode is
     * called.
     */
    @wh.b_2("recovery_code")
    private String recoveryCode;

    @wh.b_2("refresh_token")
    private final String refreshToken;

    @wh.b_2("scope")
    private final String scope;

    @wh.b_2("token_type")
    private final String tokenType;

    /**
     * Arguments come in the order id, access, type, refresh, expiry, scope, which differs from the
     * field order; swapping two String tokens compiles without complaint.
     */
    public AuthTokens(
            String idToken,
            String accessToken,
            String tokenType,
            String refreshToken,
            Date expiresAt,
            String scope) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.refreshToken = refreshToken;
        this.expiresAt = expiresAt;
        this.scope = scope;
    }

    public final void setRecoveryCode(String recoveryCode) {
        this.recoveryCode = recoveryCode;
    }
}
