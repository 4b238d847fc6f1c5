/*
 * Applies a tapped swatch's colour by passing the Integer in the view's tag, with the held
 * activity, to AddtextActivity.applyTextColor.
 */
package app.core.listeners;

import android.view.View;

import com.dorlera.Activities.AddtextActivity;

/**
 * A colour swatch: its tag holds the colour.
 */
public class ColorClickListener implements View.OnClickListener {
    public AddtextActivity activity;

    public ColorClickListener(AddtextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer: a null tag fails on unboxing, and any other type fails the
        // cast.
        AddtextActivity.applyTextColor(activity, (Integer) view.getTag());
    }
}
