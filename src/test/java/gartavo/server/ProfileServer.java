package gartavo.server;

import java.time.LocalDate;

/**
 * What the profile and PIN tests set up on the replacement server directly.
 */
public class ProfileServer {

    /**
     * A woman of 25 who signed up and uploaded the given number of photos (the first is her avatar); returns her id.
     */
    public static String woman(Server server, String name, String about, int photos) {
        synchronized (server) {
            Store.User u = server.store.newUser();
            u.name = name;
            u.email = name.toLowerCase() + "@example.org";
            u.password = "secret12";
            u.sex = 2;
            u.searchSex = 1;
            u.about = about;
            u.birthday = LocalDate.now().minusYears(25).minusDays(1).toEpochDay() * 86400;
            u.tosVersion = server.account.tosVersion;
            addPhotos(server, u.email, photos);
            return u.idString();
        }
    }

    /**
     * Photos the user uploads from elsewhere (another device); the first one of a user without photos is the avatar.
     */
    public static void addPhotos(Server server, String email, int count) {
        synchronized (server) {
            Store.User u = server.store.byEmail(email);
            for (int i = 0; i < count; i++) {
                Store.Photo p = new Store.Photo();
                p.id = "p" + server.store.nextPhotoId++;
                p.ownerId = u.id;
                p.type = "photo";
                p.bytes = Http.image(p.id);
                p.contentType = "image/gif";
                p.isDefault = u.avatar() == null;
                server.store.photos.put(p.id, p);
                u.photos.add(p);
            }
        }
    }

    /**
     * Milliseconds in the background after which the app asks for the PIN; the app reads it at sign-in.
     */
    public static void pinTimeout(Server server, long ms) {
        synchronized (server) {
            server.account.pinTimeout = ms;
        }
    }
}
