/*
 * Shows a full-width bottom sheet with three share targets and a cancel entry; it can only be
 * built through create(). The constructor sets the layout before initView, because the click
 * wiring looks its views up in that content. Each target tap dismisses the sheet, then calls the
 * matching BottomClickListener method if a listener is set, while cancel only dismisses. The
 * listener is read at tap time, so it may be set after create().
 */
package com.lanvivio.commlib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanvivio.commlib.R;

public class ShareDialog extends Dialog {
    private BottomClickListener clickListener;

    private ShareDialog(Context context) {
        super(context, R.style.comm_bottomDialog);
        setContentView(R.layout.dialog_share_courier);
        initView(context);

    }

    public void initView(Context context) {
        initShareClick();
        // An outside tap or a back press closes the sheet without calling the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window dialogWindow = getWindow();
        // Pins the window to the bottom with the slide animation; MATCH_PARENT width and
        // WRAP_CONTENT height make it span the screen and fit its content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.comm_bottom_dialog_anim);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initShareClick() {
        findViewById(R.id.bottom_dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.rl_weChatFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (getBotClickListener() != null) {
                    clickListener.shareWeChat();
                }

            }
        });
        findViewById(R.id.rl_QQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (getBotClickListener() != null) {
                    clickListener.shareQQ();
                }

            }
        });
        findViewById(R.id.rl_circleFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (getBotClickListener() != null) {
                    clickListener.shareFriendGroup();
                }

            }
        });
    }

    public static ShareDialog create(Context context) {
        return new ShareDialog(context);
    }

    public BottomClickListener getBotClickListener() {
        return clickListener;
    }

    public void setBotClickListener(BottomClickListener botClickListener) {
        clickListener = botClickListener;
    }

    public interface BottomClickListener {
        void shareWeChat();

        void shareQQ();

        void shareFriendGroup();

    }
}
