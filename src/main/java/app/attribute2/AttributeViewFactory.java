/*
 * Contract for building an attribute page: inflating views, adding titles and icon rows into a
 * container, giving the content padding, making an AttributeItem controller for each attribute and
 * finishing a section group's layout. Each attribute's controller comes from createItem, and that
 * controller places the attribute on the page.
 */
package app.attribute2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributePage;
import com.drarivia.sdk.models.IconType;

/**
 * Builds the views and controllers for one kind of attribute; the three title methods differ only
 * in which title (sub-title, title, header title) the text is for.
 */
public interface AttributeViewFactory {

    View inflateView(ViewGroup parent, boolean attach);

    int getCount();

    /**
     * text is shown; descriptionId, the target container and its childCount are passed alongside,
     * and the created view is returned.
     */
    CustomTextView addSubTitle(AttributePage attributePage, Context context, String text, String descriptionId, ViewGroup container, int childCount);

    CustomTextView addTitle(AttributePage attributePage, Context context, String text, String descriptionId, ViewGroup container, int childCount);

    CustomTextView addHeaderTitle(AttributePage attributePage, Context context, String text, String descriptionId, ViewGroup container, int childCount);

    int getContentPadding(Context context);

    /**
     * Builds one icon row from a tag, name, caption and optional right-hand text and message,
     * using the fragment manager for any dialogs it opens.
     */
    ConstraintLayout createIconLayout(String tag, String name, String caption, FragmentManager fragmentManager, IconType iconType, AttributePage attributePage, Context context, String rightText, String rightMessage, LinearLayout sectionGroupParent);

    /**
     * The returned item's addToLayout adds the attribute to a section group; PlaceHolderController
     * is one such item.
     */
    AttributeItem createItem(Attribute attribute);

    /**
     * Takes the same section group container that the icon rows and items were added to.
     */
    void finishLayout(ViewGroup sectionGroupParent);
}
