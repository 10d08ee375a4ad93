/*
 * Attaches four views of a LoadFileActivity to its fields: the download label, the container
 * layout, the download progress bar and a second text view. unbind nulls them again. Each lookup
 * goes through findRequiredViewAsType, which fails when an id is absent or of another type. unbind
 * clears the target first, so it can run only once.
 */
package com.lanvivio.education.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvivio.education.R;

public class LoadFileActivity_ViewBinding implements Unbinder {
    private LoadFileActivity target;

    public LoadFileActivity_ViewBinding(LoadFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoadFileActivity_ViewBinding(LoadFileActivity target, View source) {
        this.target = target;

        target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
        target.rl_tbsView = Utils.findRequiredViewAsType(source, R.id.rl_tbsView, "field 'rl_tbsView'", RelativeLayout.class);
        target.progressBar_download = Utils.findRequiredViewAsType(source, R.id.progressBar_download, "field 'progressBar_download'", ProgressBar.class);
        target.ttTextView = Utils.findRequiredViewAsType(source, R.id.ttTextView, "field 'ttTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        LoadFileActivity target = this.target;
        // A second unbind finds the target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_download = null;
        target.rl_tbsView = null;
        target.progressBar_download = null;
        target.ttTextView = null;
    }
}
