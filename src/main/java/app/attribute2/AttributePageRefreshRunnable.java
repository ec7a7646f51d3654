/*
 * Runnable that moves the keyboard to one of a zip code renderer's two edit fields through the
 * page fragment's showKeyboard.
 */
package app.attribute2;

public final class AttributePageRefreshRunnable implements Runnable {
    /**
     * Chooses the edit field: 0 for the first, anything else for the second.
     */
    public final int index;
    public final AttributePageFragment pageFragment;
    public final ZipCodeRenderer zipCodeView;

    public AttributePageRefreshRunnable(AttributePageFragment owner, ZipCodeRenderer zipcodeAttribute, int index) {
        this.index = index;
        this.pageFragment = owner;
        this.zipCodeView = zipcodeAttribute;
    }

    @Override
    public final void run() {
        int index = this.index;
        ZipCodeRenderer zipCodeRenderer = this.zipCodeView;
        AttributePageFragment attributePageFragment = this.pageFragment;
        // Index 0 shows the keyboard for the first edit field; any other value, such as 1 or 7,
        // goes to the second.
        switch (index) {
            case 0:
                attributePageFragment.showKeyboard(zipCodeRenderer.getEditOne());
                return;
            default:
                attributePageFragment.showKeyboard(zipCodeRenderer.getEditTwo());
                return;
        }
    }
}
