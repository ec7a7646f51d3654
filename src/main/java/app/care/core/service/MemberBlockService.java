package app.care.core.service;

import app.attribute.result.RequestQueue;
import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerRequest;

/** Blocks a member for the member signed in (member/block): that member's messages no longer reach them. */
public final class MemberBlockService {
    private static final MemberBlockService INSTANCE = new MemberBlockService();
    private final RequestQueue queue = new RequestQueue();

    public static MemberBlockService get() {
        return INSTANCE;
    }

    public void block(long memberId, ResponseCallback callback) {
        ServerRequest request = new ServerRequest("member/block", 0);
        request.addLongParam(memberId, "memberId");
        request.send(queue, callback);
    }
}
