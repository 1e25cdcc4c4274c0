/*
 * Mirrors the keep screen on checkbox into the activity's keepAwake flag and sets or clears the
 * window's keep screen on flag to match.
 */
package app.chart;

import android.view.WindowManager;
import android.widget.CompoundButton;

import com.keuwl.pressuresensorcounter.MainActivity;

// handles keep screen on option on-off setting
public final class KeepScreenOnListener implements CompoundButton.OnCheckedChangeListener
  { public final MainActivity activity;

    public KeepScreenOnListener(MainActivity activity){ this.activity = activity; }
   
    public void onCheckedChanged(CompoundButton checkbox,  boolean isChecked)
      { activity.keepAwake = isChecked;
        // The window flag changes as soon as the box is toggled, not when a dialog button is
        // pressed.
        if (activity.keepAwake) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
          else activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
       }
    
  }
