/*
 * Click handler that forwards a tapped action attribute to its page fragment. It passes the
 * action, the action's own action value and the mode fixed at construction. The button renderer
 * creates it with kind 0, but every kind makes the same dispatchAction call, so kind changes
 * nothing here.
 */
package app.attribute2;

import android.view.View;

import com.drarivia.sdk.models.AttributeValueAction;

public final class AttributeActionClickListener implements View.OnClickListener
{
    // Selects which of the click callbacks this instance performs.
    public final int kind;
    public final AttributePageFragment attributePageFragment;
    public final AttributeValueAction attributeAction;
    public final AttributeMode mode;
    
    public AttributeActionClickListener(final AttributePageFragment attributePageFragment, final AttributeValueAction attributeAction, final AttributeMode mode, final int kind) {
        this.kind = kind;
        this.attributePageFragment = attributePageFragment;
        this.attributeAction = attributeAction;
        this.mode = mode;
    }
    
    @Override
    public final void onClick(final View view) {
        // The default branch and case 0 do the same thing, so any kind value dispatches the same
        // way, including values no caller passes.
        switch (this.kind) {
            default: {
                final AttributePageFragment attributePageFragment = this.attributePageFragment;
                final AttributeValueAction attributeAction = this.attributeAction;
                final AttributeMode attributeMode = this.mode;
                attributePageFragment.dispatchAction(attributeAction, attributeAction.getMAction(), attributeMode);
                return;
            }
            case 0: {
                final AttributePageFragment attributePageFragment = this.attributePageFragment;
                final AttributeValueAction attributeAction = this.attributeAction;
                final AttributeMode attributeMode = this.mode;
                attributePageFragment.dispatchAction(attributeAction, attributeAction.getMAction(), attributeMode);
                return;
            }
        }
    }
}
