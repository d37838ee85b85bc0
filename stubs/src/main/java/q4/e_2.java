// Part of the sign-in stand-in: a user, b the account's own info and e the provider infos (the
// account's, then Facebook's, whose user id is the Facebook id).
package q4;

import java.util.List;

import p4.m_2;

public class e_2 extends m_2 {
    public final b_2 b;
    public final List<b_2> e;

    public e_2(String uid, String facebookId, String displayName) {
        this.b = new b_2(uid, displayName);
        this.e = List.of(b, new b_2(facebookId, displayName));
    }
}
