/*
 * Flags a delete-key press on the owning RegisterTextWatcher. Returning false lets the key event
 * carry on to the view as usual.
 */
package com.velvilix.xxlc;

import android.view.KeyEvent;
import android.view.View;

class DeleteKeyListener implements View.OnKeyListener {
    DeleteKeyListener(RegisterTextWatcher watcher) {
        this.watcher = watcher;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 67 is KeyEvent.KEYCODE_DEL.
        if(keyCode == 67) {
            this.watcher.deleteKeyPressed = true;
        }

        return false;
    }

    final RegisterTextWatcher watcher;
}
