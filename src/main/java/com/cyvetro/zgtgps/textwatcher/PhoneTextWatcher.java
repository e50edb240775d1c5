/*
 * Formats a phone number as it is typed into an EditText, adding or stripping the bracket and dash
 * characters at fixed text lengths.
 */
package com.cyvetro.zgtgps.textwatcher;

import android.widget.EditText;

public class PhoneTextWatcher extends TextWatcherAdapter {

    private final EditText cellphoneNumberEditText;

    public PhoneTextWatcher(EditText cellphoneNumberEditText){
        this.cellphoneNumberEditText = cellphoneNumberEditText;
        // Registers itself, so constructing the watcher is enough to attach it.
        this.cellphoneNumberEditText.addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 删除监听器
        cellphoneNumberEditText.removeTextChangedListener(this);
        // Each setText below would fire onTextChanged again on this watcher, which is why the
        // listener is detached around the edits.
        int length = s.length();
        String text = s.toString();

        // before is 0 for a pure insertion. Typing 5 gives (5, then (555 becomes (555) and
        // (555)123 becomes (555)123-, with the cursor placed at the new end.
        if (before <= 0){
            if (length == 1){
                cellphoneNumberEditText.setText("("+text);
                cellphoneNumberEditText.setSelection(length+1);
            }else if (length == 4){
                cellphoneNumberEditText.setText(text+")");
                cellphoneNumberEditText.setSelection(length+1);
            }else if (length == 8){
                cellphoneNumberEditText.setText(text+"-");
                cellphoneNumberEditText.setSelection(length+1);
            }
        }else{
            // When a deletion leaves length 1, 4 or 8, one more trailing character is removed. For
            // example, deleting ) from (555) leaves (555, which becomes (55.
            if ((length == 1) || (length == 4) || (length == 8)){
                cellphoneNumberEditText.setText(text.substring(0, length-1));
                cellphoneNumberEditText.setSelection(length - 1);
            }
        }

        // 恢复监听器
        cellphoneNumberEditText.addTextChangedListener(this);
    }
}
