package app.main.common.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's Backup Care account as the Backup Care upgrade reads it: the account's items and the profile's entries
 * (each an id and a name); both are empty until the account is read.
 */
public final class AccountStore {
    private static final AccountStore INSTANCE = new AccountStore();

    public static AccountStore getInstance() {
        return INSTANCE;
    }

    public final Account account = new Account();
    private final Profile profile = new Profile();

    public Profile getProfile() {
        return profile;
    }

    public static final class Account {
        public final ArrayList<Object> items = new ArrayList<>();
    }

    public static final class Profile {
        public final List<Entry> entries = new ArrayList<>();
    }

    public static final class Entry {
        public int id;
        public String name;
    }
}
