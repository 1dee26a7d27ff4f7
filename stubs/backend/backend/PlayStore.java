// Stand-in for the app store's listing (see Backend): answers the current version code of the app.
package backend;

public class PlayStore {

    /** The version code that the store offers; a test may raise it. */
    public static int currentVersionCode = 15;

    static void register(Backend backend) {
        backend.open("GET", "store/apps/details", call -> new Backend.Bytes("text/plain", String.valueOf(currentVersionCode).getBytes()));
    }
}
