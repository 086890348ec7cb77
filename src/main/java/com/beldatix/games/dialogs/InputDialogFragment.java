/*
 * Asks the user for one line of text in an AlertDialog and hands it, together with the key given
 * at construction, to a ValueSetListener. Ok reports the edited text, even when empty; Cancel
 * reports nothing.
 */
package com.beldatix.games.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;

import com.beldatix.games.listeners.ValueSetListener;

/**
 * Dialog Fragment for input
 */
@SuppressLint("ValidFragment")
public class InputDialogFragment extends DialogFragment {
    private String title;
    /**
     * Passed back with the value so a single listener can tell which field was edited.
     */
    private String key;
    private String defaultText;
    private ValueSetListener valueListener;

    public InputDialogFragment(String key, ValueSetListener listener, String defaultText, String title) {
        this.valueListener = listener;
        this.defaultText = defaultText;
        this.title = title;
        this.key = key;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText editText = new EditText(getActivity());
        // Capitalises the first letter of each word as it is typed.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        editText.setText(defaultText);

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String value = editText.getText().toString();
                        // The text goes out as typed, with no trimming, so an unchanged default is
                        // reported as well.
                        valueListener.onValueSet(key, value);
                    }})
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        // Opens the soft keyboard together with the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }
}
