package app.chart;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.keuwl.pressuresensorcounter.MainActivity;

//Listener that applies the check boxes and radio buttons of the settings dialog when its button is clicked
public final class SettingsApplyListener implements DialogInterface.OnClickListener
  { public final CheckBox invertCheck; public final CheckBox vibrateCheck; public final CheckBox keepAwakeCheck; public final CheckBox enabledCheck; public final CheckBox ledCheck; public final CheckBox lockCheck; public final CheckBox resumeCheck; public final RadioButton modeNone; public final RadioButton modeOne; public final RadioButton modeTwo; public final RadioButton modeThree; public final RadioButton modeFour; public final RadioButton modeFive; public final RadioButton rangeLow; public final RadioButton rangeMid; public final RadioButton rangeHigh; public final MainActivity activity;
    
    public SettingsApplyListener(MainActivity activity, CheckBox invertCheck, CheckBox vibrateCheck, CheckBox keepAwakeCheck, CheckBox enabledCheck, CheckBox ledCheck, CheckBox lockCheck,  CheckBox resumeCheck,
                                RadioButton modeNone, RadioButton modeOne, RadioButton modeTwo, RadioButton modeThree, RadioButton modeFour, RadioButton modeFive,
                                RadioButton rangeLow, RadioButton rangeMid, RadioButton rangeHigh)
      { this.activity = activity;
        this.invertCheck = invertCheck; this.vibrateCheck = vibrateCheck; this.keepAwakeCheck = keepAwakeCheck; this.enabledCheck = enabledCheck; this.ledCheck = ledCheck; this.lockCheck = lockCheck; this.resumeCheck = resumeCheck;
        this.modeNone = modeNone; this.modeOne = modeOne; this.modeTwo = modeTwo; this.modeThree = modeThree; this.modeFour = modeFour; this.modeFive = modeFive;
        this.rangeLow = rangeLow; this.rangeMid = rangeMid; this.rangeHigh = rangeHigh;        
      }

    @Override
    public void onClick(DialogInterface dialog1, int id)
      { activity.inverted = invertCheck.isChecked();
        activity.vibrate = vibrateCheck.isChecked();
        activity.keepAwake = keepAwakeCheck.isChecked();
        activity.soundOn = enabledCheck.isChecked();
        activity.ledOn = ledCheck.isChecked();
        activity.lockOn = lockCheck.isChecked();
        activity.resumeOn = resumeCheck.isChecked();
        // The last checked button wins. With none checked, mode is 0.
        int mode = 0; if (modeNone.isChecked()) mode = 0; if (modeOne.isChecked()) mode = 1; if (modeTwo.isChecked()) mode = 2; if (modeThree.isChecked()) mode = 3; if (modeFour.isChecked()) mode = 4; if (modeFive.isChecked()) mode = 5;
          // If no range button is checked, rangeIndex keeps its old value.
          if (rangeLow.isChecked()) activity.rangeIndex = 0; if (rangeMid.isChecked()) activity.rangeIndex = 1; if (rangeHigh.isChecked()) activity.rangeIndex = 2;
          // This must follow the rangeIndex assignment: 0 gives 120, 1 gives 50, 2 gives 15. Any
          // other stored index leaves sampleRate as it was.
          if (activity.rangeIndex == 0) activity.sampleRate = 120; if (activity.rangeIndex == 1) activity.sampleRate = 50; if (activity.rangeIndex == 2) activity.sampleRate = 15;                
          // Reapplied only on a change, so a unchanged mode is not reset.
          if (mode != activity.detectionMode) { activity.detectionMode = mode; activity.applyDetectionMode(); }
        // Runs after every field is written, so the display reflects all of them.
        activity.refreshDisplay();
      }
  }
