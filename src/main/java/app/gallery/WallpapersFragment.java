package app.gallery;

import androidx.fragment.app.Fragment;

/**
 * The wallpaper list shown in the home screen's container; its content is not part of this app
 * yet.
 */
public class WallpapersFragment extends Fragment {
}
