/*
 * Resolves Android data-binding objects for the layouts of this module. A static table maps each
 * layout resource id to a local index from 1 to 24. b looks up that index, checks the root view's
 * tag against the exact "layout/<name>_0" string for that layout and constructs the matching
 * binding class. getLayoutId goes the other way, from a tag string to a layout id through
 * ViewIdLookup. collectDependencies hands the framework the mapper instances of four other
 * packages, and the table is filled once in the static initializer before any method reads it.
 */
package com.drarivia.matching;

import ids.BindingIds;

import format.MessageFormatter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ActivityApplicantsItemBinding;
import bindings.FragmentHireContactBinding;
import bindings.FragmentHireContactsBinding;
import bindings.BillingType;
import bindings.ClickListenerFactory;
import bindings.HireQuizCategoryBinding;
import bindings.DayEventSlot;
import bindings.QuizQuestionCategoryBinding;
import bindings.QuizQuestionMultiselectBinding;
import bindings.QuizQuestionScheduleBinding;
import bindings.QuizDividerBinding;
import bindings.LeadsRequestTracker;
import bindings.CalendarScrollHelper;
import bindings.ModeClickListener;
import bindings.HooplaViewModel;
import bindings.LongPressListener;
import bindings.WeekViewAdapter;
import bindings.QuizScheduleItemBinding;
import bindings.QuizSkippedLastQuestionBinding;
import bindings.QuizSkippedQuestionBinding;
import bindings.BookingUpdatedListener;
import bindings.ApplicationType;
import bindings.WorkingMode;
import bindings.SafetyLinkClickListener;

import com.drarivia.patternlib.AccordionList;
import com.drarivia.patternlib.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import resources.ResourceLayouts;
import resources.ViewIdLookup;

