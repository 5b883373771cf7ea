/*
 * Activity that shows a custom-styled error dialog when the buttonError view is tapped. onCreate
 * sets the layout and wires that click to showErrorDialog. showErrorDialog inflates the dialog
 * layout, fills its title, message and button text from string resources, and builds the
 * AlertDialog. It then hooks the button to dismiss the dialog and show a short toast.
 */
package com.fenrenex.quantum.quantummobildepo;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

public class CustomAlertDialog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_alert_dialog);

        findViewById(R.id.buttonError).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showErrorDialog();
            }
        });
    }

    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.Theme_AppCompat_Dialog_Alert);
        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_error_dailog,
                (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
        );
        builder.setView(view);

        ((TextView)view.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.error_title));
        ((TextView)view.findViewById(R.id.textMessage)).setText(getResources().getString(R.string.dummy_text));
        ((Button)view.findViewById(R.id.buttonAction)).setText(getResources().getString(R.string.okay));

        // The dialog is created before the button listener is set because the listener captures
        // this final reference in order to dismiss it.
        final AlertDialog alertDialog = builder.create();

        view.findViewById(R.id.buttonAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Toast.makeText(CustomAlertDialog.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });

        if (alertDialog.getWindow() != null) {
            // Color 0 is fully transparent, so the window's default background disappears and only
            // the inflated layout is drawn.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        alertDialog.show();
    }
}
