/*
 * A MultiAutoCompleteTextView subclass that only passes its three constructors through to the
 * parent. It sets no tokenizer or adapter of its own, so the completion behaviour depends on what
 * the caller sets.
 */
package com.quaviro.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;

/**
 * Mail address field. With MailBoxAssociateTokenizer the text from the '@' on is the token, so an
 * adapter of domains ("@qq.com", ...) is offered once '@' is typed, and a choice completes the address.
 */
@SuppressLint("AppCompatCustomView")
public class MailBoxAssociateView extends MultiAutoCompleteTextView {

    public MailBoxAssociateView(Context context) {
        super(context);
    }

    public MailBoxAssociateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MailBoxAssociateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
