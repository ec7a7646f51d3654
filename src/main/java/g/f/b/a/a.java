package g.f.b.a;

import app.attribute.result.ServerRequest;

/** The app's static helpers that were merged into this class. */
public final class a {
    private a() {
    }

    /** A request to path with one string parameter, ready to send. */
    public static ServerRequest requestWithParam(String path, int method, String name, String value) {
        ServerRequest request = new ServerRequest(path, method);
        request.addStringParam(name, value);
        request.build();
        return request;
    }

    /** Whether the signed-in member is of the given type (SEEKER, SITTER). */
    public static boolean isMemberType(String memberType) {
        return memberType.equals(((app.member.SessionState) app.member.SessionState.getInstance()).memberType);
    }

    /** A map of the two keys given, each with its value. */
    public static java.util.HashMap mapOf(String key1, String value1, String key2, String value2) {
        java.util.HashMap map = new java.util.HashMap();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
