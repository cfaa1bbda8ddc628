/*
 * Search title bar built from layout_search_title, with an input field, a clear icon and a
 * right-hand text button. Every text change passes through afterTextChanged. It switches the
 * button between cancel and search and the clear icon between hidden and shown. It then reports
 * the text to OnSearchStatesCallback as onKeySearch, or as onSearch when setSearchContent has just
 * set isSearch. The right button and the keyboard search action also call onSearch with the
 * current text, storing it in mKey.
 */
package com.quaviro.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evberix.binbox.R;

/**
 * 搜索标题栏
 */
public class SearchView extends LinearLayout implements TextWatcher {
    private String mKey;
    private EditText mEtSearch;
    private TextView mTvRight;
    private ImageView mImLeft;
    /**
     * Set by setSearchContent and cleared by the next afterTextChanged, so only that one
     * programmatic change is reported as onSearch.
     */
    private boolean isSearch = false;
    private ImageView mImClear;
    private ImageView mImSearch;
    private int mStatusBarHeight;
    private OnSearchStatesCallback onSearchStatesCallback;

    public SearchView(Context context) {
        this(context, null);
    }


    public SearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.layout_search_title, this);

        mImSearch = findViewById(R.id.im_search_tag);

        mEtSearch = findViewById(R.id.et_search);
        mImClear = findViewById(R.id.im_clear);
        mTvRight = findViewById(R.id.tv_search_right);

        setBackgroundColor(getResources().getColor(R.color.color_ffffff));

        setMinimumHeight((int) (mStatusBarHeight + getResources().getDimension(com.quaviro.mvvmbase.R.dimen.y170)));
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(0, mStatusBarHeight, 0, 0);

        mEtSearch.addTextChangedListener(this);

        mTvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends onSearch with the current text whichever label the button shows, including
                // an empty string under the cancel label.
                if (onSearchStatesCallback != null) {
                    mKey = mEtSearch.getText().toString();
                    onSearchStatesCallback.onSearch(mKey);
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (onSearchStatesCallback != null) {
                        mKey = mEtSearch.getText().toString();
                        onSearchStatesCallback.onSearch(mKey);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after onSearch.
                return false;
            }

        });

        mImClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through afterTextChanged, so clearing also resets the button to cancel and
                // reports onKeySearch with an empty string.
                mEtSearch.setText("");
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        if (TextUtils.isEmpty(s)) {
            mTvRight.setText(R.string.cancel);
            mImClear.setVisibility(GONE);
        } else {
            mTvRight.setText(R.string.search);
            mImClear.setVisibility(VISIBLE);
        }
        if (onSearchStatesCallback != null) {
            if (isSearch) {
                isSearch = false;
                onSearchStatesCallback.onSearch(s.toString());
            } else {
                onSearchStatesCallback.onKeySearch(s == null ? "" : s.toString());
            }
        }
    }

    public String getSearchKey() {
        if (mEtSearch != null) {
            return mEtSearch.getText().toString();
        }
        // Null only when the field was not found in the layout.
        return null;
    }


    /**
     * 输入框获取焦点
     */
    public void showInputKeyCode() {
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
    }

    /**
     * 设置搜索内容 自带搜索功能
     */

    public void setSearchContent(String content) {
        // Null or empty content is ignored, so isSearch is not set unless a text change follows to
        // consume it.
        if (TextUtils.isEmpty(content)) return;

        isSearch = true;
        mEtSearch.setText(content);

        // Puts the cursor after the inserted text, for example at index 5 for hello.
        mEtSearch.setSelection(content.length());
    }

    /**
     * 设置输入框是否可用
     */
    public void setSearchEnable(boolean searchEnable) {
        mEtSearch.setEnabled(searchEnable);
    }

    public void setOnSearchStatesCallback(OnSearchStatesCallback onSearchStatesCallback) {
        this.onSearchStatesCallback = onSearchStatesCallback;
    }

    public interface OnSearchStatesCallback {

        /**
         * Called for each ordinary edit with the current text.
         */
        void onKeySearch(String key);

        /**
         * Called for an explicit search from the button, the keyboard action or setSearchContent.
         */
        void onSearch(String key);
    }

}
