package gartavo.server;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Set;
import java.util.TreeSet;

/**
 * What the dating tests set up on the replacement server and read back from it.
 */
public class DatingControl {

    /**
     * Takes every earlier test's users out of search: they get older than any filter allows
     * (still able to sign in, as the app may do with the last stored account).
     */
    public static void forgetUsers(Server server) {
        for (Store.User u : server.store.users.values()) {
            if (u.id != server.store.supportId) u.birthday = birthday(120);
        }
    }

    private static long birthday(int age) {
        return LocalDate.now(ZoneOffset.UTC).minusYears(age).minusDays(1).toEpochDay() * 86400;
    }

    /**
     * A registered account of the given sex (1 man, 2 woman) and age.
     */
    public static void addUser(Server server, String name, int sex, int age) {
        Store.User u = server.store.newUser();
        u.name = name;
        u.email = name.toLowerCase() + "@example.org";
        u.password = "secret12";
        u.sex = sex;
        u.birthday = birthday(age);
        u.searchSex = 3 - sex;
    }

    /**
     * The names of the users the account with this email liked (or skipped).
     */
    public static Set<String> rated(Server server, String email, boolean liked) {
        Store.User me = server.store.byEmail(email);
        Set<String> names = new TreeSet<>();
        for (int id : liked ? me.liked : me.skipped) names.add(server.store.users.get(id).name);
        return names;
    }

    /**
     * Lets search show again the users it already showed (it pauses them for some minutes).
     */
    public static void forgetServed(Server server) {
        server.store.served.clear();
    }

    /**
     * The named user blocks the account with this email.
     */
    public static void block(Server server, String name, String email) {
        for (Store.User u : server.store.users.values()) {
            if (!u.deleted && name.equals(u.name)) u.blocked.add(server.store.byEmail(email).id);
        }
    }

    /**
     * Gives the named user a main photo.
     */
    public static void addPhoto(Server server, String name) {
        for (Store.User u : server.store.users.values()) {
            if (u.deleted || !name.equals(u.name)) continue;
            Store.Photo p = new Store.Photo();
            p.id = "p" + server.store.nextPhotoId++;
            p.ownerId = u.id;
            p.type = "photo";
            p.bytes = new byte[]{(byte) 0x89, 'P', 'N', 'G'};
            p.contentType = "image/png";
            p.isDefault = true;
            server.store.photos.put(p.id, p);
            u.photos.add(p);
        }
    }

    public static void clearAge(Server server, String email) {
        server.store.byEmail(email).birthday = 0;
    }

    public static int sex(Server server, String email) {
        return server.store.byEmail(email).sex;
    }

    public static void clearSex(Server server, String email) {
        server.store.byEmail(email).sex = 0;
    }

    public static void setSearchSex(Server server, String email, int sex) {
        server.store.byEmail(email).searchSex = sex;
    }

    /**
     * The dating screen the options ask for: 1 tiles, 2 cards.
     */
    public static void setSearchView(Server server, int view) {
        server.account.searchView = view;
    }

    /**
     * The searcher's saved filters: {sex, ageFrom, ageTo}.
     */
    public static int[] searchParams(Server server, String email) {
        Store.User u = server.store.byEmail(email);
        return new int[]{u.searchSex, u.searchAgeFrom, u.searchAgeTo};
    }
}
