package app.chart;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.keuwl.pressuresensorcounter.MainActivity;

// listener for the inverted setting
public final class ToggleEnableListener implements CompoundButton.OnCheckedChangeListener
  { public final MainActivity activity;
    public final CheckBox vibrateCheck;
    
    public ToggleEnableListener(MainActivity activity, CheckBox vibrateCheck) { this.activity = activity; this.vibrateCheck = vibrateCheck; }

    /**
     * Writes inverted as soon as the box is toggled, without waiting for any dialog button. The
     * dependent box is re-evaluated each time.
     */
    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean isChecked)
      { activity.inverted = isChecked; vibrateCheck.setEnabled(activity.inverted && activity.vibratorPresent); // the vibrate box is only usable when inverted and the device can vibrate
      }
  }
