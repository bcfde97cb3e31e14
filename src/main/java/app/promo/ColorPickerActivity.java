/*
 * Lets the user pick a colour and hands it back to the calling activity. The picker view is built
 * in code, seeded from the INIT_COLOR extra or from white when that extra is absent, and added to
 * the layout's container; the button returns its colour as the PICKER_COLOR extra and finishes.
 */
package app.promo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.rarepebble.colorpicker.ColorPickerView;

public class ColorPickerActivity extends AppCompatActivity {
    private ColorPickerView colorPicker;
    private RelativeLayout pickerContainer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This gets rid of soft-input at startup
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.setContentView(R.layout.color_picker_activity);
        // Extras may be null when the activity is started without any, which the check below
        // handles.
        Bundle extras = this.getIntent().getExtras();

        // Created before the button listener so the listener can read its colour; it is attached
        // to the layout only at the end of onCreate.
        colorPicker = new ColorPickerView(this);

        if (extras != null && extras.containsKey("INIT_COLOR")) {
            colorPicker.setColor(extras.getInt("INIT_COLOR"));
        } else {
            colorPicker.setColor(Color.WHITE);
        }

        Button actionButton = (Button) this.findViewById(R.id.picker_button);
        assert actionButton != null;
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra("PICKER_COLOR", colorPicker.getColor());
                // The result code is RESULT_FIRST_USER (1), not RESULT_OK, so callers must test
                // for 1 to read PICKER_COLOR.
                ColorPickerActivity.this.setResult(RESULT_FIRST_USER, result);
                ColorPickerActivity.this.finish();
            }
        });

        pickerContainer = (RelativeLayout) findViewById(R.id.picker_container);
        assert pickerContainer != null;
        pickerContainer.addView(colorPicker);
    }
}
