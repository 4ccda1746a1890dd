/*
 * Feeds a RecyclerView with tip categories. onCreateViewHolder inflates a category row and wraps
 * it in a holder that caches its two text views. onBindViewHolder fills those views from the
 * TipCategory at that position and sets the row to pass that item to the listener callback when
 * tapped.
 */
package app.tips;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callenor.quitweed.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

import android.view.ViewGroup;

import runtime.Intrinsics;


public final class TipCategoryAdapter extends RecyclerView.Adapter {
	public final List items;

	public final Function1 listener;

	public TipCategoryAdapter(List items, Function1 listener) {
		super();

		Intrinsics.checkNotNullParameter("items", items);
		this.items = items;
		this.listener = listener;
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// items must hold only TipCategory objects, and holders must come from onCreateViewHolder;
		// otherwise these casts throw ClassCastException.
		TipCategoryViewHolder categoryHolder = (TipCategoryViewHolder) holder;

		TipCategory item = (TipCategory) items.get(position);

		categoryHolder.titleText.setText(item.title);

		categoryHolder.descriptionText.setText(item.description);

		holder.itemView.setOnClickListener(new TipCategoryClickListener(this, item));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter("parent", parent);

		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tip_category_list_item, parent, false);

		Intrinsics.checkNotNullExpressionValue("view", view);

		return new TipCategoryViewHolder(view);
	}
}
