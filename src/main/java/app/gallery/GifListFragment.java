package app.gallery;

import androidx.fragment.app.Fragment;

/**
 * The live wallpaper list shown in the home screen's container; its content is not part of this
 * app yet.
 */
public class GifListFragment extends Fragment {
}
