/*
 * Collects a customer's spouse and up to four children, then submits them all in one API request.
 * The add-child button reveals the hidden child rows one at a time, and each row's radio group
 * keeps a son or daughter value in its own relation field. Submitting first re-reads the checked
 * radios, then sends every field with the customer ID held in Storage. A status of "1" in the
 * reply opens a confirmation dialog that leads to AddedCustomerActivity, while "0" shows the
 * server's message.
 */
package com.cyvaza.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvaza.Api.FinolexApplication;
import com.cyvaza.Model.AddFamilyWrapper;
import com.cyvaza.R;
import com.cyvaza.Utils.Constants;
import com.cyvaza.Utils.Storage;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFamily_Activity extends AppCompatActivity {
    Button btn_add_child, btn_back, btn_submit;
    LinearLayout lnr_add_child1, lnr_add_child2, lnr_add_child3, lnr_add_child4;
    EditText edit_spouse_name, edit_spouse_age, edit_spouse_mob,
            edit_child_name1, edit_child_age1, edit_child_mob1,
            edit_child_name2, edit_child_age2, edit_child_mob2,
            edit_child_name3, edit_child_age3, edit_child_mob3,
            edit_child_name4, edit_child_age4, edit_child_mob4;
    /**
     * Number of add-child taps, which is also how many child rows are visible. For example, a
     * second tap sets it to 2 and shows rows 1 and 2. It cannot pass 4, because the fourth tap
     * hides the add button.
     */
    int count = 0;
    /**
     * Relation sent for each child row. Each stays null until a son or daughter radio in the
     * matching group is checked, and a null is passed to the request as it is.
     */
    String Relation1, Relation2, Relation3, Relation4;
    RadioGroup radip_grp_relation, radip_grp_relation2, radip_grp_relation3, radip_grp_relation4;
    RadioButton radio_son1, radio_daughter1, radio_son2, radio_daughter2, radio_son3, radio_daughter3, radio_son4, radio_daughter4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there looks up views
        // in this content view.
        setContentView(R.layout.activity_add_family_);
        initViews();
    }

    private void initViews() {
        btn_add_child = findViewById(R.id.btn_add_child);
        btn_back = findViewById(R.id.btn_back);
        // The back button also works as the screen title. Tapping it only calls finish(), unlike
        // the system back handling in onBackPressed.
        btn_back.setText("Add Family");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_submit = findViewById(R.id.btn_submit);
        lnr_add_child1 = findViewById(R.id.lnr_add_child1);
        lnr_add_child2 = findViewById(R.id.lnr_add_child2);
        lnr_add_child3 = findViewById(R.id.lnr_add_child3);
        lnr_add_child4 = findViewById(R.id.lnr_add_child4);
        edit_spouse_name = findViewById(R.id.edit_spouse_name);
        edit_spouse_age = findViewById(R.id.edit_spouse_age);
        edit_spouse_mob = findViewById(R.id.edit_spouse_mob);
        edit_child_name1 = findViewById(R.id.edit_child_name1);
        edit_child_age1 = findViewById(R.id.edit_child_age1);
        edit_child_mob1 = findViewById(R.id.edit_child_mob1);
        edit_child_name2 = findViewById(R.id.edit_child_name2);
        edit_child_age2 = findViewById(R.id.edit_child_age2);
        edit_child_mob2 = findViewById(R.id.edit_child_mob2);
        edit_child_name3 = findViewById(R.id.edit_child_name3);
        edit_child_age3 = findViewById(R.id.edit_child_age3);
        edit_child_mob3 = findViewById(R.id.edit_child_mob3);
        edit_child_name4 = findViewById(R.id.edit_child_name4);
        edit_child_age4 = findViewById(R.id.edit_child_age4);
        edit_child_mob4 = findViewById(R.id.edit_child_mob4);
        radip_grp_relation = findViewById(R.id.radip_grp_relation);
        radip_grp_relation2 = findViewById(R.id.radip_grp_relation2);
        radip_grp_relation3 = findViewById(R.id.radip_grp_relation3);
        radip_grp_relation4 = findViewById(R.id.radip_grp_relation4);
        radio_son1 = findViewById(R.id.radio_son1);
        radio_daughter1 = findViewById(R.id.radio_daughter1);
        radio_son2 = findViewById(R.id.radio_son2);
        radio_daughter2 = findViewById(R.id.radio_daughter2);
        radio_son3 = findViewById(R.id.radio_son3);
        radio_daughter3 = findViewById(R.id.radio_daughter3);
        radio_son4 = findViewById(R.id.radio_son4);
        radio_daughter4 = findViewById(R.id.radio_daughter4);

        btn_add_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch sets all four rows, so the visible set depends only on count and not
                // on earlier state. Rows already filled in stay visible and keep their text.
                count++;
                if (count == 1) {
                    lnr_add_child1.setVisibility(View.VISIBLE);
                    lnr_add_child2.setVisibility(View.GONE);
                    lnr_add_child3.setVisibility(View.GONE);
                    lnr_add_child4.setVisibility(View.GONE);
                }
                if (count == 2) {
                    lnr_add_child1.setVisibility(View.VISIBLE);
                    lnr_add_child2.setVisibility(View.VISIBLE);
                    lnr_add_child3.setVisibility(View.GONE);
                    lnr_add_child4.setVisibility(View.GONE);
                }
                if (count == 3) {
                    lnr_add_child1.setVisibility(View.VISIBLE);
                    lnr_add_child2.setVisibility(View.VISIBLE);
                    lnr_add_child3.setVisibility(View.VISIBLE);
                    lnr_add_child4.setVisibility(View.GONE);
                }
                if (count == 4) {
                    lnr_add_child1.setVisibility(View.VISIBLE);
                    lnr_add_child2.setVisibility(View.VISIBLE);
                    lnr_add_child3.setVisibility(View.VISIBLE);
                    lnr_add_child4.setVisibility(View.VISIBLE);
                    // After the fourth row appears, the add button is removed, which keeps count
                    // from going above 4.
                    btn_add_child.setVisibility(View.GONE);
                }
            }
        });
        radip_grp_relation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked id is compared with this row's own two radios. Any other id, such as
                // -1 when the group is cleared, leaves Relation1 unchanged.
                if (i == R.id.radio_daughter1) {
                    Relation1 = Constants.Daughter;
                } else if (i == R.id.radio_son1) {
                    Relation1 = Constants.Son;
                }
            }
        });
        radip_grp_relation2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radio_daughter2) {
                    Relation2 = Constants.Daughter;
                } else if (i == R.id.radio_son2) {
                    Relation2 = Constants.Son;
                }
            }
        });
        radip_grp_relation3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radio_daughter3) {
                    Relation3 = Constants.Daughter;
                } else if (i == R.id.radio_son3) {
                    Relation3 = Constants.Son;
                }
            }
        });
        radip_grp_relation4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radio_daughter4) {
                    Relation4 = Constants.Daughter;
                } else if (i == R.id.radio_son4) {
                    Relation4 = Constants.Son;
                }
            }
        });
        // The request is sent with no validation of the fields, so empty names, ages or numbers
        // are submitted as empty strings.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddFamilyCall();
            }
        });
    }

    /**
     * Builds and sends the add-family request. Relations are taken again from the radios' checked
     * state at submit time. If neither radio of a row is checked, the value the listener stored is
     * kept.
     */
    private void AddFamilyCall() {
        if (radio_son1.isChecked()) {
            Relation1 = Constants.Son;
        } else if (radio_daughter1.isChecked()) {
            Relation1 = Constants.Daughter;
        }
        radip_grp_relation.getCheckedRadioButtonId();

        if (radio_son2.isChecked()) {
            Relation2 = Constants.Son;
        } else if (radio_daughter2.isChecked()) {
            Relation2 = Constants.Daughter;
        }
        radip_grp_relation2.getCheckedRadioButtonId();
        if (radio_son3.isChecked()) {
            Relation3 = Constants.Son;
        } else if (radio_daughter3.isChecked()) {
            Relation3 = Constants.Daughter;
        }
        radip_grp_relation3.getCheckedRadioButtonId();
        if (radio_son4.isChecked()) {
            Relation4 = Constants.Son;
        } else if (radio_daughter4.isChecked()) {
            Relation4 = Constants.Daughter;
        }
        radip_grp_relation4.getCheckedRadioButtonId();
        // The spouse goes first with the fixed relation "Spouse", then children 1 to 4, each as
        // name, mobile, age and relation. This order must match the parameter order of the API
        // method. Rows still hidden are sent too, with whatever text their fields hold.
        FinolexApplication.getmAPIService().addFamily(Storage.getInstance().getString(Constants.Customer_ID), edit_spouse_name.getText().toString(),
                edit_spouse_mob.getText().toString(), edit_spouse_age.getText().toString(), "Spouse", edit_child_name1.getText().toString(),
                edit_child_mob1.getText().toString(), edit_child_age1.getText().toString(), Relation1, edit_child_name2.getText().toString(),
                edit_child_mob2.getText().toString(), edit_child_age2.getText().toString(), Relation2, edit_child_name3.getText().toString(),
                edit_child_mob3.getText().toString(), edit_child_age3.getText().toString(), Relation3, edit_child_name4.getText().toString(),
                edit_child_mob4.getText().toString(), edit_child_age4.getText().toString(), Relation4)
                .enqueue(new Callback<AddFamilyWrapper>() {
                    // Retrofit delivers this callback on the main thread on Android, so touching
                    // views and showing Toasts here is allowed.
                    @Override
                    public void onResponse(Call<AddFamilyWrapper> call, Response<AddFamilyWrapper> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                AddFamilyWrapper wrapper = response.body();
                                // Only "1" and "0" are handled. Any other status, or a successful
                                // reply with an empty body, produces no visible result.
                                if (wrapper.getStatus().equals("1")) {
                                    ShowconfirmationDialog();
                                } else if (wrapper.getStatus().equals("0")) {
                                    Toast.makeText(getApplicationContext(), wrapper.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                            }
                        } else {
                            // For a non-2xx reply the error body is only logged, and the user sees
                            // nothing. Reading the body can throw IOException, which is caught and
                            // printed.
                            try {
                                Log.e("error in addfamliy", response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AddFamilyWrapper> call, Throwable t) {
                        // Reached on network errors or when the response cannot be converted; only
                        // a generic message is shown.
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * super finishes this activity, and then CustomerRegistrationActivity is started. System back
     * therefore opens the registration screen instead of simply returning to the previous one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), CustomerRegistrationActivity.class));
    }

    private void ShowconfirmationDialog() {
        // The response can arrive after the user has left this screen; a dialog on a finished
        // activity has no window to attach to.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The view is inflated before the dialog is created so that its buttons can be looked up
        // and wired after show().
        View confirmationView = View.inflate(this, R.layout.row_confirmation_dialog, null);
        final Dialog confirmationDialog = new Dialog(this);
        confirmationDialog.setContentView(confirmationView);
        confirmationDialog.show();
        // The dialog cannot be cancelled, so the confirm button is the only way out of it.
        confirmationDialog.setCancelable(false);
        Button btn_confirm = confirmationView.findViewById(R.id.btn_confirm);
        TextView txt_confirm = confirmationView.findViewById(R.id.txt_confirm);
        txt_confirm.setText("Family Added Successfully");
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming opens AddedCustomerActivity and finishes this screen, so pressing
                // back there does not return to the filled form. The dialog is dismissed after
                // finish() so that its window is not left attached to a closing activity.
                Intent intent = new Intent(getApplicationContext(), AddedCustomerActivity.class);
                startActivity(intent);
                finish();
                confirmationDialog.dismiss();
            }
        });
    }
}
