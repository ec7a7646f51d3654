/*
 * Holds forty-five navigation items, one per tab, supplied to the constructor. The constructor
 * copies each argument into the same-numbered final field, so tabN always holds the Nth item
 * argument and cannot be reassigned afterwards. Nothing is looked up or validated here: a null
 * argument is stored as null.
 */
package app.ui4;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarivia.patternlib.NavigationItem;

public final class NavigationItems {
    /**
     * Fields are public and final; readers take them directly, and each is set exactly once in the
     * constructor.
     */
    public final NavigationItem tab1;

    public final NavigationItem tab2;

    public final NavigationItem tab3;

    public final NavigationItem tab4;

    public final NavigationItem tab5;

    public final NavigationItem tab6;

    public final NavigationItem tab7;

    public final NavigationItem tab8;

    public final NavigationItem tab9;

    public final NavigationItem tab10;

    public final NavigationItem tab11;

    public final NavigationItem tab12;

    public final NavigationItem tab13;

    public final NavigationItem tab14;

    public final NavigationItem tab15;

    public final NavigationItem tab16;

    public final NavigationItem tab17;

    public final NavigationItem tab18;

    public final NavigationItem tab19;

    public final NavigationItem tab20;

    public final NavigationItem tab21;

    public final NavigationItem tab22;

    public final NavigationItem tab23;

    public final NavigationItem tab24;

    public final NavigationItem tab25;

    public final NavigationItem tab26;

    public final NavigationItem tab27;

    public final NavigationItem tab28;

    public final NavigationItem tab29;

    public final NavigationItem tab30;

    public final NavigationItem tab31;

    public final NavigationItem tab32;

    public final NavigationItem tab33;

    public final NavigationItem tab34;

    public final NavigationItem tab35;

    public final NavigationItem tab36;

    public final NavigationItem tab37;

    public final NavigationItem tab38;

    public final NavigationItem tab39;

    public final NavigationItem tab40;

    public final NavigationItem tab41;

    public final NavigationItem tab42;

    public final NavigationItem tab43;

    public final NavigationItem tab44;

    public final NavigationItem tab45;

    /**
     * Arguments are positional and all share one type, so passing two items in swapped order
     * silently swaps those tabs; nothing checks them.
     */
    public NavigationItems(ConstraintLayout rootView, NavigationItem tab1, NavigationItem tab2, NavigationItem tab3, NavigationItem tab4, NavigationItem tab5, NavigationItem tab6, NavigationItem tab7, NavigationItem tab8, NavigationItem tab9, NavigationItem tab10, NavigationItem tab11, NavigationItem tab12, NavigationItem tab13, NavigationItem tab14, NavigationItem tab15, NavigationItem tab16, NavigationItem tab17, NavigationItem tab18, NavigationItem tab19, NavigationItem tab20, NavigationItem tab21, NavigationItem tab22, NavigationItem tab23, NavigationItem tab24, NavigationItem tab25, NavigationItem tab26, NavigationItem tab27, NavigationItem tab28, NavigationItem tab29, NavigationItem tab30, NavigationItem tab31, NavigationItem tab32, NavigationItem tab33, NavigationItem tab34, NavigationItem tab35, NavigationItem tab36, NavigationItem tab37, NavigationItem tab38, NavigationItem tab39, NavigationItem tab40, NavigationItem tab41, NavigationItem tab42, NavigationItem tab43, NavigationItem tab44, NavigationItem tab45) {
        // Assignments run from tab1 to tab45; their order carries no meaning because no assignment
        // reads another field.
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
        this.tab5 = tab5;
        this.tab6 = tab6;
        this.tab7 = tab7;
        this.tab8 = tab8;
        this.tab9 = tab9;
        this.tab10 = tab10;
        this.tab11 = tab11;
        this.tab12 = tab12;
        this.tab13 = tab13;
        this.tab14 = tab14;
        this.tab15 = tab15;
        this.tab16 = tab16;
        this.tab17 = tab17;
        this.tab18 = tab18;
        this.tab19 = tab19;
        this.tab20 = tab20;
        this.tab21 = tab21;
        this.tab22 = tab22;
        this.tab23 = tab23;
        this.tab24 = tab24;
        this.tab25 = tab25;
        this.tab26 = tab26;
        this.tab27 = tab27;
        this.tab28 = tab28;
        this.tab29 = tab29;
        this.tab30 = tab30;
        this.tab31 = tab31;
        this.tab32 = tab32;
        this.tab33 = tab33;
        this.tab34 = tab34;
        this.tab35 = tab35;
        this.tab36 = tab36;
        this.tab37 = tab37;
        this.tab38 = tab38;
        this.tab39 = tab39;
        this.tab40 = tab40;
        this.tab41 = tab41;
        this.tab42 = tab42;
        this.tab43 = tab43;
        this.tab44 = tab44;
        // tab45 is the last field; adding a tab needs a new field, a new parameter and a matching
        // assignment, since a final field left unassigned in the constructor does not compile.
        this.tab45 = tab45;
    }
}
