package app.editor.activity;

import android.view.View;

import com.dorlera.Activities.EditActivity;
import com.dorlera.Activities.SplashActivity;

/**
 * A tap on a text sticker: closes the opacity panel if it is open and deselects every layer, as
 * the listener of EditActivity.addTextSticker does.
 */
public class TextStickerClickListener implements View.OnClickListener {
    public EditActivity editActivity;

    public TextStickerClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(View view) {
        SplashActivity.disablefor1sec(view);
        EditActivity.stickerTouched = false;
        if (EditActivity.opacityLayout.getVisibility() == View.VISIBLE) {
            EditActivity.opacityLayout.setVisibility(View.GONE);
            EditActivity.navigationMenu.setVisibility(View.VISIBLE);
        }
        EditActivity.refreshOverlays();
    }
}
