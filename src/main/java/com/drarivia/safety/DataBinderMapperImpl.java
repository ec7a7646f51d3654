/*
 * Turns inflated views of this module's four layouts into their data-binding objects. The static
 * layoutIds table maps each layout resource id to a case number from 1 to 4. b() uses that number
 * to pick a branch, checks the root view's tag against the exact expected string, and then builds
 * the binding. getLayoutId goes the other way, from a tag string to a layout id through a lookup
 * table. collectDependencies returns the mappers of four other modules as this mapper's
 * dependencies.
 */
package com.drarivia.safety;

import bindingres.BindingIds;

import format.MessageFormatter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.drarivia.patternlib.CareEditText;
import com.drarivia.patternlib.CareRadioButton;
import com.drarivia.patternlib.CareRadioGroup;
import com.drarivia.patternlib.CareScrollView;
import com.drarivia.patternlib.CustomTextView;

import databinding.FragmentEnterSsnBindingImpl;
import databinding.FragmentLegalInfoBindingImpl;
import databinding.FragmentPrimaryAddressBindingImpl;
import databinding.LegalInfoInverseListener;
import databinding.MiddleNameLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

import safetyres.LayoutIdLookup;
import safetyres.SafetyLayouts;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the case numbers used by the switch in b().
   * SparseIntArray.get returns 0 for a key it does not hold, so 0 means "not one of ours".
   */
  public static final SparseIntArray layoutIds;

  static {
    // The initial capacity of 4 matches the four entries put below.
    SparseIntArray sparseIntArray = new SparseIntArray(4);
    layoutIds = sparseIntArray;
    sparseIntArray.put(SafetyLayouts.fragment_enter_ssn, 1);
    sparseIntArray.put(SafetyLayouts.fragment_legal_info, 2);
    sparseIntArray.put(SafetyLayouts.fragment_primary_address, 3);
    sparseIntArray.put(SafetyLayouts.middle_name_layout, 4);
  }

  @Override
  public final List collectDependencies() {
    ArrayList result = new ArrayList(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drarivia.core.DataBinderMapperImpl());
    result.add(new com.drarivia.patternlib.hoopla.DataBinderMapperImpl());
    result.add(new com.drarivia.sdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding b(View view, int layoutId) {
    // A layout id missing from the table gives 0, so the method returns null instead of throwing.
    int id = layoutIds.get(layoutId);
    if (id <= 0) {
      return null;
    }
    // The plain tag must be a non-null value such as "layout/fragment_enter_ssn_0". Each case
    // compares it with one exact string, so any other value for a known layout throws
    // IllegalArgumentException with the received tag.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    switch (id) {
      case 1: {
        if ("layout/fragment_enter_ssn_0".equals(tag)) {
          return new FragmentEnterSsnBindingImpl(view);
        }
        throw new IllegalArgumentException(
            MessageFormatter.concat("The tag for fragment_enter_ssn is invalid. Received: ", tag));
      }
      case 2: {
        if ("layout/fragment_legal_info_0".equals(tag)) {
          Object viewsWithIds = FragmentLegalInfoBindingImpl.viewsWithIds;
          // The argument 21 matches the slots read below, indices 0 to 20.
          Object[] bindings = ViewDataBinding.i(view, 21, null, FragmentLegalInfoBindingImpl.viewsWithIds);
          // Every slot is cast, including the ones the binding does not keep.
          CareEditText slot4Input = (CareEditText) bindings[4];
          View slot14View = (View) bindings[14];
          CareRadioButton slot20Button = (CareRadioButton) bindings[20];
          CareEditText slot1Input = (CareEditText) bindings[1];
          FrameLayout slot13Frame = (FrameLayout) bindings[13];
          ImageView slot15Image = (ImageView) bindings[15];
          CustomTextView slot17Label = (CustomTextView) bindings[17];
          CareRadioGroup slot18Group = (CareRadioGroup) bindings[18];
          Guideline slot6Guideline = (Guideline) bindings[6];
          CareEditText slot3Input = (CareEditText) bindings[3];
          CareScrollView slot7Scroll = (CareScrollView) bindings[7];
          CustomTextView slot5Label = (CustomTextView) bindings[5];
          CustomTextView slot16Label = (CustomTextView) bindings[16];
          CustomTextView slot10Label = (CustomTextView) bindings[10];
          CustomTextView slot11Label = (CustomTextView) bindings[11];
          CustomTextView slot9Label = (CustomTextView) bindings[9];
          CustomTextView slot12Label = (CustomTextView) bindings[12];
          CareRadioButton slot19Button = (CareRadioButton) bindings[19];
          CareEditText slot2Input = (CareEditText) bindings[2];
          ConstraintLayout slot8Layout = (ConstraintLayout) bindings[8];
          ConstraintLayout slot0Root = (ConstraintLayout) bindings[0];
          // Twelve of the slot views go to the constructor, after a null first argument and the
          // root view, in the order of its parameters.
          FragmentLegalInfoBindingImpl binding = new FragmentLegalInfoBindingImpl(null, view, slot4Input,
              slot1Input, slot15Image, slot17Label, slot18Group, slot3Input, slot7Scroll, slot5Label,
              slot10Label, slot9Label, slot2Input, slot0Root);
          // The four listeners share this binding and differ only by the index argument, 0 to 3.
          binding.firstTextListener = new LegalInfoInverseListener(binding, 0);
          binding.secondTextListener = new LegalInfoInverseListener(binding, 1);
          binding.thirdTextListener = new LegalInfoInverseListener(binding, 2);
          binding.fourthTextListener = new LegalInfoInverseListener(binding, 3);
          // -1L sets every bit of the 64-bit mask, so every flag is marked dirty before the first
          // refresh.
          binding.dirtyFlags = -1L;
          // Tags are cleared only on the six views that the binding keeps as fields: slots 4, 1,
          // 3, 5 and 2, plus the root layout.
          binding.slot4Input.setTag(null);
          binding.slot1Input.setTag(null);
          binding.slot3Input.setTag(null);
          binding.slot5Label.setTag(null);
          binding.slot2Input.setTag(null);
          binding.rootLayout.setTag(null);
          // The keyed setTag stores its value apart from the plain tag that getTag() returned
          // above.
          view.setTag(BindingIds.dataBinding, binding);
          binding.g();
          return binding;
        }
        throw new IllegalArgumentException(
            MessageFormatter.concat("The tag for fragment_legal_info is invalid. Received: ", tag));
      }
      case 3: {
        if ("layout/fragment_primary_address_0".equals(tag)) {
          return new FragmentPrimaryAddressBindingImpl(view);
        }
        throw new IllegalArgumentException(
            MessageFormatter.concat("The tag for fragment_primary_address is invalid. Received: ", tag));
      }
      case 4: {
        if ("layout/middle_name_layout_0".equals(tag)) {
          return new MiddleNameLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(
            MessageFormatter.concat("The tag for middle_name_layout is invalid. Received: ", tag));
      }
    }
    // Reached only when layoutIds holds a positive value outside 1 to 4, which the static block
    // never puts.
    return null;
  }

  @Override
  public final ViewDataBinding c(View[] view, int layoutId) {
    // Every path here either returns null or throws. The only throw happens when the first view
    // has no tag, for a layout id that is in the table.
    if(view.length == 0) {
      return null;
    }
    int id = layoutIds.get(layoutId);
    if (id <= 0) {
      return null;
    }
    Object tag = view[0].getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and a tag absent from the lookup both give 0; otherwise the stored Integer is
    // unboxed.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutIdLookup.viewIdToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
