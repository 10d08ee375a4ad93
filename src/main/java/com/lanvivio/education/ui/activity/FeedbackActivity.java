/*
 * Screen that collects feedback text, a phone number and an email, and submits them for the
 * logged-in user. The submit action in the title bar first runs isAvailable. That method trims the
 * three inputs into fields and stops at the first empty or badly formed one, showing a toast and
 * moving focus to it. Only when every check passes does suggest send the values along with the
 * stored user's card number. A reply the result handler accepts shows a confirmation toast and
 * closes the screen.
 */
package com.lanvivio.education.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.lanvivio.commlib.utils.MyToastUtils;
import com.lanvivio.commlib.utils.RegexUtils;
import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.engine.EduRequest;
import com.lanvivio.education.entity.ResultBean;
import com.lanvivio.education.http.EduResultCallBack;
import com.lanvivio.education.utils.HttpResultHandler;

public class FeedbackActivity extends EduBaseAct {
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_email)
    EditText et_email;

    /**
     * These hold trimmed copies of the inputs. isAvailable writes them and the submit listener
     * reads them right after, so they are current only following a validation pass.
     */
    private String strContent;
    private String strPhone;
    private String strEmail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText(getResources().getString(R.string.feedback_title));
        setRightText(getResources().getString(R.string.submit), getResources().getColor(R.color.main_color), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAvailable()) {
                    suggest(strContent, strPhone, strEmail);
                }
            }
        });
    }

    @Override
    public void setListener() {

    }

    /**
     * Checks run in screen order: content, then phone, then email. The user hears about the first
     * problem only; for example, empty content with a bad phone reports just the content.
     */
    private boolean isAvailable() {
        strContent = et_content.getText().toString().trim();
        strPhone = et_phone.getText().toString().trim();
        strEmail = et_email.getText().toString().trim();
        if (TextUtils.isEmpty(strContent)) {
            MyToastUtils.showShortToast(this, "请输入反馈信息！");
            et_content.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(strPhone)) {
            MyToastUtils.showShortToast(this, "请输入手机号！");
            et_phone.requestFocus();
            return false;
        }

        // Emptiness is tested before format so that the two cases get different messages.
        if (!RegexUtils.isMobileNo(strPhone)) {
            MyToastUtils.showShortToast(this, "请输入正确的手机号！");
            et_phone.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(strEmail)) {
            MyToastUtils.showShortToast(this, "请输入邮箱！");
            et_email.requestFocus();
            return false;
        }

        if (!RegexUtils.isEmail(strEmail)) {
            MyToastUtils.showShortToast(this, "请输入正确格式的邮箱！");
            et_email.requestFocus();
            return false;
        }

        return true;
    }


    private void suggest(String content, String phone, String email) {
        // The card number of the user saved at login identifies who sends the feedback.
        String cardnumber = UserDbEngine.getInstance(getContext()).getLoginUser().getCardNo();
        EduRequest.suggest(cardnumber, content, phone, email, new EduResultCallBack<ResultBean<String>>() {
            @Override
            public void onSuccess(ResultBean<String> bean) {
                // The false third argument is passed through to HttpResultHandler. The toast and
                // finish happen only when the handler accepts the bean.
                if (HttpResultHandler.handler(FeedbackActivity.this.getContext(), bean, false)) {
                    MyToastUtils.showShortToast(FeedbackActivity.this.getContext(),"反馈成功");
                    finish();
                }
            }
        });
    }


}
