/* Stand-in for the HListView library (not served by any registry here), built on the framework's widgets. */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

public abstract class AdapterView<T extends Adapter> extends HorizontalScrollView {

	public interface OnItemClickListener {
		void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}

	public AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
