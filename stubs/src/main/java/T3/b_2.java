// Stand-in for the in-app update service's install state listener.
package T3;

import com.google.android.play.core.install.zza;

public interface b_2 {
    void a(zza installState);
}
