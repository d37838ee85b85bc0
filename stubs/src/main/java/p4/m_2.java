// Part of the sign-in stand-in: a signed-in user.
package p4;

public abstract class m_2 {
}
