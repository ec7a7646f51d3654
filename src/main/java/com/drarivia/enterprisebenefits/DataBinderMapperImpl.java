/*
 * Turns a layout resource id and an inflated root view into the matching data binding object for
 * thirty layouts. A static SparseIntArray maps each layout id to a case number from 1 to 30, and
 * getDataBinder switches on that number. Before building a binding, getDataBinder checks that the
 * root view's tag equals the exact "layout/<name>_0" string for that case. Some cases hand the
 * view straight to a one-argument binding constructor. Others collect child views with
 * MappedBinding.mapBindings, set every dirty flag, store the binding on the view and request a
 * first rebind. collectDependencies names four further mappers for layouts this table does not
 * hold, and getLayoutId resolves a tag string through LayoutIdMap.
 */
package com.drarivia.enterprisebenefits;

import ids.BindingIds;

import format.MessageFormatter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarivia.enterprisebenefits.component.HooplaUnderOverLayout;
import com.drarivia.patternlib.CareCheckBox;
import com.drarivia.patternlib.LinkEnabledTextView;
import com.drarivia.patternlib.hoopla.Avatar;
import com.drarivia.patternlib.hoopla.HooplaDivider;

import java.util.ArrayList;
import java.util.List;

import layouts.LayoutIdMap;
import layouts.LayoutIds;

import bindings.MappedBinding;
import bindings.EnterpriseBucPlanActivityBinding;
import bindings.EnterpriseReimburseWhoItemBinding;
import bindings.EnterpriseEnrollmentActivityBinding;
import bindings.LifeMartViewBinding;
import bindings.EnterpriseEnrollmentCompaniesFragmentBinding;
import bindings.PopularViewBinding;
import bindings.AlertsViewBinding;
import bindings.EnterpriseEnrollmentInformationFragmentBinding;
import bindings.UserViewBinding;
import bindings.BillingRowItemBinding;
import bindings.EnterpriseEnrollmentItemBinding;
import bindings.BookingsItemViewBinding;
import bindings.EnterpriseHomeMhpFragmentBinding;
import bindings.BookingsViewBinding;
import bindings.EnterpriseReimburseBankActivityBinding;
import bindings.EnterpriseReimburseCheckActivityBinding;
import bindings.BucViewBinding;
import bindings.EnterpriseReimburseConfirmationActivityBinding;
import bindings.ClaimsDetailActivityBinding;
import bindings.EnterpriseReimburseMainActivityBinding;
import bindings.ClaimsListActivityBinding;
import bindings.EnterpriseReimbursePersonalNetworkActivityBinding;
import bindings.EnterpriseReimbursePetNetworkActivityBinding;
import zc.ClaimsListFragmentBinding;
import bindings.EnterpriseReimburseReceiptActivityBinding;
import bindings.ClaimsListItemBinding;
import bindings.EnterpriseReimburseReviewActivityBinding;
import bindings.CompanyViewBinding;
import bindings.EnterpriseReimburseTypeActivityBinding;
import bindings.CoronavirusViewBinding;

