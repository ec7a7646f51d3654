/*
 * Coroutine lambda that combines a boolean flag with a list of child entries and checks each
 * entry's month text against the view model's validators. invoke copies its two arguments into a
 * fresh instance and runs invokeSuspend at once, which never suspends. An empty list returns the
 * shared NoChildrenState instance. When the flag is set, a child for the current month is added
 * before validation. Every non-empty path ends in a new NoChildrenState.
 */
package app.solmenix;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.y_2;

import com.drarivia.common.ui.composables.screens.solmenix.SolmeNixViewModel;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;



import app.ui.StringIds;

public final class SolmeNixCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final SolmeNixViewModel $tmp0;
    /**
     * L$0 and Z$0 carry the list and the flag from invoke to invokeSuspend.
     */
    public List L$0;
    public boolean Z$0;

    public SolmeNixCombiner(SolmeNixViewModel solmeNixViewModel, Continuation continuation) {
        super(3, continuation);
        this.$tmp0 = solmeNixViewModel;
    }

    @Override
    public final Object invoke(Object flagArg, Object childrenArg, Object continuationArg) {
        boolean flag = ((Boolean) flagArg).booleanValue();
        List children = (List) childrenArg;
        Continuation continuation = (Continuation) continuationArg;
        SolmeNixCombiner solmeNixCombiner = new SolmeNixCombiner(this.$tmp0, continuation);
        solmeNixCombiner.Z$0 = flag;
        solmeNixCombiner.L$0 = children;
        return solmeNixCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure; invoke passes Unit, which does not trigger
        // this.
        ResultKt.throwOnFailure(result);
        boolean flag = this.Z$0;
        List children = this.L$0;
        SolmeNixViewModel solmeNixViewModel = this.$tmp0;
        // getClass only forces a NullPointerException if the view model is null.
        solmeNixViewModel.getClass();
        if (!children.isEmpty()) {
            Iterator iterator = children.iterator();
            DateTimeFormatter formatter;
            // Skips placeholder entries; if only placeholders remain, the flag decides the outcome
            do {
                boolean hasNext = iterator.hasNext();
                formatter = solmeNixViewModel.monthFormatter;
                if (!hasNext) {
                    // With the flag set, this returns early and skips validation. Without the
                    // flag, break leads to the flag test below, which is then false, so the
                    // placeholders go on to validation unchanged.
                    if (flag) {
                        // YearMonth.now reads the system clock in the default time zone, and the
                        // result is formatted with the view model's month formatter.
                        String month = YearMonth.now().format(formatter);
                        Intrinsics.checkNotNull(month);
                        CollectionsKt.listOf(new Child(month));
                        return new NoChildrenState();
                    }
                    break;
                }
            } while ((FreeGatedInfo) iterator.next() instanceof DismissAnimationListener);
            // Reached after finding a non-placeholder entry, or when the flag is off. The new
            // entry's index is the old list size, so a two-entry list gains ChildValid(2, current
            // month); the short cast wraps once there are more than 32767 entries.
            if (flag) {
                ArrayList withCurrentMonth = new ArrayList<>();
                String month = YearMonth.now().format(formatter);
                withCurrentMonth.addAll(children);
                short newIndex = (short) children.size();
                Intrinsics.checkNotNull(month);
                Child child = new Child(month);
                withCurrentMonth.add(new ChildValid(newIndex, child));
                children = withCurrentMonth;
            }
            ChildValidators validators = (ChildValidators) solmeNixViewModel.validators;
            validators.getClass();
            int capacity = CollectionsKt.collectionSizeOrDefault(children, 10);
            ArrayList checked = new ArrayList<>(capacity);
            Iterator childIterator = children.iterator();
            int index = 0;
            DismissAnimationListener placeholder;
            while (true) {
                boolean hasNext = childIterator.hasNext();
                placeholder = DismissAnimationListener.instance;
                if (!hasNext) {
                    break;
                }
                Object item = childIterator.next();
                int nextIndex = index + 1;
                String month = null;
                // Guards the int counter against wrapping to a negative value after
                // Integer.MAX_VALUE entries.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                FreeGatedInfo entry = (FreeGatedInfo) item;
                // Placeholders leave month null. ChildError and ChildValid supply their child's
                // text, and any other entry type throws.
                if (!Intrinsics.areEqual(entry, placeholder)) {
                    if (entry instanceof ChildError) {
                        month = ((ChildError) entry).child.birthMonthAndYear;
                    } else {
                        if (!(entry instanceof ChildValid)) {
                            throw new y_2(10);
                        }
                        month = ((ChildValid) entry).child.birthMonthAndYear;
                    }
                }
                FreeGatedInfo checkedEntry;
                // A null or empty month gives the placeholder error with empty text. Otherwise the
                // parse check runs before the future-date check, so text that fails both gets only
                // the invalid error. The new index is the entry's list position, not its previous
                // index.
                if (month != null && month.length() != 0) {
                    if (!validators.invalidChecker.isValid(month)) {
                        checkedEntry = new ChildError((short) index, new Child(month), StringIds.check_child_information_invalid_error);
                    } else if (!validators.futureDateChecker.isValid(month)) {
                        checkedEntry = new ChildError((short) index, new Child(month), StringIds.check_child_information_future_date_error);
                    } else {
                        checkedEntry = new ChildValid((short) index, new Child(month));
                    }
                } else {
                    short entryIndex = (short) index;
                    if (month == null) {
                        month = "";
                    }
                    checkedEntry = new ChildError(entryIndex, new Child(month), StringIds.check_child_information_placeholder_error);
                }
                checked.add(checkedEntry);
                index = nextIndex;
            }
            int validCapacity = CollectionsKt.collectionSizeOrDefault(checked, 10);
            ArrayList validChildren = new ArrayList<>(validCapacity);
            for (FreeGatedInfo entry : (ArrayList<FreeGatedInfo>) checked) {
                // The first ChildError ends the scan with a new NoChildrenState; until then, valid
                // entries are copied out as plain Child values.
                if (entry instanceof ChildError || Intrinsics.areEqual(entry, placeholder)) {
                    return new NoChildrenState();
                }
                if (!(entry instanceof ChildValid)) {
                    throw new y_2(10);
                }
                String month = ((ChildValid) entry).child.birthMonthAndYear;
                validChildren.add(new Child(month));
            }
            return new NoChildrenState();
        }
        return NoChildrenState.instance;
    }
}
