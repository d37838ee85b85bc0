// Part of the sign-in stand-in: a Facebook access token credential.
package p4;

public class e_2 {
    public final String a;

    public e_2(String accessToken) {
        this.a = accessToken;
    }
}
