package com.sylerex.attract.dialog;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs. isShowing() is a Java method so Kotlin callers may use it both as
 * {@code isShowing} and {@code isShowing()}.
 */
public class BaseDialogFragment extends DialogFragment {

    public boolean isShowing() {
        // With no dialog yet, or none any more, the fragment counts as not showing.
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }
}
