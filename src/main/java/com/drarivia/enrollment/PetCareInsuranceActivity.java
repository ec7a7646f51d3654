/*
 * Shows pet care insurance details with a tappable "Learn more" link and carries a Booking through
 * unchanged. The booking comes from the launching intent or, after recreation, from saved state,
 * and tapping OK returns it with RESULT_OK.
 */
package com.drarivia.enrollment;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.Button;

import com.drarivia.patternlib.LinkEnabledTextView;

import app.base.enrollment.TextLinkClickListener;
import app.ui.ids.ColorRes;
import app.core.ViewIds;
import app.core.LayoutIds;
import app.core.StringIds;
import app.base.core.model.booking.Booking;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

public class PetCareInsuranceActivity extends AppCompatActivity {
    public Booking booking;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.pet_care_insurance_activity);

        // The intent extra is read only on a fresh start; after recreation the booking comes from
        // the copy that onSaveInstanceState stored.
        booking = (Booking)(
                savedInstanceState == null
                        ? getIntent().getSerializableExtra("booking")
                        : savedInstanceState.getSerializable("booking")
        );

        Button okButton = (Button)findViewById(ViewIds.button_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("booking", booking);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        LinkEnabledTextView textView = (LinkEnabledTextView)findViewById(ViewIds.preliminary_check);
        ArrayList<String> linkKeys = new ArrayList<>();
        linkKeys.add("Learn more");

        // The link text is rebuilt on every resume, and "Learn more" marks the part of the
        // learn_more string that becomes a link.
        textView.setTextWithLinks(getString(StringIds.learn_more), linkKeys);
        textView.setLinkColor(getResources().getColor(ColorRes.pl_link_color));
        textView.setOnTextLinkClickListener(new TextLinkClickListener(this));

        MovementMethod method = textView.getMovementMethod();
        // Link spans receive taps only with LinkMovementMethod, so it is installed when missing
        // and the view allows clickable links.
        if ((method == null || !(method instanceof LinkMovementMethod)) && textView.getLinksClickable()) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Keeps the booking across recreation so that onCreate can restore it.
        savedInstanceState.putSerializable("booking", booking);
    }
}
