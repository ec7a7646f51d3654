package lib.core.sdk.ui.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarivia.sdk.careui.views.HorizontalListView;
import com.drarivia.sdk.careui.views.ViewsJobMiniCard;

import java.util.ArrayList;

import lib.core.sdk.R;

/**
 * A row of job cards across the screen, one per item, each offering its job to attach (the host's last item,
 * id -1, is its way to post a new job). The host listens to the row's clicks.
 */
public class JobListFragment extends Fragment {
    public View rootView;
    private final ArrayList<Item> items = new ArrayList<>();
    private int icon;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewsJobMiniCard card = convertView instanceof ViewsJobMiniCard ? (ViewsJobMiniCard) convertView
                    : new ViewsJobMiniCard(parent.getContext());
            Item item = items.get(position);
            card.setMessage(item.title);
            card.setIsJobAttached(false);
            card.setImage(icon);
            return card;
        }
    };

    /** A job by its id and title. */
    public static class Item {
        public final long id;
        public final String title;

        public Item(long id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.job_list_fragment, container, false);
        ((HorizontalListView) rootView.findViewById(R.id.horizontal_list_view)).setAdapter(adapter);
        return rootView;
    }

    public void setItems(ArrayList<Item> jobs, int serviceIcon) {
        items.clear();
        items.addAll(jobs);
        icon = serviceIcon;
        adapter.notifyDataSetChanged();
    }
}
