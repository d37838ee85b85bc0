// Stand-in for a remote config cache: the container it holds, or null.
package H5;

public class e_2 {
    public g_2 container;

    public g_2 c() {
        return container;
    }
}
