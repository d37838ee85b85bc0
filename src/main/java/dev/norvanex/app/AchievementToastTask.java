/*
 * Runnable that, when kind is 0, unlocks the achievement whose id is text through the activity's
 * achievements client, and otherwise shows text as a long toast.
 */
package dev.norvanex.app;

import android.widget.Toast;

public final class AchievementToastTask implements Runnable {

    public final int kind;
    public final String text;

    public AchievementToastTask(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((AppActivity) AppActivity.mContext).mAchievementsClient.unlock(this.text);
                return;
            // Any kind other than 0, including negative values, shows text as a toast.
            default:
                Toast.makeText(AppActivity.mContext, this.text, Toast.LENGTH_LONG).show();
                return;
        }
    }
}
