/*
 * Copies the settings dialog's choices into the activity when its button is clicked: seven
 * checkbox flags, a unit mode from 0 to 5, and a range index from 0 to 2 that also sets
 * sampleRate. It then redraws. The listener keeps no state of its own beyond the control
 * references passed to its constructor.
 */
package app.chart;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.keuwl.pressuresensorcounter.MainActivity;

//Listener that applies the check boxes and radio buttons of the settings dialog when its button is clicked
public final class SettingsApplyListener implements DialogInterface.OnClickListener
  { public final CheckBox invertCheck; public final CheckBox vibrateCheck; public final CheckBox keepAwakeCheck; public final CheckBox soundCheck; public final CheckBox ledCheck; public final CheckBox lockCheck; public final CheckBox resumeCheck; public final RadioButton unitPa; public final RadioButton unitBar; public final RadioButton unitMbar; public final RadioButton unitPsi; public final RadioButton unitTorr; public final RadioButton unitAtm; public final RadioButton rangeLow; public final RadioButton rangeMid; public final RadioButton rangeHigh; public final MainActivity activity;
    
    public SettingsApplyListener(MainActivity activity, CheckBox invertCheck, CheckBox vibrateCheck, CheckBox keepAwakeCheck, CheckBox soundCheck, CheckBox ledCheck, CheckBox lockCheck,  CheckBox resumeCheck,
                                RadioButton unitPa, RadioButton unitBar, RadioButton unitMbar, RadioButton unitPsi, RadioButton unitTorr, RadioButton unitAtm,
                                RadioButton rangeLow, RadioButton rangeMid, RadioButton rangeHigh)
      { this.activity = activity;
        this.invertCheck = invertCheck; this.vibrateCheck = vibrateCheck; this.keepAwakeCheck = keepAwakeCheck; this.soundCheck = soundCheck; this.ledCheck = ledCheck; this.lockCheck = lockCheck; this.resumeCheck = resumeCheck;
        this.unitPa = unitPa; this.unitBar = unitBar; this.unitMbar = unitMbar; this.unitPsi = unitPsi; this.unitTorr = unitTorr; this.unitAtm = unitAtm;
        this.rangeLow = rangeLow; this.rangeMid = rangeMid; this.rangeHigh = rangeHigh;        
      }

    @Override
    public void onClick(DialogInterface dialog, int id)
      { activity.inverted = invertCheck.isChecked();
        activity.vibrate = vibrateCheck.isChecked();
        activity.keepAwake = keepAwakeCheck.isChecked();
        activity.soundOn = soundCheck.isChecked();
        activity.ledOn = ledCheck.isChecked();
        activity.lockOn = lockCheck.isChecked();
        activity.resumeOn = resumeCheck.isChecked();
        // Later checks override earlier ones, so the last checked unit in the order Pa, Bar, mbar,
        // psi, torr, atm decides. If none is checked, the mode falls back to 0.
        int mode = 0; if (unitPa.isChecked()) mode = 0; if (unitBar.isChecked()) mode = 1; if (unitMbar.isChecked()) mode = 2; if (unitPsi.isChecked()) mode = 3; if (unitTorr.isChecked()) mode = 4; if (unitAtm.isChecked()) mode = 5;
          // If no range button is checked, rangeIndex keeps its previous value, and the sample
          // rate line below then reapplies that range's rate.
          if (rangeLow.isChecked()) activity.rangeIndex = 0; if (rangeMid.isChecked()) activity.rangeIndex = 1; if (rangeHigh.isChecked()) activity.rangeIndex = 2;
          // The sample rate follows the range: 120 for low, 50 for mid and 15 for high. For
          // example, choosing the high range sets rangeIndex 2 and sampleRate 15. It is reassigned
          // on every apply, even when the range did not change.
          if (activity.rangeIndex == 0) activity.sampleRate = 120; if (activity.rangeIndex == 1) activity.sampleRate = 50; if (activity.rangeIndex == 2) activity.sampleRate = 15;                
          // applyDetectionMode runs only when the unit changed, and only after the range and
          // sample rate are already stored.
          if (mode != activity.detectionMode) { activity.detectionMode = mode; activity.applyDetectionMode(); }
        // The display is redrawn on every apply, whatever changed.
        activity.refreshDisplay();
      }
  }
