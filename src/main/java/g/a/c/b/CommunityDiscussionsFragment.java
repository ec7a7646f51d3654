package g.a.c.b;

import androidx.fragment.app.Fragment;

/**
 * The community tab's discussions fragment. The bottom bar keeps a cached one on screen when the
 * user comes back to its tab in normal mode, as long as the experience has a community module.
 */
public class CommunityDiscussionsFragment extends Fragment {
}
