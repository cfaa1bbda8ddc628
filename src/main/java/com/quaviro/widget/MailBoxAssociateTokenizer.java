/*
 * MultiAutoCompleteTextView tokenizer that treats the text from the first '@' onward as the token
 * to complete. Text with no usable '@' is treated as one token starting at 0.
 */
package com.quaviro.widget;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

/**
 * 以@为分隔的邮箱联想分词器
 */
public class MailBoxAssociateTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    @Override
    public int findTokenEnd(CharSequence charSequence, int cursor) {
        // Scans forward from the cursor for the next '@'; if there is none, the token ends at the
        // end of the text.
        int terminalPos = charSequence.length();
        for (int i = cursor; i < terminalPos; i++) {
            char c = charSequence.charAt(i);
            if (c == '@') {
                return i;
            }
        }
        return terminalPos;
    }

    @Override
    public int findTokenStart(CharSequence charSequence, int cursor) {
        // Takes the first '@' in the whole text, not the one nearest the cursor. For "abc@gm" with
        // cursor 6, the end is 6 and the start is 3, so "@gm" is the token. For "abc" the start
        // falls back to 0.
        int i = charSequence.toString().indexOf("@");
        if (i < 0) {
            i = charSequence.length();
        }
        if (i >= findTokenEnd(charSequence, cursor)) {
            return 0;
        }
        return i;
    }

    @Override
    public CharSequence terminateToken(CharSequence charSequence) {
        // Trailing spaces are skipped only to find the last real character. The returned text
        // keeps them and gains no separator.
        int i = charSequence.length();
        while (i > 0 && charSequence.charAt(i - 1) == ' ') {
            i--;
        }
        if (i > 0 && charSequence.charAt(i - 1) == '@') {
            return charSequence;
        } else {
            if (charSequence instanceof Spanned) {
                // Spanned input is copied into a new SpannableString together with all its spans,
                // so formatting survives the replacement.
                SpannableString sp = new SpannableString(charSequence);
                TextUtils.copySpansFrom((Spanned) charSequence, 0,
                        charSequence.length(), Object.class, sp, 0);
                return sp;
            } else {
                return charSequence;
            }
        }
    }
}
