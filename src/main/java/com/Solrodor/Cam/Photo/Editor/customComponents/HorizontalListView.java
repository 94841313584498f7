package com.Solrodor.Cam.Photo.Editor.customComponents;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * The editor's item strip: the adapter's items side by side, scrolled sideways by a finger. A tap
 * on an item reaches the OnItemClickListener with its position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	private int offset;
	private final GestureDetector gestures;
	/**
	 * The observer rebuilds every child on any data change. Only the current adapter holds it, so
	 * setAdapter unregisters it from the old adapter first.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			reload();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on down claims the gesture; without it the detector reports no
				// later scroll or tap.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the previous x minus the current x, so a finger moving left raises
				// the offset and the items follow the finger. onLayout clamps the offset.
				scrollTo(offset + (int) distanceX);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// A child's index is its adapter position, because reload adds one child per
				// position in order. A tap right of the last item selects nothing.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						selectItem(i);
						break;
					}
				}
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	/** Shows the new adapter's items from the start of the strip. */
	@Override
	public void setAdapter(ListAdapter newAdapter) {
		if (adapter != null)
			adapter.unregisterDataSetObserver(observer);
		adapter = newAdapter;
		// newAdapter must not be null; it is used at once.
		adapter.registerDataSetObserver(observer);
		offset = 0;
		reload();
	}

	private void reload() {
		// Every child is rebuilt from the adapter with no view reused, so a change to one item
		// rebuilds them all.
		removeAllViewsInLayout();
		for (int i = 0; i < adapter.getCount(); i++) {
			View child = adapter.getView(i, null, this);
			addViewInLayout(child, -1, generateDefaultLayoutParams(), true);
		}
		requestLayout();
		invalidate();
	}

	/** Scrolls the strip so that x pixels of it are left of the view. */
	public void scrollTo(int x) {
		offset = x;
		requestLayout();
	}

	/** Taps the item at the position. */
	public void selectItem(int position) {
		// The position is also used as a child index, which holds because reload adds one child
		// per position.
		performItemClick(getChildAt(position), position, adapter.getItemId(position));
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/** The strip keeps no selection. */
	@Override
	public void setSelection(int position) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestures.onTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		int contentWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children are measured at their natural width and at most the strip's height.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
			contentWidth += child.getMeasuredWidth();
		}
		// Keeps the offset in 0 to contentWidth minus the strip's width, with the lower bound
		// applied last, so a short strip stays at 0. Example: content 900, strip 400, requested
		// 600 gives 500.
		offset = Math.max(0, Math.min(offset, contentWidth - (r - l)));
		int x = -offset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}
}
