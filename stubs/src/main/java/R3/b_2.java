// Stand-in for the in-app update service's manager type.
package R3;

public interface b_2 {
}
