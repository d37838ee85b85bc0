// Part of the sign-in stand-in: a user's info, a the user id and c the display name.
package q4;

import p4.D_2;

public class b_2 implements D_2 {
    public final String a;
    public final String c;

    public b_2(String uid, String displayName) {
        this.a = uid;
        this.c = displayName;
    }

    @Override
    public String k() {
        return a;
    }
}
