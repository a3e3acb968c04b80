/*
 * A base RecyclerView adapter over an untyped list, with click handling wired once per holder.
 * Subclasses build holders in createHolder. onCreateViewHolder then attaches item and child-view
 * click listeners, and these resolve the adapter position only when a click happens.
 * onBindViewHolder passes each list element to its holder's update. Listeners and child ids are
 * read only when a holder is created, so they must be set before the list is first laid out. The
 * view type is derived from each element's class, so subclasses can pick a holder per item class.
 */
package com.cyvitra.zybox.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvitra.zybox.ui.adapter.OnItemChildClickListener;
import com.cyvitra.zybox.ui.adapter.OnItemChildLongClickListener;
import com.cyvitra.zybox.ui.adapter.OnItemClickListener;
import com.cyvitra.zybox.ui.adapter.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class XRecyclerViewAdapter extends RecyclerView.Adapter<XRecyclerViewAdapter.XHolder> {

    /**
     * May be replaced by any list through the constructor or setData, including null. Null yields
     * zero items, and clearData and addData then do nothing.
     */
    private List dataList = new ArrayList<>();

    /**
     * Both sets start null and are created on first add. LinkedHashSet keeps ids in insertion
     * order and drops repeated ids.
     */
    private LinkedHashSet<Integer> childClickViewIds;
    private LinkedHashSet<Integer> childLongClickViewIds;


    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;


    /**
     * Only holders created after this call get child listeners, because ids are read in
     * bindViewClickListener when a holder is made.
     */
    public void addChildClickViewIds(int... ids) {
        if(childClickViewIds == null){
            childClickViewIds = new LinkedHashSet<>();
        }
        for (int id : ids) {
            childClickViewIds.add(id);
        }
    }

    public void addChildLongClickViewIds(int... ids) {
        if(childLongClickViewIds == null){
            childLongClickViewIds = new LinkedHashSet<>();
        }
        for (int id : ids) {
            childLongClickViewIds.add(id);
        }
    }

    private LinkedHashSet<Integer> getChildClickViewIds(){
        return childClickViewIds;
    }

    private LinkedHashSet<Integer> getChildLongClickViewIds(){
        return childLongClickViewIds;
    }

    public XRecyclerViewAdapter() {
    }

    /**
     * Keeps the caller's list itself, so clearData and addData change that same list.
     */
    public XRecyclerViewAdapter(List dataList) {
        this.dataList = dataList;
    }

    /**
     * Replaces the list reference and redraws everything. Passing null leaves an empty adapter.
     */
    public void setData(List dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void clearData() {
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Each add refreshes the whole list rather than notifying the inserted range.
     */
    public void addData(Object date) {
        if (dataList != null) {
            dataList.add(date);
            notifyDataSetChanged();
        }
    }

    /**
     * A null list argument makes addAll throw.
     */
    public void addData(List list) {
        if (dataList != null) {
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List getData() {
        return dataList;
    }

    @NonNull
    @Override
    public XHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listeners are attached here, not in onBindViewHolder, so each view gets them once
        // and keeps them through rebinding.
        XHolder holder = createHolder(parent, viewType);
        bindViewClickListener(holder, viewType);
        return holder;
    }

    private void bindViewClickListener(XHolder holder, int viewType) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time because a holder is reused for other items.
                // It is NO_POSITION while the item is being removed or before layout, and such
                // clicks are dropped.
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(this,v,position);
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // The listener's return value decides whether the long click is consumed. A
                    // missing position returns false and leaves it unconsumed.
                    return mOnItemLongClickListener.onItemLongClick(this,v,position);
                }
                return false;
            });
        }
        // The id sets are created lazily, so they stay null until ids are added
        if (mOnItemChildClickListener != null && getChildClickViewIds() != null) {
            for (int viewId : getChildClickViewIds()) {
                // An id that is absent from this holder's layout is skipped, so one id set can
                // serve several layouts.
                View childView = holder.itemView.findViewById(viewId);
                if (childView != null) {
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = holder.getBindingAdapterPosition();
                            if (position != RecyclerView.NO_POSITION) {
                                mOnItemChildClickListener.onItemChildClick(XRecyclerViewAdapter.this,v,position);
                            }
                        }
                    });
                }
            }
        }
        if (mOnItemChildLongClickListener != null && getChildLongClickViewIds() != null) {
            for (int viewId : getChildLongClickViewIds()) {
                View childView = holder.itemView.findViewById(viewId);
                if (childView != null) {
                    childView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            int position = holder.getBindingAdapterPosition();
                            if (position != RecyclerView.NO_POSITION) {
                                return mOnItemChildLongClickListener.onItemChildLongClick(XRecyclerViewAdapter.this,v,position);
                            }
                            return false;
                        }
                    });
                }
            }
        }
    }


    @Override
    public final void onBindViewHolder(@NonNull XHolder holder, int position) {
        // This runs only for positions below getItemCount, so a null list is never read here.
        holder.update(dataList.get(position), position);
    }

    @Override
    public final int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * Setting a listener after holders exist does not reach them. Only newly created holders pick
     * it up.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener mOnItemChildClickListener) {
        this.mOnItemChildClickListener = mOnItemChildClickListener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener mOnItemChildLongClickListener) {
        this.mOnItemChildLongClickListener = mOnItemChildLongClickListener;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every element of the same class gets one view type, and createHolder receives that
        // value. For example, a list mixing A and B objects yields two view types:
        // A.class.hashCode() and B.class.hashCode().
        return dataList.get(position).getClass().hashCode();
    }

    protected abstract XHolder createHolder(@NonNull ViewGroup parent, int viewType);


    @Override
    public final long getItemId(int position) {
        // The id is simply the index, so an item at index 3 has id 3 and its id shifts when
        // earlier items are inserted or removed.
        return position;
    }


    /**
     * T is the element type handed to update, and E is the view binding whose root becomes the
     * holder's item view.
     */
    public abstract static class XHolder<T, E extends ViewBinding> extends RecyclerView.ViewHolder {

        protected E binding;

        public XHolder(@NonNull E binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Called on every bind, including after the holder is reused for another position, with
         * the list element at that position.
         */
        public abstract void update(T data, int position);

    }

}
