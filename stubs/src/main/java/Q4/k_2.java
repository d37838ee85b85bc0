// Part of the in-memory realtime database replacement: the push id state, a its random source,
// b the time of the last id and c its twelve random digits.
package Q4;

import java.security.SecureRandom;
import java.util.Random;

public class k_2 {
    public static final Random a = new SecureRandom();
    public static long b;
    public static final int[] c = new int[12];
}
