// Stand-in for the game engine's edit box view.
package dev.norvanex.lib;

import android.content.Context;
import android.widget.EditText;

public class NorvanexEditBox extends EditText {
    public boolean changedTextProgrammatically;

    public NorvanexEditBox(Context context) {
        super(context);
    }

    public void setChangedTextProgrammatically(boolean changed) {
        changedTextProgrammatically = changed;
    }
}
