/*
 * Handles a dialog button press by kind: kind 0 posts GLTask(3) and kind 1 posts GLTask(4) to the
 * GL thread of the AppActivity held in AppActivity.mContext. Any other kind does nothing.
 */
package dev.norvanex.app;

import android.content.DialogInterface;

import tasks.GLTask;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.kind) {
            case 0: {
                ((AppActivity)AppActivity.mContext).runOnGLThread(new GLTask(3));
                return;
            }
            case 1: {
                ((AppActivity)AppActivity.mContext).runOnGLThread(new GLTask(4));
                return;
            }
            default:
        }
    }
    private void handleClick(DialogInterface dialogInterface, int n) {
    }
}
