// Stand-in for the game engine's edit box helper: edit boxes by id in the engine's frame layout.
package dev.norvanex.lib;

import android.content.Context;
import android.util.SparseArray;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

public class EditBoxHelper {
    public static final String TAG = "EditBoxHelper";
    public static final SparseArray<NorvanexEditBox> mEditBoxArray = new SparseArray<>();
    public static FrameLayout mFrameLayout;

    public static void openKeyboardOnUiThread(int index) {
        NorvanexEditBox editBox = mEditBoxArray.get(index);
        if (editBox != null) {
            editBox.requestFocus();
            inputMethods(editBox.getContext()).showSoftInput(editBox, 0);
        }
    }

    public static void closeKeyboardOnUiThread(int index) {
        NorvanexEditBox editBox = mEditBoxArray.get(index);
        if (editBox != null) {
            inputMethods(editBox.getContext()).hideSoftInputFromWindow(editBox.getWindowToken(), 0);
        }
    }

    private static InputMethodManager inputMethods(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
