package com.pelnotra.filechoose.dialog;

/**
 * Implemented by the caller to receive the result when the dialog is confirmed.
 */
public interface OnFileSelectedListener {

    /**
     * Called when the user confirms the dialog
     * @param path the chosen path, or null if nothing was checked
     */
    void onPathChosen(String path);
}
