package app.editor.sticker;

/**
 * A layer of the editor that can be selected, and deselected when another one is touched.
 */
public interface DeselectableLayer {
    void deselect();
}
