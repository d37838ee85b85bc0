/*
 * Serves two different buttons, chosen by kind, which the constructor used sets. Kind 0, built
 * from a preferences editor and a dialog, saves the dontshowagain flag and closes the dialog. Kind
 * 1, built from a k5.c_2 owner and an activity, passes D_2.CLICK to the owner's handler k when one
 * is set, calls the owner's c with the activity, then clears its j and k fields.
 */
package dev.norvanex.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import i5.D_2;
import i5.F;

public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Holds the Dialog for kind 0 and the k5.c_2 owner for kind 1; onClick casts it according to
     * kind.
     */
    public final Object dialogOrManager;

    public DialogButtonListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.kind = 0;
        this.target = editor;
        this.dialogOrManager = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                SharedPreferences.Editor editor = (SharedPreferences.Editor)this.target;
                // With a null editor the dialog is still dismissed, just without saving the flag.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    // commit writes the flag synchronously, so it is stored before the dialog
                    // closes.
                    editor.commit();
                }
                ((Dialog)this.dialogOrManager).dismiss();
                return;
            }
            default: {
                k5.c_2 manager = (k5.c_2)this.dialogOrManager;
                F handler = manager.k;
                if (handler != null) {
                    ((H5.c_2)handler).i(D_2.CLICK);
                }
                Activity activity = (Activity)this.target;
                m5.d_2.a("Dismissing fiam");
                manager.c(activity);
                // With k cleared, a later kind 1 click on the same owner sends no CLICK event.
                manager.j = null;
                manager.k = null;
                return;
            }
        }
    }

    public DialogButtonListener(k5.c_2 owner, Activity activity) {
        this.kind = 1;
        this.dialogOrManager = owner;
        this.target = activity;
    }
}
