// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (not served by any reachable
// registry): a RecyclerView adapter that inflates one item layout and binds each item through
// convert(), with item clicks, one header section, a load-more footer and a fade-in.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Items fade in when they first show. */
    public static final int ALPHAIN = 0x00000001;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 0x00000111;
    private static final int TYPE_LOAD_MORE = 0x00000222;

    private static final int LOAD_DEFAULT = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;
    private static final int LOAD_END_GONE = 3;

    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener onItemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private int loadMoreState = LOAD_DEFAULT;
    private LinearLayout headerLayout;
    private int animationType;
    private int lastAnimatedPosition = -1;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one item to its row. */
    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loadMoreState = LOAD_DEFAULT;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        if (getHeaderCount() == 0) {
            return;
        }
        headerLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /**
     * Only ALPHAIN animates here; the library's other types, such as scale-in and slide-in, are
     * kept but do nothing.
     */
    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    /**
     * Once the list has items, a footer row follows them; when it is shown the listener is asked
     * for the next page, until loadMoreComplete() or loadMoreEnd().
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // The RecyclerView argument is ignored here; the library binds the adapter to that view.
        loadMoreListener = listener;
        notifyDataSetChanged();
    }

    /** The page has come: the next time the footer shows, the next one is asked for. */
    public void loadMoreComplete() {
        // The library also redraws the footer row at this point; this only resets the state, so
        // the next page is asked for only when RecyclerView binds the footer again.
        if (loadMoreState == LOAD_LOADING) {
            loadMoreState = LOAD_DEFAULT;
        }
    }

    /** No more pages: the footer says so, or goes when gone is true. */
    public void loadMoreEnd(boolean gone) {
        boolean hadFooter = hasLoadMoreFooter();
        loadMoreState = gone ? LOAD_END_GONE : LOAD_END;
        if (hadFooter && !gone) {
            notifyItemChanged(getItemCount() - 1);
        } else if (hadFooter) {
            notifyItemRemoved(getItemCount());
        }
    }

    private int getHeaderCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean hasLoadMoreFooter() {
        return loadMoreListener != null && !data.isEmpty() && loadMoreState != LOAD_END_GONE;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + data.size() + (hasLoadMoreFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        return position - getHeaderCount() < data.size() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return (K) new BaseViewHolder(headerLayout);
        }
        if (viewType == TYPE_LOAD_MORE) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(0, padding, 0, padding);
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return (K) new BaseViewHolder(footer);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition() - getHeaderCount();
                if (onItemClickListener != null && position >= 0 && position < data.size()) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_ITEM) {
            convert(holder, data.get(position - getHeaderCount()));
        } else if (viewType == TYPE_LOAD_MORE) {
            ((TextView) holder.itemView).setText(loadMoreState == LOAD_END ? "没有更多数据" : "加载中…");
            if (loadMoreState == LOAD_DEFAULT) {
                loadMoreState = LOAD_LOADING;
                // asked after the layout pass, since the listener may change the data
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListener.onLoadMoreRequested();
                    }
                });
            }
        }
    }

    /**
     * Only the fade-in is done; the library also makes header and footer rows span the full width
     * in grid and staggered layouts, which this leaves to the layout manager.
     */
    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        if (animationType == ALPHAIN && holder.getItemViewType() == TYPE_ITEM
                && holder.getLayoutPosition() > lastAnimatedPosition) {
            lastAnimatedPosition = holder.getLayoutPosition();
            ObjectAnimator.ofFloat(holder.itemView, View.ALPHA, 0f, 1f).setDuration(300).start();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
