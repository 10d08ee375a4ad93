/*
 * Lets the user pick one of four text sizes, marks the chosen one, and keeps it across launches. A
 * tap stores the scale under "fontScale" in the default shared preferences, mirrors it into
 * Constant.FONT_SCALE, rehighlights the options and posts a RestartEvent so subscribers can
 * recompute sizes. On opening, initSelected highlights whichever option matches
 * Constant.FONT_SCALE.
 */
package com.lanvivio.education.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.lanvivio.education.R;
import com.lanvivio.education.base.EduBaseAct;
import com.lanvivio.education.entity.RestartEvent;
import com.lanvivio.education.utils.Constant;
import com.lanvivio.education.utils.event.EventBusUtil;

/**
 * 调整字体大小
 */
public class SettingChangeTextActivity extends EduBaseAct {

    TextView smallFont;
    TextView normalFont;
    TextView bigFont;
    TextView superBigFont;

    /**
     * Created lazily on the first tap and then reused, so one editor collects every change made on
     * this screen.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_change_text;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText(getResources().getString(R.string.title_change_txt));

        smallFont = findViewById(R.id.font_small);
        normalFont = findViewById(R.id.font_normal);
        bigFont = findViewById(R.id.font_big);
        superBigFont = findViewById(R.id.font_supper_big);

        initSelected(); //初始化高亮显示

    }

    @Override
    public void setListener() {

    }

    /**
     * 设置不同字体大小
     */
    public void onFontScaleChangeListener(View v) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            editor = preferences.edit();
        }

        // Scale per option: small 0.8, normal 1, big 1.2, extra big 1.4; each case writes the same
        // value to the preference and to the static field, so the saved setting and the running
        // app agree.
        switch (v.getId()) {
            case R.id.font_small:
                editor.putFloat("fontScale", 0.8f);
                Constant.FONT_SCALE = 0.8f;
                break;
            case R.id.font_normal:
                editor.putFloat("fontScale", 1);
                Constant.FONT_SCALE = 1;
                break;
            case R.id.font_big:
                editor.putFloat("fontScale", 1.2f);
                Constant.FONT_SCALE = 1.2f;
                break;
            case R.id.font_supper_big:
                editor.putFloat("fontScale", 1.4f);
                Constant.FONT_SCALE = 1.4f;
                break;
            // Any other view writes nothing, though setSelected, commit and the event below still
            // run for it.
            default:
                break;
        }

        setSelected(v);
        // commit writes synchronously, so the value is stored before the restart event is sent.
        editor.commit();

        EventBusUtil.sendEvent(new RestartEvent("重启计算字体放缩大小"));
    }

    /**
     * Resets all four to the plain background first, so only the tapped view stays highlighted.
     */
    private void setSelected(View v) {
        smallFont.setBackgroundResource(R.drawable.font_bg);
        normalFont.setBackgroundResource(R.drawable.font_bg);
        bigFont.setBackgroundResource(R.drawable.font_bg);
        superBigFont.setBackgroundResource(R.drawable.font_bg);

        v.setBackgroundResource(R.drawable.font_bg_ed);
    }

    // 初始化字体的选择情况
    private void initSelected() {
        // Exact float comparison works because FONT_SCALE is only set from these same literals,
        // and the int 1 used for normal widens to 1.0f. For example, after choosing big the field
        // holds 1.2f and bigFont gets font_bg_ed; a value matching none of the four leaves every
        // option plain.
        if (Constant.FONT_SCALE == 1.4f) {
            superBigFont.setBackgroundResource(R.drawable.font_bg_ed);
        } else if (Constant.FONT_SCALE == 1.2f) {
            bigFont.setBackgroundResource(R.drawable.font_bg_ed);

        } else if (Constant.FONT_SCALE == 1f) {
            normalFont.setBackgroundResource(R.drawable.font_bg_ed);

        } else if (Constant.FONT_SCALE == 0.8f) {
            smallFont.setBackgroundResource(R.drawable.font_bg_ed);

        }
    }

}
