// Stand-in for the in-app update service's install state.
package com.google.android.play.core.install;

public class zza {
    public final int a;

    public zza(int status) {
        this.a = status;
    }
}
