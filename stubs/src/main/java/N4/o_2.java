// Part of the in-memory realtime database replacement: opens a database's tree.
package N4;

public class o_2 {
    public static m_2 a(e4.i_2 app, String host) {
        return new m_2();
    }
}
