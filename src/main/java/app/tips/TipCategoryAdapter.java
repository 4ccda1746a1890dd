package app.tips;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callenor.quitweed.R;

import java.util.List;

import r8.l_2;

import app.datastore.s_2;

import w1.f1_2;
import w1.g0_2;

import x6.f0_2;

public final class TipCategoryAdapter extends g0_2 {
	public final List items;

	public final l_2 listener;

	public TipCategoryAdapter(List items, s_2 listener) {
		super();

		f0_2.p("items", items);
		// The list is kept as passed, not copied. The item count follows its current size.
		this.items = items;
		this.listener = listener;
	}

	@Override
	public final int a() {
		return items.size();
	}

	@Override
	public final void d(f1_2 holder, int position) {
		TipCategoryViewHolder categoryHolder = (TipCategoryViewHolder) holder;

		TipCategory item = (TipCategory) items.get(position);

		categoryHolder.titleText.setText(item.title);

		categoryHolder.descriptionText.setText(item.description);

		// A new listener is set on every bind, so a recycled row reports the category it currently
		// shows.
		holder.a.setOnClickListener(new TipCategoryClickListener(this, item));
	}

	@Override
	public final f1_2 e(RecyclerView parent) {
		f0_2.p("parent", parent);

		// Not attached here because the RecyclerView attaches the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tip_category_list_item, parent, false);

		f0_2.o("view", view);

		return new TipCategoryViewHolder(view);
	}
}