/**
 * Keeps no instance state: every lookup reads the static table or LayoutIdMap, so one instance
 * behaves the same as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // layout resource id -> internal index used by the switch in getDataBinder()
    public static final SparseIntArray viewIdToLayoutId = new SparseIntArray(30);

    static {
        // Each value here must equal a case label in getDataBinder(), and the ids must stay 1..30. 0 is what
        // SparseIntArray.get returns for a missing key, so 0 can never be a valid index.
        SparseIntArray sparseIntArray = viewIdToLayoutId;
        // SparseIntArray keeps its keys sorted for binary search, so the order of these puts does
        // not affect lookups. Each entry pairs a layout id with its case number. For example, the
        // alerts_view layout id yields 1, and getDataBinder then builds an AlertsViewBinding in
        // case 1.
        sparseIntArray.put(LayoutIds.alerts_view, 1);
        sparseIntArray.put(LayoutIds.billing_row_item, 2);
        sparseIntArray.put(LayoutIds.bookings_item_view, 3);
        sparseIntArray.put(LayoutIds.bookings_view, 4);
        sparseIntArray.put(LayoutIds.buc_view, 5);
        sparseIntArray.put(LayoutIds.claims_detail_activity, 6);
        sparseIntArray.put(LayoutIds.claims_list_activity, 7);
        sparseIntArray.put(LayoutIds.claims_list_fragment, 8);
        sparseIntArray.put(LayoutIds.claims_list_item, 9);
        sparseIntArray.put(LayoutIds.company_view, 10);
        sparseIntArray.put(LayoutIds.coronavirus_view, 11);
        sparseIntArray.put(LayoutIds.enterprise_buc_plan_activity, 12);
        sparseIntArray.put(LayoutIds.enterprise_enrollment_activity, 13);
        sparseIntArray.put(LayoutIds.enterprise_enrollment_companies_fragment, 14);
        sparseIntArray.put(LayoutIds.enterprise_enrollment_information_fragment, 15);
        sparseIntArray.put(LayoutIds.enterprise_enrollment_item, 16);
        sparseIntArray.put(LayoutIds.enterprise_home_mhp_fragment, 17);
        sparseIntArray.put(LayoutIds.enterprise_reimburse_bank_activity, 18);
        sparseIntArray.put(LayoutIds.enterprise_reimburse_check_activity, 19);
        sparseIntArray.put(LayoutIds.enterprise_reimburse_confirmation_activity, 20);
        sparseIntArray.put(LayoutIds.enterprise_reimburse_main_activity, 21);
        sparseIntArray.put(LayoutIds.enterprise_reimburse_personal_network_activity, 22);
        sparseIntArray.put(LayoutIds.enterprise_reimburse_pet_network_activity, 23);
        sparseIntArray.put(LayoutIds.enterprise_reimburse_receipt_activity, 24);
        sparseIntArray.put(LayoutIds.enterprise_reimburse_review_activity, 25);
        sparseIntArray.put(LayoutIds.enterprise_reimburse_type_activity, 26);
        sparseIntArray.put(LayoutIds.enterprise_reimburse_who_item, 27);
        sparseIntArray.put(LayoutIds.life_mart_view, 28);
        sparseIntArray.put(LayoutIds.popular_view, 29);
        // Thirty entries fill the initial capacity of 30 exactly. A new layout needs a put here
        // with the next number, 31, and a matching case in getDataBinder; without both, its id
        // falls through to null.
        sparseIntArray.put(LayoutIds.user_view, 30);
    }

    /**
     * Lists the other mappers to consult for layouts whose ids are not in viewIdToLayoutId; this
     * mapper answers only for its own thirty.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 4 matches the four mappers added below.
        ArrayList arrayList = new ArrayList(4);
        // Adds the mapper from the androidx data binding base-adapters library alongside the three
        // module mappers that follow.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.drarivia.core.DataBinderMapperImpl());
        arrayList.add(new com.drarivia.patternlib.hoopla.DataBinderMapperImpl());
        arrayList.add(new com.drarivia.sdk.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Resolves the layout id to a case number, requires a tag on the root view, then builds the
     * binding only if that tag is exactly the string expected for the layout. It returns null for
     * unknown ids and throws for a missing or mismatched tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // For a key that is absent, SparseIntArray.get returns 0, so the check below skips every
        // layout not registered in the static block.
        int i2 = viewIdToLayoutId.get(i);
        if (i2 > 0) {
            // The tag is read once, before the switch, and every case compares against this value;
            // the cases that clear tags do so only after this read.
            Object tag = view.getTag();
            if (tag == null) {
                // Thrown for any registered layout whose root has no tag, before any case is
                // tried, so an untagged view never reaches a constructor.
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a binding or throws. Only an id missing from the table
            // reaches the null at the end of the method.
            switch (i2) {
                case 1:
                    // The literal is the receiver of equals, so a tag that is not a String, or a
                    // String with a different suffix, is simply unequal. For example, a tag of
                    // "layout/alerts_view_1" skips the return and reaches the throw below, with
                    // the received tag in the message.
                    if ("layout/alerts_view_0".equals(tag)) {
                        // Here the one-argument constructor gets the root view alone; any child
                        // lookup and first rebind for this layout happen inside that constructor,
                        // not in this mapper.
                        return new AlertsViewBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for alerts_view is invalid. Received: ", tag));
                case 2:
                    if ("layout/billing_row_item_0".equals(tag)) {
                        return new BillingRowItemBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for billing_row_item is invalid. Received: ", tag));
                case 3:
                    if ("layout/bookings_item_view_0".equals(tag)) {
                        // Creates an array of 5 slots for this layout's views. The casts below
                        // read slots 0 to 4 by index, so each index must match the slot that
                        // mapBindings fills for the layout. The sViewsWithIds table is passed so
                        // views found by id can be placed too.
                        Object[] bindings = MappedBinding.mapBindings(null, view, 5, null, BookingsItemViewBinding.sViewsWithIds);
                        ConstraintLayout layout = (ConstraintLayout) bindings[0];
                        Avatar avatar = (Avatar) bindings[4];
                        TextView boundText1 = (TextView) bindings[1];
                        TextView boundText3 = (TextView) bindings[3];
                        TextView boundText2 = (TextView) bindings[2];
                        // Arguments follow the constructor's parameter order, not array order:
                        // slot 3 is passed before slot 2. Both are TextView, so swapping them
                        // would compile but bind the wrong views.
                        BookingsItemViewBinding bookingsItemViewBinding = new BookingsItemViewBinding(null, view, layout, avatar, boundText1, boundText3, boundText2);
                        // -1L has all 64 bits set, so every dirty flag starts raised. The first
                        // requestRebind() call then processes all fields rather than none.
                        bookingsItemViewBinding.mDirtyFlags = -1L;
                        // The root's tag held the "layout/bookings_item_view_0" marker read above.
                        // It is cleared now; from here on, the binding is found through the
                        // BindingIds.dataBinding key instead.
                        bookingsItemViewBinding.rootLayout.setTag(null);
                        // The binding is attached to the view before requestRebind() runs. Code reached from
                        // requestRebind() can therefore already find it on the view.
                        view.setTag(BindingIds.dataBinding, bookingsItemViewBinding);
                        bookingsItemViewBinding.requestRebind();
                        return bookingsItemViewBinding;
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for bookings_item_view is invalid. Received: ", tag));
                case 4:
                    if ("layout/bookings_view_0".equals(tag)) {
                        // Uses 3 slots, indices 0 to 2. The constructor receives only the root
                        // layout from slot 0 and the RecyclerView from slot 2.
                        Object[] bindings = MappedBinding.mapBindings(null, view, 3, null, BookingsViewBinding.sViewsWithIds);
                        ConstraintLayout layout = (ConstraintLayout) bindings[0];
                        RecyclerView recyclerView = (RecyclerView) bindings[2];
                        TextView boundText1 = (TextView) bindings[1];
                        BookingsViewBinding bookingsViewBinding = new BookingsViewBinding(null, view, layout, recyclerView);
                        // This case runs the same sequence as case 3: all dirty flags set, root
                        // tag cleared, binding attached, then the first rebind.
                        bookingsViewBinding.mDirtyFlags = -1L;
                        bookingsViewBinding.rootLayout.setTag(null);
                        view.setTag(BindingIds.dataBinding, bookingsViewBinding);
                        bookingsViewBinding.requestRebind();
                        return bookingsViewBinding;
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for bookings_view is invalid. Received: ", tag));
                case 5:
                    if ("layout/buc_view_0".equals(tag)) {
                        return new BucViewBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for buc_view is invalid. Received: ", tag));
                case 6:
                    if ("layout/claims_detail_activity_0".equals(tag)) {
                        return new ClaimsDetailActivityBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for claims_detail_activity is invalid. Received: ", tag));
                case 7:
                    if ("layout/claims_list_activity_0".equals(tag)) {
                        return new ClaimsListActivityBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for claims_list_activity is invalid. Received: ", tag));
                case 8:
                    if ("layout/claims_list_fragment_0".equals(tag)) {
                        return new ClaimsListFragmentBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for claims_list_fragment is invalid. Received: ", tag));
                case 9:
                    if ("layout/claims_list_item_0".equals(tag)) {
                        // Uses 6 slots, so indices 0 to 5 are valid. Reading slot 5 from a smaller
                        // array would throw ArrayIndexOutOfBoundsException.
                        Object[] bindings = MappedBinding.mapBindings(null, view, 6, null, ClaimsListItemBinding.sViewsWithIds);
                        HooplaDivider divider = (HooplaDivider) bindings[5];
                        Avatar avatar = (Avatar) bindings[4];
                        ConstraintLayout layout = (ConstraintLayout) bindings[0];
                        TextView boundText1 = (TextView) bindings[1];
                        TextView boundText3 = (TextView) bindings[3];
                        TextView boundText2 = (TextView) bindings[2];
                        // This constructor takes the avatar before the root layout, the reverse of
                        // BookingsItemViewBinding. As in case 3, text slot 3 comes before slot 2.
                        ClaimsListItemBinding claimsListItemBinding = new ClaimsListItemBinding(null, view, avatar, layout, boundText1, boundText3, boundText2);
                        claimsListItemBinding.mDirtyFlags = -1L;
                        claimsListItemBinding.rootLayout.setTag(null);
                        // Unlike cases 3 and 4, a second view, titleText, also has its tag cleared
                        // before the binding is attached and rebound.
                        claimsListItemBinding.titleText.setTag(null);
                        view.setTag(BindingIds.dataBinding, claimsListItemBinding);
                        claimsListItemBinding.requestRebind();
                        return claimsListItemBinding;
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for claims_list_item is invalid. Received: ", tag));
                case 10:
                    if ("layout/company_view_0".equals(tag)) {
                        return new CompanyViewBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for company_view is invalid. Received: ", tag));
                case 11:
                    if ("layout/coronavirus_view_0".equals(tag)) {
                        return new CoronavirusViewBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for coronavirus_view is invalid. Received: ", tag));
                case 12:
                    if ("layout/enterprise_buc_plan_activity_0".equals(tag)) {
                        return new EnterpriseBucPlanActivityBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for enterprise_buc_plan_activity is invalid. Received: ", tag));
                case 13:
                    if ("layout/enterprise_enrollment_activity_0".equals(tag)) {
                        return new EnterpriseEnrollmentActivityBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for enterprise_enrollment_activity is invalid. Received: ", tag));
                case 14:
                    if ("layout/enterprise_enrollment_companies_fragment_0".equals(tag)) {
                        // Asks for a single slot with no id table; slot 0 is the root, cast to the
                        // layout container class and passed as the constructor's only view
                        // argument.
                        EnterpriseEnrollmentCompaniesFragmentBinding enterpriseEnrollmentCompaniesFragmentBinding = new EnterpriseEnrollmentCompaniesFragmentBinding(null, view, (HooplaUnderOverLayout) MappedBinding.mapBindings(null, view, 1, null, null)[0]);
                        // The binding's underOverLayout field is the view from slot 0. Its tag is
                        // cleared just as rootLayout's is in the other mapped cases.
                        enterpriseEnrollmentCompaniesFragmentBinding.mDirtyFlags = -1L;
                        enterpriseEnrollmentCompaniesFragmentBinding.underOverLayout.setTag(null);
                        view.setTag(BindingIds.dataBinding, enterpriseEnrollmentCompaniesFragmentBinding);
                        enterpriseEnrollmentCompaniesFragmentBinding.requestRebind();
                        return enterpriseEnrollmentCompaniesFragmentBinding;
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for enterprise_enrollment_companies_fragment is invalid. Received: ", tag));
                case 15:
                    if ("layout/enterprise_enrollment_information_fragment_0".equals(tag)) {
                        // Follows the same single-slot pattern as case 14, differing only in the
                        // binding class built.
                        EnterpriseEnrollmentInformationFragmentBinding enterpriseEnrollmentInformationFragmentBinding = new EnterpriseEnrollmentInformationFragmentBinding(null, view, (HooplaUnderOverLayout) MappedBinding.mapBindings(null, view, 1, null, null)[0]);
                        enterpriseEnrollmentInformationFragmentBinding.mDirtyFlags = -1L;
                        enterpriseEnrollmentInformationFragmentBinding.underOverLayout.setTag(null);
                        view.setTag(BindingIds.dataBinding, enterpriseEnrollmentInformationFragmentBinding);
                        enterpriseEnrollmentInformationFragmentBinding.requestRebind();
                        return enterpriseEnrollmentInformationFragmentBinding;
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for enterprise_enrollment_information_fragment is invalid. Received: ", tag));
                case 16:
                    if ("layout/enterprise_enrollment_item_0".equals(tag)) {
                        return new EnterpriseEnrollmentItemBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for enterprise_enrollment_item is invalid. Received: ", tag));
                case 17:
                    if ("layout/enterprise_home_mhp_fragment_0".equals(tag)) {
                        return new EnterpriseHomeMhpFragmentBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for enterprise_home_mhp_fragment is invalid. Received: ", tag));
                case 18:
                    if ("layout/enterprise_reimburse_bank_activity_0".equals(tag)) {
                        return new EnterpriseReimburseBankActivityBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for enterprise_reimburse_bank_activity is invalid. Received: ", tag));
                case 19:
                    if ("layout/enterprise_reimburse_check_activity_0".equals(tag)) {
                        return new EnterpriseReimburseCheckActivityBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for enterprise_reimburse_check_activity is invalid. Received: ", tag));
                case 20:
                    if ("layout/enterprise_reimburse_confirmation_activity_0".equals(tag)) {
                        return new EnterpriseReimburseConfirmationActivityBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for enterprise_reimburse_confirmation_activity is invalid. Received: ", tag));
                case 21:
                    if ("layout/enterprise_reimburse_main_activity_0".equals(tag)) {
                        return new EnterpriseReimburseMainActivityBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for enterprise_reimburse_main_activity is invalid. Received: ", tag));
                case 22:
                    if ("layout/enterprise_reimburse_personal_network_activity_0".equals(tag)) {
                        return new EnterpriseReimbursePersonalNetworkActivityBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for enterprise_reimburse_personal_network_activity is invalid. Received: ", tag));
                case 23:
                    if ("layout/enterprise_reimburse_pet_network_activity_0".equals(tag)) {
                        return new EnterpriseReimbursePetNetworkActivityBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for enterprise_reimburse_pet_network_activity is invalid. Received: ", tag));
                case 24:
                    if ("layout/enterprise_reimburse_receipt_activity_0".equals(tag)) {
                        // Uses 21 slots, so valid indices run from 0 to 20. Reading slot 20 is why
                        // the count must be at least 21.
                        Object[] bindings = MappedBinding.mapBindings(null, view, 21, null, EnterpriseReimburseReceiptActivityBinding.sViewsWithIds);
                        AppCompatImageView boundImage20 = (AppCompatImageView) bindings[20];
                        AppCompatImageView boundImage18 = (AppCompatImageView) bindings[18];
                        ImageView boundImage2 = (ImageView) bindings[2];
                        ImageView boundImage8 = (ImageView) bindings[8];
                        ImageView boundImage10 = (ImageView) bindings[10];
                        ImageView boundImage14 = (ImageView) bindings[14];
                        ImageView boundImage4 = (ImageView) bindings[4];
                        ImageView boundImage12 = (ImageView) bindings[12];
                        ImageView boundImage16 = (ImageView) bindings[16];
                        ImageView boundImage6 = (ImageView) bindings[6];
                        LinearLayoutCompat layout = (LinearLayoutCompat) bindings[0];
                        LinkEnabledTextView linkText1 = (LinkEnabledTextView) bindings[1];
                        TextView boundText7 = (TextView) bindings[7];
                        TextView boundText3 = (TextView) bindings[3];
                        TextView boundText9 = (TextView) bindings[9];
                        TextView boundText11 = (TextView) bindings[11];
                        TextView boundText15 = (TextView) bindings[15];
                        TextView boundText5 = (TextView) bindings[5];
                        TextView boundText13 = (TextView) bindings[13];
                        TextView boundText17 = (TextView) bindings[17];
                        TextView boundText19 = (TextView) bindings[19];
                        // Of the twenty-one views cast above, only the root LinearLayoutCompat
                        // from slot 0 is handed to the constructor.
                        EnterpriseReimburseReceiptActivityBinding enterpriseReimburseReceiptActivityBinding = new EnterpriseReimburseReceiptActivityBinding(null, view, layout);
                        // Dirty flags, root tag clearing, view tagging and the first rebind follow
                        // the same order as case 3.
                        enterpriseReimburseReceiptActivityBinding.mDirtyFlags = -1L;
                        enterpriseReimburseReceiptActivityBinding.rootLayout.setTag(null);
                        view.setTag(BindingIds.dataBinding, enterpriseReimburseReceiptActivityBinding);
                        enterpriseReimburseReceiptActivityBinding.requestRebind();
                        return enterpriseReimburseReceiptActivityBinding;
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for enterprise_reimburse_receipt_activity is invalid. Received: ", tag));
                case 25:
                    if ("layout/enterprise_reimburse_review_activity_0".equals(tag)) {
                        return new EnterpriseReimburseReviewActivityBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for enterprise_reimburse_review_activity is invalid. Received: ", tag));
                case 26:
                    if ("layout/enterprise_reimburse_type_activity_0".equals(tag)) {
                        return new EnterpriseReimburseTypeActivityBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for enterprise_reimburse_type_activity is invalid. Received: ", tag));
                case 27:
                    if ("layout/enterprise_reimburse_who_item_0".equals(tag)) {
                        // Uses 4 slots, indices 0 to 3. The checkbox sits in slot 3, the image in
                        // slot 1 and the text in slot 2.
                        Object[] bindings = MappedBinding.mapBindings(null, view, 4, null, EnterpriseReimburseWhoItemBinding.sViewsWithIds);
                        CareCheckBox checkBox = (CareCheckBox) bindings[3];
                        ConstraintLayout layout = (ConstraintLayout) bindings[0];
                        AppCompatImageView boundImage1 = (AppCompatImageView) bindings[1];
                        TextView boundText2 = (TextView) bindings[2];
                        // As in case 24, the constructor receives only the root layout from slot
                        // 0.
                        EnterpriseReimburseWhoItemBinding enterpriseReimburseWhoItemBinding = new EnterpriseReimburseWhoItemBinding(null, view, layout);
                        enterpriseReimburseWhoItemBinding.mDirtyFlags = -1L;
                        enterpriseReimburseWhoItemBinding.rootLayout.setTag(null);
                        view.setTag(BindingIds.dataBinding, enterpriseReimburseWhoItemBinding);
                        enterpriseReimburseWhoItemBinding.requestRebind();
                        return enterpriseReimburseWhoItemBinding;
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for enterprise_reimburse_who_item is invalid. Received: ", tag));
                case 28:
                    // This case and the two after it go back to one-argument constructors, like
                    // case 1.
                    if ("layout/life_mart_view_0".equals(tag)) {
                        return new LifeMartViewBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for life_mart_view is invalid. Received: ", tag));
                case 29:
                    if ("layout/popular_view_0".equals(tag)) {
                        return new PopularViewBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for popular_view is invalid. Received: ", tag));
                case 30:
                    if ("layout/user_view_0".equals(tag)) {
                        return new UserViewBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatter.concat("The tag for user_view is invalid. Received: ", tag));
            }
        }
        // Reached only when the id maps to 0, meaning a layout absent from the table. Null tells
        // the caller that this mapper has no binding for it.
        return null;
    }

    /**
     * Handles layouts whose inflation produces several root views. It never builds a binding: it
     * returns null or throws.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int i) {
        // Returns null in three cases: an empty array, an unregistered layout, or a tagged first
        // view. For example, a registered id with an untagged first view passes all three tests
        // and reaches the throw. Only the first element's tag is checked.
        if (viewArr.length == 0 || viewIdToLayoutId.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        // Uses the same message as the single-view overload, so the untagged-root failure reads
        // the same from either entry point.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Maps a tag string to a layout id through LayoutIdMap. It returns 0 for null or unknown
     * strings, the same "not found" value that SparseIntArray.get gives in getDataBinder.
     */
    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // The null test comes first, so a null str is never passed to the map lookup. num is
        // assigned inside the condition and used only when it is non-null.
        if (str == null || (num = LayoutIdMap.viewIdToLayoutId.get(str)) == null) {
            return 0;
        }
        // Unboxing is safe here because the condition above has already returned 0 for a null
        // result.
        return num.intValue();
    }

    /** This module's bindings bind no variables: no variable id has a name here. */
    @Override
    public String convertBrIdToString(int localId) {
        // The result is null for every localId, 0 included, so callers get no name for any
        // variable id from this mapper.
        return null;
    }
}
