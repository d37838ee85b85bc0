// Stand-in for the in-app messaging display callbacks type.
package i5;

public interface F {
}
