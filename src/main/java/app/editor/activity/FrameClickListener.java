/*
 * Loads the frame at this position into the editor when tapped. The adapter's context must be an
 * EditActivity, or the cast in onClick throws ClassCastException.
 */
package app.editor.activity;

import android.view.View;

import com.dorlera.Activities.EditActivity;

public class FrameClickListener implements View.OnClickListener {
    public EditActivity.FrameAdapter adapter;
    public int position;

    public FrameClickListener(EditActivity.FrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((EditActivity) adapter.context).loadFrameImage(position);
    }
}
