package app.editor.save;

/**
 * Starts a save; the listener does the saving.
 */
public class ImageSaver {
    public SaveListener listener;

    public ImageSaver(SaveListener listener) {
        this.listener = listener;
    }

    public void save() {
        listener.onSave();
    }

    public interface SaveListener {
        void onSave();
    }
}
