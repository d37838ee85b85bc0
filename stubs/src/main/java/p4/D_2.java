// Part of the sign-in stand-in: a user's info from one provider; k() is its user id there.
package p4;

public interface D_2 {
    String k();
}
