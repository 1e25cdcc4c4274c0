/*
 * Reads the count direction and two typed numbers from the dialog and stores only the values that
 * pass their checks. The level and the re-count time are validated separately, so a bad level does
 * not stop a good time from being saved. Each rejected value shows a short toast centred on
 * screen.
 */
package app.chart;

import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.keuwl.pressuresensorcounter.MainActivity;

//Listener that applies the count direction, detection level and re-count time entered in the dialog
public final class SettingsSaveListener implements DialogInterface.OnClickListener
 {
    public final MainActivity activity;
    public final RadioButton riseRadio;
    public final RadioButton fallRadio;
    public final EditText levelField;
    public final EditText timeField;
    
    public SettingsSaveListener(MainActivity activity, RadioButton riseRadio, RadioButton fallRadio, EditText levelField, EditText timeField)
      { this.activity = activity;
        this.riseRadio = riseRadio;
        this.fallRadio = fallRadio;
        this.levelField = levelField;
        this.timeField = timeField; 
      }
     
    @Override
    public void onClick(DialogInterface dialog, int id)
      { if (riseRadio.isChecked()) activity.countRising = true;
        // If neither direction radio is checked, countRising keeps its old value.
        if (fallRadio.isChecked()) activity.countRising = false;
        // Now check for numeric values on the detection level and time edit text fields, and range check them.
        float value = 0; boolean good = true;
        try { value = Float.valueOf(levelField.getText().toString()); }
          catch (NumberFormatException e) { e.printStackTrace();
                                      Toast t = Toast.makeText(activity, "Could not covert detection level to a number!", Toast.LENGTH_SHORT); t.setGravity(Gravity.CENTER,0,0); t.show(); good = false;
                                    }
        if (good)                                     
          { value /= MainActivity.levelScale;    
            // Values of exactly 0 or 10000000 pass and are stored.
            if (value > 10000000) { Toast t = Toast.makeText(activity, "Count detection level too high", Toast.LENGTH_SHORT); t.setGravity(Gravity.CENTER,0,0); t.show(); }
            else if (value < 0) { Toast t = Toast.makeText(activity, "Count detection level too low", Toast.LENGTH_SHORT); t.setGravity(Gravity.CENTER,0,0); t.show();  }
            else if (good) activity.detectionLevel = value;
          }
        // The time field is typed in seconds, while recountDelay is kept in milliseconds.
        value = activity.recountDelay/1000f; good = true;
        try { value = Float.valueOf(timeField.getText().toString()); }
          catch (NumberFormatException e) { e.printStackTrace();
                                         Toast t = Toast.makeText(activity, "Could not no re-count time to a number! ", Toast.LENGTH_SHORT); t.setGravity(Gravity.CENTER,0,0); t.show(); good = false;
                                    }
        if (good)                                     
          { int delay = Math.round(value*1000);
            // Clearing good here stops the else branch below from storing a negative delay, so
            // such a value shows only its own toast.
            if (delay < 0) { Toast t = Toast.makeText(activity, "no re-count time value can not be negative!", Toast.LENGTH_SHORT); t.setGravity(Gravity.CENTER,0,0); t.show(); good = false; }
            // A delay equal to maxRecountTime is accepted. Anything larger keeps the old delay.
            if (delay > activity.maxRecountTime) { Toast t = Toast.makeText(activity, "no re-count time value too high!", Toast.LENGTH_SHORT); t.setGravity(Gravity.CENTER,0,0); t.show(); }
                else if (good) activity.recountDelay = delay;
          }             
      }
 }
