/*
 * Loads the texture at this position into the editor when tapped. The adapter's context must be an
 * EditActivity, or the cast in onClick throws ClassCastException.
 */
package app.editor.activity;

import android.view.View;

import com.dorlera.Activities.EditActivity;

public class TextureClickListener implements View.OnClickListener {
    public EditActivity.TextureAdapter adapter;
    public int position;

    public TextureClickListener(EditActivity.TextureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((EditActivity) adapter.context).loadTextureImage(position);
    }
}
