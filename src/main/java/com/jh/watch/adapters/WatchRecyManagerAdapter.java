/*
 * Shows a list of FunctionBean entries, one inflated item_watch_function view each, and passes the
 * entry's code string to the listener on a tap. The list is held as given, so the adapter reads
 * the caller's list directly.
 */
package com.jh.watch.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.watch.R;
import com.jh.watch.devicefunctions.FunctionBean;

import java.util.List;

/** One row of the function grid: each entry shows its icon over its name and reports its code when tapped. */
public class WatchRecyManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<FunctionBean> functions;
    private OnFunctionItemClickListener listener;

    public WatchRecyManagerAdapter(Context context, List<FunctionBean> functions) {
        this.context = context;
        this.functions = functions;
    }

    public void setOnFunctionItemClickListener(OnFunctionItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is an empty anonymous subclass because RecyclerView.ViewHolder is abstract.
        // No extra view references are needed, since onBindViewHolder casts itemView directly.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_watch_function, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FunctionBean function = functions.get(position);
        // The layout's root must be a TextView, or this cast throws ClassCastException. The name
        // and icon are resource ids, and the icon becomes the top compound drawable at its
        // intrinsic size, above the text.
        TextView name = (TextView) holder.itemView;
        name.setText(function.getName());
        name.setCompoundDrawablesWithIntrinsicBounds(0, function.getIcon(), 0, 0);
        // A new click listener replaces the old one on every bind, so a recycled view reports the
        // code of the entry it now shows. The callback's functionName parameter receives that
        // code.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFunctionItemClick(function.getCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        return functions.size();
    }

    public interface OnFunctionItemClickListener {
        void onFunctionItemClick(String functionName);
    }
}
