/*
 * Declares an activity that only runs the base AppCompatActivity creation, with no layout or title
 * set.
 */
package com.drarivia.enrollment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class GetPaymentInformationActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
