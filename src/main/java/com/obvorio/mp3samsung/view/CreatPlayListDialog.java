/*
 * Only removes the title bar at construction; everything else is left to the caller.
 */
package com.obvorio.mp3samsung.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A plain dialog without a title bar. Its callers give it its content with setContentView and
 * find its views themselves.
 */
public class CreatPlayListDialog extends Dialog {

    public CreatPlayListDialog(Context context) {
        super(context);
        // Called before any content is set, which requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
