package com.albefen.jiuducaijing.Utils;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

/** The older room's soft keyboard and chat list sizing. */
public class KeyboardHelper {

    public int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Opens the keyboard on the chat input, or closes it when it is open. */
    public void toggleKeyboard(Handler handler, final Context context, final EditText editText) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    public void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Gives the chat list back the height the room first gave it: half the screen less 160dp. */
    public static void resetListHeight(Handler handler, final int screenHeight, final Context context, final ListView listView) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = screenHeight / 2 - new KeyboardHelper().dpToPx(context, 160);
                listView.setLayoutParams(params);
            }
        });
    }
}