/**
 * Every lookup keys on either a layout resource id or a root view tag string, and a layout unknown
 * here yields 0 or null rather than an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout resource ids to the case numbers 1 to 24 used by the switch in b; 24 is only the
     * initial capacity. A missing key reads as 0, which b treats as not handled here, so no layout
     * may be given index 0.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(24);

    @Override
    public final List collectDependencies() {
        // A fresh list and fresh mapper instances are built on each call; nothing is cached
        // between calls.
        ArrayList list = new ArrayList(4);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.drarivia.core.DataBinderMapperImpl());
        list.add(new com.drarivia.patternlib.hoopla.DataBinderMapperImpl());
        list.add(new com.drarivia.sdk.DataBinderMapperImpl());
        return list;
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer layoutId;
        // Returns 0 both for a null tag and for a tag absent from ViewIdLookup.viewIdToLayoutId;
        // the assignment inside the condition runs only when tag is non-null, so get is never
        // called with null.
        if (tag == null || (layoutId = (Integer) ViewIdLookup.viewIdToLayoutId.get(tag)) == null) {
            return 0;
        }
        return layoutId.intValue();
    }

    @Override
    public final ViewDataBinding b(View view, int layoutId) {
        Object tag;
        // Translates the resource id to a local case number; for example the id in
        // ResourceLayouts.quiz_divider gives 13, and any id not put in the static block gives 0,
        // which skips the tag check and falls through to return null.
        int localLayoutId = layoutIdMap.get(layoutId);
        if (localLayoutId > 0) {
            tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to a binding, so this fails
            // at once instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its exact tag string; with index 13 and tag
            // "layout/quiz_divider_0" a QuizDividerBinding is returned, while any other tag throws
            // IllegalArgumentException whose message ends with the received tag.
            switch (localLayoutId) {
                case 1:
                    if ("layout/activity_applicants_item_0".equals(tag)) {
                        return new ActivityApplicantsItemBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_applicants_item is invalid. Received: ", tag));
                case 2:
                    if ("layout/fragment_hire_contact_0".equals(tag)) {
                        return new FragmentHireContactBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_hire_contact is invalid. Received: ", tag));
                case 3:
                    if ("layout/fragment_hire_contacts_0".equals(tag)) {
                        return new FragmentHireContactsBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_hire_contacts is invalid. Received: ", tag));
                case 4:
                    if ("layout/hire_contact_row_0".equals(tag)) {
                        return new BillingType(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for hire_contact_row is invalid. Received: ", tag));
                case 5:
                    if ("layout/hire_contacts_header_0".equals(tag)) {
                        return new ClickListenerFactory(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for hire_contacts_header is invalid. Received: ", tag));
                case 6:
                    if ("layout/hire_quiz_category_0".equals(tag)) {
                        // the binding is built from the child views mapped out of the layout
                        Object[] views = ViewDataBinding.i(view, 4, null, HireQuizCategoryBinding.viewsWithIds);
                        // Array positions are fixed: views[1] goes in as the AccordionList and
                        // views[0], views[2] and views[3] as LinearLayouts, in the constructor's
                        // argument order; reordering them would cast the wrong view.
                        HireQuizCategoryBinding binding = new HireQuizCategoryBinding(null, view, (AccordionList) views[1],
                                (LinearLayout) views[0], (LinearLayout) views[2], (LinearLayout) views[3]);
                        // -1L sets all 64 bits of dirtyFlags, marking every flag dirty before the
                        // first invalidateAll below.
                        binding.dirtyFlags = -1L;
                        // Clears the plain tag on rootLayout; the binding itself is stored on the
                        // root view under a separate key on the next line.
                        binding.rootLayout.setTag(null);
                        // The keyed tag is independent of the plain tag read above, so the binding
                        // can be fetched later with view.getTag(BindingIds.dataBinding).
                        view.setTag(BindingIds.dataBinding, binding);
                        // Invalidation comes only after the dirty mask is full and the tags are
                        // set, so the first pass works on the finished binding.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for hire_quiz_category is invalid. Received: ", tag));
                case 7:
                    if ("layout/quiz_answer_date_0".equals(tag)) {
                        return new DayEventSlot(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for quiz_answer_date is invalid. Received: ", tag));
                case 8:
                    if ("layout/quiz_answer_edittext_0".equals(tag)) {
                        return new LongPressListener(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for quiz_answer_edittext is invalid. Received: ", tag));
                case 9:
                    if ("layout/quiz_answer_event_0".equals(tag)) {
                        return new BookingUpdatedListener(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for quiz_answer_event is invalid. Received: ", tag));
                case 10:
                    if ("layout/quiz_answer_multiselect_0".equals(tag)) {
                        return new ApplicationType(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for quiz_answer_multiselect is invalid. Received: ", tag));
                case 11:
                    if ("layout/quiz_answer_schedule_0".equals(tag)) {
                        return new WorkingMode(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for quiz_answer_schedule is invalid. Received: ", tag));
                case 12:
                    if ("layout/quiz_answer_text_0".equals(tag)) {
                        return new SafetyLinkClickListener(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for quiz_answer_text is invalid. Received: ", tag));
                case 13:
                    if ("layout/quiz_divider_0".equals(tag)) {
                        return new QuizDividerBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for quiz_divider is invalid. Received: ", tag));
                case 14:
                    if ("layout/quiz_question_category_0".equals(tag)) {
                        return new QuizQuestionCategoryBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for quiz_question_category is invalid. Received: ", tag));
                case 15:
                    if ("layout/quiz_question_category_item_0".equals(tag)) {
                        return new ModeClickListener(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for quiz_question_category_item is invalid. Received: ", tag));
                case 16:
                    if ("layout/quiz_question_date_0".equals(tag)) {
                        return new LeadsRequestTracker(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for quiz_question_date is invalid. Received: ", tag));
                case 17:
                    if ("layout/quiz_question_manual_date_0".equals(tag)) {
                        return new CalendarScrollHelper(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for quiz_question_manual_date is invalid. Received: ", tag));
                case 18:
                    if ("layout/quiz_question_multiselect_0".equals(tag)) {
                        return new QuizQuestionMultiselectBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for quiz_question_multiselect is invalid. Received: ", tag));
                case 19:
                    if ("layout/quiz_question_schedule_0".equals(tag)) {
                        // the binding is built from the child views mapped out of the layout
                        Object[] views = ViewDataBinding.i(view, 8, null, QuizQuestionScheduleBinding.viewsWithIds);
                        // Eight views come back by position: views[0] is the RelativeLayout,
                        // views[1] the ImageView, views[7] the RecyclerView and the rest
                        // CustomTextViews, passed in the constructor's fixed order rather than
                        // index order.
                        QuizQuestionScheduleBinding binding = new QuizQuestionScheduleBinding(null, view, (CustomTextView) views[6],
                                (CustomTextView) views[4], (RelativeLayout) views[0], (RecyclerView) views[7],
                                (CustomTextView) views[5], (ImageView) views[1], (CustomTextView) views[3],
                                (CustomTextView) views[2]);
                        binding.dirtyFlags = -1L;
                        // Six of the eight views have their plain tags cleared; one CustomTextView
                        // and the RecyclerView keep theirs.
                        binding.descriptionText.setTag(null);
                        binding.rootLayout.setTag(null);
                        binding.footerText.setTag(null);
                        binding.iconImage.setTag(null);
                        binding.questionText.setTag(null);
                        binding.headerText.setTag(null);
                        // Same order as case 6: store under the dataBinding key, then invalidate,
                        // then return.
                        view.setTag(BindingIds.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for quiz_question_schedule is invalid. Received: ", tag));
                case 20:
                    if ("layout/quiz_question_text_0".equals(tag)) {
                        return new HooplaViewModel(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for quiz_question_text is invalid. Received: ", tag));
                case 21:
                    if ("layout/quiz_schedule_event_0".equals(tag)) {
                        return new WeekViewAdapter(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for quiz_schedule_event is invalid. Received: ", tag));
                case 22:
                    if ("layout/quiz_schedule_item_0".equals(tag)) {
                        return new QuizScheduleItemBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for quiz_schedule_item is invalid. Received: ", tag));
                case 23:
                    if ("layout/quiz_skipped_last_question_0".equals(tag)) {
                        return new QuizSkippedLastQuestionBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for quiz_skipped_last_question is invalid. Received: ", tag));
                case 24:
                    if ("layout/quiz_skipped_question_0".equals(tag)) {
                        return new QuizSkippedQuestionBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for quiz_skipped_question is invalid. Received: ", tag));
                // Not reached for entries in the static block, since every index 1 to 24 has a
                // case; an index added there without a case here ends up returning null.
                default:
                    break;
            }
        }
        // Reached for layout ids absent from layoutIdMap; null tells the caller this mapper has no
        // binding for the id.
        return null;
    }

    @Override
    public final ViewDataBinding c(View[] views, int layoutId) {
        // An empty array returns null before views[0] is read, so no index error can occur.
        if (views.length == 0) {
            return null;
        }
        // Only the tag check of b is repeated: a known layout whose first root is untagged throws,
        // and otherwise every path returns null, since none of the 24 layouts is built from a view
        // array here.
        if (layoutIdMap.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    static {
        // Runs once at class initialization, after the field initializer creates layoutIdMap;
        // these numbers must stay in step with the case labels in b, for example
        // quiz_question_schedule must stay 19 to reach its hand-built binding.
        layoutIdMap.put(ResourceLayouts.activity_applicants_item, 1);
        layoutIdMap.put(ResourceLayouts.fragment_hire_contact, 2);
        layoutIdMap.put(ResourceLayouts.fragment_hire_contacts, 3);
        layoutIdMap.put(ResourceLayouts.hire_contact_row, 4);
        layoutIdMap.put(ResourceLayouts.hire_contacts_header, 5);
        layoutIdMap.put(ResourceLayouts.hire_quiz_category, 6);
        layoutIdMap.put(ResourceLayouts.quiz_answer_date, 7);
        layoutIdMap.put(ResourceLayouts.quiz_answer_edittext, 8);
        layoutIdMap.put(ResourceLayouts.quiz_answer_event, 9);
        layoutIdMap.put(ResourceLayouts.quiz_answer_multiselect, 10);
        layoutIdMap.put(ResourceLayouts.quiz_answer_schedule, 11);
        layoutIdMap.put(ResourceLayouts.quiz_answer_text, 12);
        layoutIdMap.put(ResourceLayouts.quiz_divider, 13);
        layoutIdMap.put(ResourceLayouts.quiz_question_category, 14);
        layoutIdMap.put(ResourceLayouts.quiz_question_category_item, 15);
        layoutIdMap.put(ResourceLayouts.quiz_question_date, 16);
        layoutIdMap.put(ResourceLayouts.quiz_question_manual_date, 17);
        layoutIdMap.put(ResourceLayouts.quiz_question_multiselect, 18);
        layoutIdMap.put(ResourceLayouts.quiz_question_schedule, 19);
        layoutIdMap.put(ResourceLayouts.quiz_question_text, 20);
        layoutIdMap.put(ResourceLayouts.quiz_schedule_event, 21);
        layoutIdMap.put(ResourceLayouts.quiz_schedule_item, 22);
        layoutIdMap.put(ResourceLayouts.quiz_skipped_last_question, 23);
        layoutIdMap.put(ResourceLayouts.quiz_skipped_question, 24);
    }
}
