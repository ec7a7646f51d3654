/*
 * Backs the suggestion drop-down of an auto-complete field with a list of SpannableString rows,
 * serving either an AutoCompleteTextDialog or a CareAutoCompleteTextInput. Each method switches on
 * hostKind and casts host to match. A row's view type comes from comparing its text with the
 * host's no-match and header texts. getItemLayout turns that type into a layout, and getView and
 * getDropDownView reuse a recycled view only when its tag holds the same type. getCount and
 * getItem read only the items list, which setItems replaces whole, not ArrayAdapter's own storage.
 */
package com.drarivia.patternlib;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.ui.resources.LayoutIds;
import app.ui.resources.ViewIds;

import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput;

import java.util.ArrayList;
import java.util.HashMap;

public final class AutoCompleteAdapter extends ArrayAdapter implements Filterable {
   public final HashMap<String, ArrayList<SpannableString>> cache;
   /**
    * Header rows use type 1, no-match rows type 0 and plain suggestions type 2, so typeCount is 3
    * to cover all three.
    */
   public final int headerViewType;
   /**
    * Every element must be a SpannableString, because getSpannableItem and the view methods cast
    * each element to one.
    */
   public ArrayList items;
   public final int itemViewType;
   public final int typeCount;
   // AutoCompleteTextDialog when hostKind is 0, CareAutoCompleteTextInput otherwise
   public final Object host;
   /**
    * Fixed by the constructor that ran (0 for the dialog, 1 for the text input) and never changed
    * afterwards.
    */
   public final int hostKind;

   /**
    * The text-item layout passed to ArrayAdapter is only its default; the rows are inflated by
    * this class's own view methods.
    */
   public AutoCompleteAdapter(AutoCompleteTextDialog host) {
      super(nonNullContext(host.getContext()), LayoutIds.auto_complete_text_item);
      this.hostKind = 0;
      this.host = host;
      this.headerViewType = 1;
      this.itemViewType = 2;
      this.typeCount = 3;
      this.cache = new HashMap<>();
      this.items = new ArrayList<>();
   }

   public AutoCompleteAdapter(CareAutoCompleteTextInput host) {
      super(nonNullContext(host.getContext()), LayoutIds.auto_complete_text_item);
      this.hostKind = 1;
      this.host = host;
      this.headerViewType = 1;
      this.itemViewType = 2;
      this.typeCount = 3;
      this.cache = new HashMap<>();
      this.items = new ArrayList<>();
   }

   /**
    * Intrinsics.checkNotNull throws a NullPointerException when the host has no context, so
    * construction fails at once instead of building an adapter on null.
    */
   private static Context nonNullContext(Context context) {
      Intrinsics.checkNotNull(context);
      return context;
   }

   /**
    * Positions past the end yield an empty SpannableString instead of throwing, so type and
    * enabled checks stay safe for stale positions; with 3 items, position 5 gives "". A null
    * element fails checkNotNull.
    */
   public final SpannableString getSpannableItem(int position) {
      SpannableString string;
      if(position < this.items.size()) {
         Object item = this.items.get(position);
         Intrinsics.checkNotNull(item);
         string = (SpannableString)item;
      } else {
         string = new SpannableString("");
      }

      return string;
   }

   /**
    * Example: a row equal to the host's no-match text has type 0 and gets the no-matches layout;
    * the header text gives type 1 and the header layout; anything else gives the text-item layout.
    */
   public final int getItemLayout(int position) {
      int headerType = this.headerViewType;
      switch(this.hostKind){
         case 0 : {
            int viewType = this.getItemViewType(position);
            return viewType == 0 ? LayoutIds.auto_complete_no_matches
                  : viewType == headerType ? LayoutIds.auto_complete_previous_matches_header
                  : LayoutIds.auto_complete_text_item;
         }
         default : {
            int viewType = this.getItemViewType(position);
            return viewType == 0 ? LayoutIds.auto_complete_no_matches
                  : viewType == headerType ? LayoutIds.auto_complete_previous_matches_header
                  : LayoutIds.auto_complete_text_item;
         }
      }
   }

   public final ArrayList getItems() {
      switch(this.hostKind){
         case 0 :
            return this.items;
         default :
            return this.items;
      }
   }

   /**
    * Stores the caller's list itself, so later changes to that list show through getCount and
    * getItem.
    */
   public final void setItems(ArrayList items) {
      switch(this.hostKind){
         case 0 :
            this.items = items;
            return;
         default :
            this.items = items;
            return;
      }
   }

   @Override
   public final int getCount() {
      switch(this.hostKind){
         case 0 :
            return this.items.size();
         default :
            return this.items.size();
      }
   }

   @Override
   public final View getDropDownView(int position, View view, ViewGroup parent) {
      switch(this.hostKind){
         case 0 :
            // Reinflate when there is no view to reuse or it was built for another row type
            if(view == null | !(view != null && Intrinsics.areEqual(view.getTag(), Integer.valueOf(this.getItemViewType(position))))) {
               view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(this.getItemLayout(position), null);
               Intrinsics.checkNotNull(view);
            } else {
               if(view == null) {
                  view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(this.getItemLayout(position), null);
               }

               Intrinsics.checkNotNull(view);
            }

            // The tag records the row type so that the next reuse check can tell whether this view
            // fits a row.
            view.setTag(Integer.valueOf(this.getItemViewType(position)));
            ((TextView)view.findViewById(ViewIds.auto_complete_text_item)).setText((CharSequence)this.items.get(position));
            return view;
         default :
            if(view == null | !(view != null && Intrinsics.areEqual(view.getTag(), Integer.valueOf(this.getItemViewType(position))))) {
               view = LayoutInflater.from(parent.getContext()).inflate(this.getItemLayout(position), null);
               Intrinsics.checkNotNull(view);
            } else {
               if(view == null) {
                  view = LayoutInflater.from(parent.getContext()).inflate(this.getItemLayout(position), null);
               }

               Intrinsics.checkNotNull(view);
            }

            view.setTag(Integer.valueOf(this.getItemViewType(position)));
            ((TextView)view.findViewById(ViewIds.auto_complete_text_item)).setText((CharSequence)this.items.get(position));
            return view;
      }
   }

