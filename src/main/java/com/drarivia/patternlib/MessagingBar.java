/*
 * Horizontal menu bar that inflates overflow_menu into itself and lists the entries of items in a
 * RecyclerView through MenuAdapter. Each item's views swap between its normal and pressed
 * drawables while touched, and taps on regular items go to the registered OnItemClickListener. A
 * touch on an item sets touched, which makes the scroll listener hide more_image during the scroll
 * that follows and show it again once scrolling is idle. That listener is added in
 * onAttachedToWindow and removed in onDetachedFromWindow. showActionSheet builds an ActionSheet
 * from actionItems, giving items with a subtitle a two-line styled title.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MessagingBar extends FrameLayout {

    public View overflowView;
    public Context context;
    public MenuAdapter adapter;
    /**
     * Set on ACTION_DOWN by the regular-item touch listeners and cleared by the first onScrolled
     * after it, so only a scroll that follows an item touch hides more_image.
     */
    public boolean touched;
    public OnItemClickListener clickListener;
    /**
     * Backing data for MenuAdapter; each entry's type selects the regular (0) or more (1) layout.
     */
    public ArrayList<MessagingBar.MenuItem2> items = new ArrayList<>();
    /**
     * Kept separate from items; only showActionSheet reads it.
     */
    public ArrayList<MessagingBar.MenuItem2> actionItems= new ArrayList<>();
    public RecyclerView.OnScrollListener actionScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // The more image is shown again whenever scrolling settles, whether or not it had been
            // hidden.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ((ImageView)overflowView.findViewById(R.id.more_image)).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // For example, a finger drag that starts on an item hides more_image at the first
            // scroll step, and the cleared flag prevents repeated hiding until the next touch.
            if (touched) {
                ((ImageView)overflowView.findViewById(R.id.more_image)).setVisibility(View.INVISIBLE);
                touched=false;
            }
        }

    };
    public MessagingBar(Context context, AttributeSet attrs) {
        super(context, attrs,0);
        this.context = context;

        // With attachToRoot true, inflate returns the root, so overflowView is this bar itself;
        // the white background and every later findViewById therefore apply to the bar.
        overflowView = LayoutInflater.from(context).inflate(R.layout.overflow_menu, this, true);
        overflowView.setBackgroundColor(Color.WHITE);
        RecyclerView menuList = overflowView.findViewById(R.id.overflow_menu_list);
        ImageView moreImage = overflowView.findViewById(R.id.more_image);

        if (adapter == null) {
            // The adapter holds the bar only weakly, so it does not keep the bar alive.
            adapter = new MessagingBar.MenuAdapter(this);
        }
        LinearLayoutManager linearLayoutManager = new SpanningLinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        menuList.setLayoutManager(linearLayoutManager);
        menuList.setAdapter(adapter);
        menuList.setOnTouchListener(new MenuListTouchListener(this));
        moreImage.setOnClickListener(new MoreImageClickListener(this, menuList,moreImage));

    }



    public static class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * When the bar has been collected, the adapter reports zero items and the default view
         * type.
         */
        public WeakReference<MessagingBar> barRef;

        public MenuAdapter(MessagingBar messagingBar){
            this.barRef = new WeakReference<>(messagingBar);
        }

        @Override
        public int getItemViewType(int position) {
            MessagingBar bar = barRef.get();
            // The view type is taken straight from the item; any value other than TYPE_MORE
            // inflates the regular layout, but onBindViewHolder binds only the two known types.
            return bar != null ? bar.items.get(position).type : super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            MessagingBar bar = barRef.get();
            return bar != null ? bar.items.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            // TYPE_MORE rows use their own layout holding only an image; every other type gets the
            // icon-plus-label layout.
            if (viewType == TYPE_MORE) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.overflow_menu_more_item, parent, false);
                return new MessagingBar.MoreViewHolder(v);
            }
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.overflow_menu_item, parent, false);
            parent.getContext();
            return new MessagingBar.ItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
               final MessagingBar bar = barRef.get();
               if(bar != null) {
                   // Listeners are set again on every bind and capture this item, so the list
                   // must be notified when items change.
                   final MessagingBar.MenuItem2 item = bar.items.get(position);
                   if (item.type == TYPE_ITEM) {
                       final MessagingBar.ItemViewHolder itemHold = (MessagingBar.ItemViewHolder) holder;
                       itemHold.icon.setImageResource(item.iconRes);
                       itemHold.label.setText(item.title);
                       itemHold.rootView.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               // Uses the holder's current adapter position instead of the bound
                               // position, so a moved row reports its present index, and a row
                               // awaiting layout (NO_POSITION) reports nothing; the item passed is
                               // the one captured at bind time.
                               int currentPosition = itemHold.getAdapterPosition();
                               if (bar.clickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                                    bar.clickListener.onItemClick(currentPosition,item);
                               }
                           }
                       });
                       // The icon, label and root listeners share one behaviour: on down they mark
                       // the bar as touched, switch the label to the highlight color and show
                       // actionId as the icon; on up or cancel they restore the secondary color
                       // and iconRes.
                       itemHold.icon.setOnTouchListener(new View.OnTouchListener() {
                           @Override
                           public boolean onTouch(View view, MotionEvent motionEvent) {
                               if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                   if (bar != null) {
                                       bar.touched = true;
                                   }
                                   itemHold.label.setTextColor(bar.getResources().getColor(R.color.navigation_item_value_color));
                                   itemHold.icon.setImageResource(item.actionId);
                               } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                                   itemHold.label.setTextColor(bar.getResources().getColor(R.color.navigation_item_secondary_text_color));
                                   itemHold.icon.setImageResource(item.iconRes);
                               }
                               // Returning false leaves the event unconsumed, so the root view's
                               // click listener and the list's scrolling still receive it.
                               return false;
                           }
                       });
                       itemHold.label.setOnTouchListener(new View.OnTouchListener() {
                           @Override
                           public boolean onTouch(View view, MotionEvent motionEvent) {
                               if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                   if (bar != null) {
                                       bar.touched = true;
                                   }
                                   itemHold.label.setTextColor(bar.getResources().getColor(R.color.navigation_item_value_color));
                                   itemHold.icon.setImageResource(item.actionId);
                               } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                                   itemHold.label.setTextColor(bar.getResources().getColor(R.color.navigation_item_secondary_text_color));
                                   itemHold.icon.setImageResource(item.iconRes);
                               }
                               return false;
                           }
                       });itemHold.rootView.setOnTouchListener(new View.OnTouchListener() {
                           @Override
                           public boolean onTouch(View view, MotionEvent motionEvent) {
                               if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                   if (bar != null) {
                                       bar.touched = true;
                                   }
                                   itemHold.label.setTextColor(bar.getResources().getColor(R.color.navigation_item_value_color));
                                   itemHold.icon.setImageResource(item.actionId);
                               } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                                   itemHold.label.setTextColor(bar.getResources().getColor(R.color.navigation_item_secondary_text_color));
                                   itemHold.icon.setImageResource(item.iconRes);
                               }
                               return false;
                           }
                       });
                   } else if (item.type == TYPE_MORE) {
                       final MessagingBar.MoreViewHolder moreHolder = (MessagingBar.MoreViewHolder)holder;
                       moreHolder.icon.setImageResource(item.iconRes);
                       // The more row only swaps its icon while pressed; it does not set touched
                       // and registers no click listener here.
                       moreHolder.icon.setOnTouchListener(new View.OnTouchListener() {
                           @Override
                           public boolean onTouch(View v, MotionEvent event) {
                               if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                   moreHolder.icon.setImageResource(item.actionId);
                               } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                                   moreHolder.icon.setImageResource(item.iconRes);
                               }
                               return false;
                           }
                       });
                   }
               }
            }



        /**
         * These values must match the type stored in each MenuItem2.
         */
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_MORE = 1;
    }

    public static class MoreViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public MoreViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final ImageView icon;
        public final TextView label;
        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView= itemView;
            icon = itemView.findViewById(R.id.image);
            label = itemView.findViewById(R.id.label);
        }
    }

    /**
     * iconRes is the normal drawable and actionId the drawable shown while pressed; subtitle is
     * read only by the action sheet.
     */
    public static class MenuItem2 {
        public String title;
        public String subtitle;
        public int iconRes;
        public int actionId;
        public int type;
    }

    public final void showActionSheet(final ImageView selectedImage) {
        final Context ctx = context;
        ActionSheet sheet = new ActionSheet(ctx);
        // The three arrays are parallel and indexed like actionItems; for each index exactly one
        // of strings or headers is filled and the other stays null.
        String[] strings = new String[actionItems.size()];
        int[] icons = new int[actionItems.size()];
        SpannableString[] headers = new SpannableString[actionItems.size()];

        // With no action items no sheet is shown and the selected image keeps its drawable.
        if (actionItems != null && actionItems.size() > 0) {
            int i = 0;
            for (MenuItem2 item : actionItems) {
                if (!TextUtils.isEmpty(item.subtitle)) {
                    // Example: title "Share" and subtitle "Link" give "Share\nLink" with the
                    // newline at 5, so the title style covers 0 to 5 and the subtitle style 6 to
                    // 10.
                    SpannableString span = new SpannableString(item.title + "\n" + item.subtitle);
                    String s = span.toString();
                    int newlineLoc = s.indexOf("\n");

                    TextAppearanceSpan titleSpan = new TextAppearanceSpan(context, R.style.NavigationItemText);

                    span.setSpan(titleSpan, 0, newlineLoc, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextAppearanceSpan subSpan = new TextAppearanceSpan(context, R.style.MessagingBarActionSheetItemText);
                    span.setSpan(subSpan, newlineLoc + 1, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    headers[i] = span;
                } else {
                    strings[i] = item.title;
                }

                icons[i] = item.iconRes;
                i++;
            }

            sheet.titles = strings;
            sheet.styledTitles = headers;
            sheet.icons = icons;
            // Both listeners receive the selected image and the sheet; the image is switched to
            // its tapped drawable just before the sheet is shown.
            sheet.itemClickListener = new ActionSheetItemListener(this,selectedImage,sheet);
            sheet.dismissListener = new ActionSheetDismissListener(this,selectedImage);
            selectedImage.setImageResource(R.drawable.ic_more_content_tapped);
            sheet.show();
        }
    }

    public static void openActionSheet(MessagingBar bar, int index, ImageView selectedImage) {
        bar.showActionSheet(selectedImage);
    }

    public void setClickListener(OnItemClickListener onClickListener){
        this.clickListener= onClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MenuItem2 item);

    }
    @Override
    public void onAttachedToWindow() {
        // Adding here and removing on detach keeps at most one registration of the listener across
        // repeated attach and detach cycles.
        super.onAttachedToWindow();
        ((RecyclerView) overflowView.findViewById(R.id.overflow_menu_list)).addOnScrollListener(actionScrollListener);

    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ((RecyclerView) overflowView.findViewById(R.id.overflow_menu_list)).removeOnScrollListener(actionScrollListener);
    }

}
