package com.cyvaza.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from AddFamily_Activity. Its own screen is not part of this fragment.
 */
public class AddedCustomerActivity extends AppCompatActivity {
}
