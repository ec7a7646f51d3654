package app.care.payments.navigation;

import android.app.Activity;
import android.content.Intent;

import com.drarivia.payments.ui.upgrade.SeekerSelectPlan;

import app.care.core.navigation.PaymentNavigator;

/** Opens a family's plans for the feature asked (1000: messaging), headed by the member they want to reach. */
public class PaymentNavigatorImpl implements PaymentNavigator {
    public void openUpgrade(Activity activity, int feature, String firstName, String imageUrl) {
        Intent intent = new Intent(activity, SeekerSelectPlan.class);
        intent.putExtra("profileImgUrl", imageUrl);
        intent.putExtra("firstName", firstName);
        SeekerSelectPlan.startWithIntent(activity, feature, intent);
    }
}
