/*
 * Top-aligned, full-width search dialog. builder() must run once after construction and before
 * setHint or show, because it inflates the layout, finds the fields, and wires both the cancel
 * button and the keyboard's search action. A search action trims the typed text, hands it to the
 * listener if one is set, then dismisses. Cancel dismisses without calling the listener.
 */
package com.lanvivio.commlib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvivio.commlib.R;
import com.lanvivio.commlib.utils.KeyboardUtils;
import com.lanvivio.commlib.utils.ScreenUtils;

/**
 * @Describ: 搜索对话框
 */
public class CommonSearchDialog extends Dialog {
    private EditText etSearch;
    private TextView btnCancel;
    private Context context;
    private SearchListener searchListener;

    public interface SearchListener {
        void search(String content);
    }

    public CommonSearchDialog(Context context) {
        super(context, R.style.searchDialog);
        this.context = context;
    }

    /**
     * The no-title request comes before setContentView, since Android rejects window features once
     * content has been added.
     */
    public CommonSearchDialog builder() {
        // 获取Dialog布局
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_search, null);

        btnCancel = dialogView.findViewById(R.id.btnCancel);
        etSearch = dialogView.findViewById(R.id.etSearch);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // 打开软键盘
        KeyboardUtils.open(context, etSearch);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Done, Search and Go all submit; any other action, such as Next, is ignored.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_GO) {
                    submitSearch();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });


        // 定义Dialog布局和参数
        setContentView(dialogView);
        // 设置Dialog对话框的宽高
        Window window = getWindow();
        // When getWindow returns null, the dialog keeps the placement from its style.
        if (window != null) {
            // 设置Dialog对话框的显示位置
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = window.getAttributes();
            // 宽度设为屏幕宽度
            lp.width = ScreenUtils.getScreenWidth();
            // With top gravity, x and y of 0 place the dialog flush against the top edge.
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
        return this;
    }

    public CommonSearchDialog setHint(String hint) {
        etSearch.setHint(hint);
        return this;
    }

    public CommonSearchDialog setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
        return this;
    }


    private void submitSearch() {
        // Empty or all-space input still reaches the listener, as an empty string.
        String content = etSearch.getText().toString().trim();
        if (searchListener != null) {
            searchListener.search(content);
        }
        dismiss();
    }



}
