package app.editor.activity;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the editor screens: hands a granted permission request on to onPermissionResult.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Called with the request code once every permission asked for under it is granted. */
    public abstract void onPermissionResult(int requestCode);

    /** For a screen that follows how many layers are selected; no layer reports it yet. */
    public abstract void onSelectionChanged(int size);

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (grantResults.length > 0) {
            onPermissionResult(requestCode);
        }
    }
}
