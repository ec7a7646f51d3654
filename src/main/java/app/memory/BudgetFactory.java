/*
 * Builds a MemoryBudget from a context, a name and an IdResolver.
 */
package app.memory;

import android.content.Context;

public interface BudgetFactory {
    public MemoryBudget createBudget(Context context, String name, IdResolver resolver);
}
