package com.lanvivio.education.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.lanvivio.commlib.utils.MyToastUtils;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.utils.HttpResultHandler;

/**
 * 修改密码：原密码、新密码、确认新密码
 */
public class ResetPwdActivity extends EduBaseAct {
    @BindView(R.id.et_old_pwd)
    EditText et_old_pwd;
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    @BindView(R.id.et_confirm_pwd)
    EditText et_confirm_pwd;

    private String strOldPwd;
    private String strNewPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText(getResources().getString(R.string.title_reset_pwd));
        setRightText(getResources().getString(R.string.submit), getResources().getColor(R.color.main_color), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvailable()) {
                    resetPwd(strOldPwd, strNewPwd);
                }
            }
        });
    }

    @Override
    public void setListener() {

    }

    /**
     * Stops at the first empty field, or at a confirmation that differs from the new password.
     */
    private boolean isAvailable() {
        strOldPwd = et_old_pwd.getText().toString().trim();
        strNewPwd = et_new_pwd.getText().toString().trim();
        String strConfirmPwd = et_confirm_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(strOldPwd)) {
            MyToastUtils.showShortToast(this, "请输入原密码！");
            et_old_pwd.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(strNewPwd)) {
            MyToastUtils.showShortToast(this, "请输入新密码！");
            et_new_pwd.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(strConfirmPwd)) {
            MyToastUtils.showShortToast(this, "请再次输入新密码！");
            et_confirm_pwd.requestFocus();
            return false;
        }
        if (!strNewPwd.equals(strConfirmPwd)) {
            MyToastUtils.showShortToast(this, "两次输入的新密码不一致！");
            et_confirm_pwd.requestFocus();
            return false;
        }
        return true;
    }

    private void resetPwd(String oldPwd, String newPwd) {
        String cardNo = UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo();
        EduRequest.resetPwd(cardNo, oldPwd, newPwd, new EduResultCallBack<ResultBean<String>>(getContext(), this) {
            @Override
            public void onSuccess(ResultBean<String> bean) {
                // A refusal (wrong old password) shows the server's message and keeps the form.
                if (HttpResultHandler.handler(ResetPwdActivity.this, bean)) {
                    MyToastUtils.showShortToast(ResetPwdActivity.this, "修改成功");
                    finish();
                }
            }
        });
    }
}
