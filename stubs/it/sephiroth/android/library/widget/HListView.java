/* Stand-in for the HListView library (not served by any registry here), built on the framework's widgets. */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** Shows every view of its adapter side by side in one scrolling row. */
public class HListView extends AdapterView<ListAdapter> {
	private final LinearLayout mRow;
	private ListAdapter mAdapter;
	private OnItemClickListener mOnItemClickListener;

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRow = new LinearLayout(context);
		addView(mRow);
	}

	public void setAdapter(ListAdapter adapter) {
		mAdapter = adapter;
		mRow.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View view = adapter.getView(i, null, mRow);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(HListView.this, v, position, mAdapter.getItemId(position));
					}
				}
			});
			mRow.addView(view);
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}
}
