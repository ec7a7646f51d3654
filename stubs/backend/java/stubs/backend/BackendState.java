// Stand-in for the app's backend, which cannot be had here: the state it keeps, in memory.
package stubs.backend;

import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/** Members with their passwords, sessions, visitor ids and device tokens. Every method locks this object. */
public final class BackendState {
    /** Lifetime of a session in seconds; it is also the value of the csc-session-ttl cookie. */
    public static final long SESSION_TTL_SECONDS = 7L * 24 * 3600;

    /** One member as enrolled. The profile holds the fields the enrollment sent, without the password. */
    public static final class Member {
        public final int id;
        public final String identifier = UUID.randomUUID().toString();
        /** When the member signed up (was added), in milliseconds. */
        public final long signUpDate = System.currentTimeMillis();
        public final String email;
        public final JsonObject profile;
        public String memberType;
        public String memberInclination;
        public String overallStatus;
        public String subscriptionType = "BASIC";
        public boolean isEnrolling;
        public int passwordResetRequests;
        final byte[] salt;
        final byte[] passwordHash;

        Member(int id, String email, String password, JsonObject profile) {
            this.id = id;
            this.email = email;
            this.profile = profile;
            this.salt = randomBytes(16);
            this.passwordHash = hash(password, salt);
        }
    }

    /** A session token issued at login or enrollment; it is the auth token and the csc cookie. */
    public static final class Session {
        public final String token;
        public final Member member;
        public final long expiresAtMillis;

        Session(String token, Member member, long expiresAtMillis) {
            this.token = token;
            this.member = member;
            this.expiresAtMillis = expiresAtMillis;
        }

        public long secondsLeft() {
            return Math.max(0, (expiresAtMillis - System.currentTimeMillis()) / 1000);
        }
    }

    /** A device token sent by mobile/addDeviceToken, with the fields sent beside it. */
    public static final class Device {
        public final long deviceAppId;
        public final String deviceToken;
        public int memberId;
        public Map<String, String> fields = new HashMap<>();

        Device(long deviceAppId, String deviceToken) {
            this.deviceAppId = deviceAppId;
            this.deviceToken = deviceToken;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Member> membersByEmail = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> visitorSeeds = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private int nextMemberId = 1001;
    private long nextDeviceAppId = 1;

    public synchronized Member findMember(String email) {
        return email == null ? null : membersByEmail.get(key(email));
    }

    /** Adds a member; returns null when the e-mail is already taken. */
    public synchronized Member addMember(String email, String password, JsonObject profile) {
        if (membersByEmail.containsKey(key(email))) {
            return null;
        }
        Member member = new Member(nextMemberId++, email.trim(), password, profile);
        membersByEmail.put(key(email), member);
        return member;
    }

    /** The members on file, in the order they enrolled. */
    public synchronized java.util.List<Member> members() {
        return new java.util.ArrayList<>(membersByEmail.values());
    }

    public synchronized boolean passwordMatches(Member member, String password) {
        return password != null && MessageDigest.isEqual(member.passwordHash, hash(password, member.salt));
    }

    public synchronized void recordPasswordReset(Member member) {
        member.passwordResetRequests++;
    }

    public synchronized Session openSession(Member member) {
        String token = token();
        Session session = new Session(token, member, System.currentTimeMillis() + SESSION_TTL_SECONDS * 1000);
        sessions.put(token, session);
        return session;
    }

    /** The live session for a token, or null when it is unknown, logged out or expired. */
    public synchronized Session session(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Session session = sessions.get(token);
        if (session != null && session.expiresAtMillis <= System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return session;
    }

    public synchronized boolean closeSession(String token) {
        return token != null && sessions.remove(token) != null;
    }

    /** Issues a new visitor id with the seed the app builds its session ids from. */
    public synchronized String[] newVisitor() {
        String visitorId = UUID.randomUUID().toString();
        String seed = token().substring(0, 16);
        visitorSeeds.put(visitorId, seed);
        return new String[] {visitorId, seed};
    }

    /** Keeps a device token for a member; the same token keeps its deviceAppId. */
    public synchronized Device addDevice(String deviceToken, int memberId, Map<String, String> fields) {
        Device device = devices.computeIfAbsent(deviceToken, t -> new Device(nextDeviceAppId++, t));
        device.memberId = memberId;
        device.fields = new HashMap<>(fields);
        return device;
    }

    public synchronized Device device(String deviceToken) {
        return devices.get(deviceToken);
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String token() {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(randomBytes(32));
    }

    private static byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10_000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The member with this id, or null. */
    public synchronized Member member(int id) {
        for (Member member : membersByEmail.values()) {
            if (member.id == id) {
                return member;
            }
        }
        return null;
    }
}
