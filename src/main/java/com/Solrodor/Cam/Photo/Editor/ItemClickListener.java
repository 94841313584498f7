/*
 * Handles taps on the shared horizontal list, acting on the row position according to the
 * modeIndex set by the tab listeners. Mode 2 adds a pin sticker at once. Modes 0, 1 and 3 hide the
 * layouts, show the progress bar and start a new FilterTask with a kind and the position, after
 * asking any running task to cancel. Every tap then counts an action for the interstitial helper.
 */
package com.Solrodor.Cam.Photo.Editor;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener
    implements AdapterView.OnItemClickListener
{
    final EditorActivity activity;

    ItemClickListener(EditorActivity editorActivity)
    {
        activity = editorActivity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        if(activity.modeIndex == 2)
        {
            // Positions start at 0 while drawables start at pin1, so position 0 loads pin1; a
            // missing drawable gives 0 and nothing is added.
            String suffix = String.valueOf(position + 1);
            int identifier = activity.getResources().getIdentifier("pin" + suffix, "drawable", activity.getPackageName());
            if(identifier > 0)
                activity.sortView.addSticker(identifier, true);
        } else
        if(activity.modeIndex == 0)
        {
            activity.mainLayout.setVisibility(View.INVISIBLE);
            activity.sortView.setVisibility(View.INVISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
            // Wraps the position into the groups list, for example position 6 with 4 groups gives
            // group 2; groups must not be empty.
            activity.groupIndex = position % activity.groups.size();
            activity.mainLayout.removeAllViews();
            // Only one render task is tracked, so the earlier one is asked to cancel before the
            // field is replaced.
            if(activity.renderTask != null)
                activity.renderTask.cancel(true);
            activity.renderTask = new FilterTask(activity);
            activity.renderTask.execute(new Integer[] {
                0, position
            });
        } else
        if(activity.modeIndex == 1)
        {
            activity.mainLayout.setVisibility(View.INVISIBLE);
            activity.sortView.setVisibility(View.INVISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.mainLayout.removeAllViews();
            if(activity.renderTask != null)
                activity.renderTask.cancel(true);
            activity.renderTask = new FilterTask(activity);
            activity.renderTask.execute(new Integer[] {
                1, position
            });
        } else
        if(activity.modeIndex == 3)
        {
            activity.sortView.setBackgroundColor(Color.TRANSPARENT);
            activity.mainLayout.setVisibility(View.INVISIBLE);
            activity.sortView.setVisibility(View.INVISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
            // Rows after the filter count are textures: with number_of_filter 10, position 12
            // loads texture2 as the sortView background, while positions up to 10 leave it
            // transparent.
            if(position > Integer.valueOf(activity.getString(R.string.number_of_filter)))
            {
                String suffix = String.valueOf(position - Integer.valueOf(activity.getString(R.string.number_of_filter)));
                int identifier = activity.getResources().getIdentifier("texture" + suffix, "drawable", activity.getPackageName());
                if(identifier > 0)
                    activity.sortView.setBackgroundResource(identifier);
            }
            if(activity.renderTask != null)
                activity.renderTask.cancel(true);
            activity.renderTask = new FilterTask(activity);
            activity.renderTask.execute(new Integer[] {
                2, position
            });
        }
        activity.interstitialHelper.showInterstitial(MainActivity.incrementActionCount());
    }
}
