// Stand-in for FirebaseUI's Preconditions (a sign-in service, not rebuilt), under its shipped
// short name: a(value, message) throws when value is null.
package l1;

public final class c_2 {
    public static <T> T a(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