   /**
    * A new filter is built on each call, with this adapter, the host and the kind number, so the
    * filter knows which host type it was given.
    */
   @Override
   public final Filter getFilter() {
      switch(this.hostKind){
         case 0 :
            return new AutoCompleteFilter(this, (AutoCompleteTextDialog)this.host, 0);
         default :
            return new AutoCompleteFilter(this, (CareAutoCompleteTextInput)this.host, 1);
      }
   }

   @Override
   public final Object getItem(int position) {
      switch(this.hostKind){
         case 0 :
            return this.getSpannableItem(position);
         default :
            return this.getSpannableItem(position);
      }
   }

   /**
    * The id is only the position, so the same suggestion gets a different id when filtering moves
    * it.
    */
   @Override
   public final long getItemId(int position) {
      switch(this.hostKind){
         case 0 :
            return position;
         default :
            return position;
      }
   }

   /**
    * Starts from the plain item type and switches to 0 or 1 only when the row equals the host's
    * marker text, using the null-safe equality of Intrinsics.areEqual.
    */
   @Override
   public final int getItemViewType(int position) {
      int viewType = this.itemViewType;
      int headerType = this.headerViewType;
      switch(this.hostKind){
         case 0 : {
            SpannableString string = this.getSpannableItem(position);
            AutoCompleteTextDialog dialog = (AutoCompleteTextDialog)this.host;
            // A suggestion whose text equals noMatchText is treated as the no-match row, since
            // only the text is compared.
            if(Intrinsics.areEqual(string, dialog.noMatchText)) {
               viewType = 0;
            } else if(Intrinsics.areEqual(this.getSpannableItem(position), dialog.suggestionHeaderText)) {
               viewType = headerType;
            }

            return viewType;
         }
         default : {
            SpannableString string = this.getSpannableItem(position);
            CareAutoCompleteTextInput input = (CareAutoCompleteTextInput)this.host;
            if(Intrinsics.areEqual(string, input.noMatchesText)) {
               viewType = 0;
            } else if(Intrinsics.areEqual(this.getSpannableItem(position), input.suggestionText)) {
               viewType = headerType;
            }

            return viewType;
         }
      }
   }

   /**
    * The dialog branch reads items.get(position) directly, so its position must lie within the
    * list; the text-input branch shows "" instead.
    */
   @Override
   public final View getView(int position, View view, ViewGroup parent) {
      switch(this.hostKind){
         case 0 :
            if(view == null | !(view != null && Intrinsics.areEqual(view.getTag(), Integer.valueOf(this.getItemViewType(position))))) {
               view = LayoutInflater.from(parent.getContext()).inflate(this.getItemLayout(position), null);
               Intrinsics.checkNotNull(view);
            } else {
               if(view == null) {
                  view = LayoutInflater.from(parent.getContext()).inflate(this.getItemLayout(position), null);
               }

               Intrinsics.checkNotNull(view);
            }

            view.setTag(Integer.valueOf(this.getItemViewType(position)));
            ((TextView)view.findViewById(ViewIds.auto_complete_text_item)).setText((CharSequence)this.items.get(position));
            return view;
         default : {
            if(view == null | !(view != null && Intrinsics.areEqual(view.getTag(), Integer.valueOf(this.getItemViewType(position))))) {
               view = LayoutInflater.from(parent.getContext()).inflate(this.getItemLayout(position), null);
               Intrinsics.checkNotNull(view);
            } else {
               if(view == null) {
                  view = LayoutInflater.from(parent.getContext()).inflate(this.getItemLayout(position), null);
               }

               Intrinsics.checkNotNull(view);
            }

            view.setTag(Integer.valueOf(this.getItemViewType(position)));
            // list stays null when position is past the end, and a null element also ends in empty
            // text rather than an exception.
            TextView textView = (TextView)view.findViewById(ViewIds.auto_complete_text_item);
            ArrayList list = null;
            if(this.items.size() > position) {
               list = this.items;
            }

            CharSequence text;
            if(list == null || (text = (SpannableString)list.get(position)) == null) {
               text = "";
            }

            textView.setText(text);
            return view;
         }
      }
   }

   /**
    * Must match the three type values 0, 1 and 2 that getItemViewType can return.
    */
   @Override
   public final int getViewTypeCount() {
      return this.typeCount;
   }

   // The no-match row and the header row cannot be selected
   @Override
   public final boolean isEnabled(int position) {
      // Example: a row equal to the header text makes the OR true, so isEnabled returns false; an
      // ordinary suggestion returns true.
      switch(this.hostKind){
         case 0 : {
            SpannableString string = this.getSpannableItem(position);
            AutoCompleteTextDialog dialog = (AutoCompleteTextDialog)this.host;
            boolean isNoMatch = Intrinsics.areEqual(string, dialog.noMatchText);
            return !(Intrinsics.areEqual(this.getSpannableItem(position), dialog.suggestionHeaderText) | isNoMatch);
         }
         default : {
            SpannableString string = this.getSpannableItem(position);
            CareAutoCompleteTextInput input = (CareAutoCompleteTextInput)this.host;
            boolean isNoMatch = Intrinsics.areEqual(string, input.noMatchesText);
            return !(Intrinsics.areEqual(this.getSpannableItem(position), input.suggestionText) | isNoMatch);
         }
      }
   }
}
