// Stand-in for the in-app messaging display callbacks: keeps how the message was dismissed.
package H5;

import i5.D_2;
import i5.F;

public class c_2 implements F {
    public D_2 dismissType;

    public void i(D_2 dismissType) {
        this.dismissType = dismissType;
    }
}
