package g.a.c.d;

import androidx.fragment.app.Fragment;

/**
 * The community tab's member profile fragment. The bottom bar keeps a cached one on screen when
 * the user comes back to its tab in normal mode, as long as the experience has a community module.
 */
public class CommunityProfileFragment extends Fragment {
}
