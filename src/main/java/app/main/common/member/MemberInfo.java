package app.main.common.member;

import com.drarivia.sdk.caremodules.UserSession;

import java.util.function.Supplier;

/** The signed-in member as the upgrade screens hand it to the navigator: the session's id and member type. */
public final class MemberInfo {
    /** The member now signed in, read from the session each time. */
    public static final Supplier<MemberInfo> current = () -> {
        UserSession session = UserSession.getInstance();
        return new MemberInfo(String.valueOf(session.getMemberId()), session.getMemberType());
    };

    public final String memberId;
    public final String memberType;

    public MemberInfo(String memberId, String memberType) {
        this.memberId = memberId;
        this.memberType = memberType;
    }
}
