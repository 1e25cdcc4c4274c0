/*
 * Turns a click on any of the six unit radio buttons into a detection mode number from 0 to 5 on
 * the activity. It reapplies the mode only when it changed, and refreshes the mode label after
 * every click.
 */
package app.chart;

import android.view.View;
import android.widget.RadioButton;

import com.keuwl.pressuresensorcounter.MainActivity;

// handles clicks on the detection mode radio buttons
public final class DetectionModeListener implements android.view.View.OnClickListener
  { public final MainActivity activity;
    public final RadioButton unitPa;
    public final RadioButton unitBar;
    public final RadioButton unitMbar;
    public final RadioButton unitPsi;
    public final RadioButton unitTorr;
    public final RadioButton unitAtm;

    public DetectionModeListener(MainActivity activity, RadioButton unitPa, RadioButton unitBar, RadioButton unitMbar, RadioButton unitPsi, RadioButton unitTorr, RadioButton unitAtm)
      { this.activity = activity;
          this.unitPa = unitPa;
          this.unitBar = unitBar;
          this.unitMbar = unitMbar;
          this.unitPsi = unitPsi;
          this.unitTorr = unitTorr;
        this.unitAtm = unitAtm;
      }

    /**
     * The checks run in a fixed order and a later checked button overrides an earlier one, so the
     * last checked unit decides. For example, only Psi checked gives 3, and with none checked the
     * mode stays 0.
     */
    public void onClick(View v)
      { int mode = 0; if (unitPa.isChecked()) mode = 0; if (unitBar.isChecked()) mode = 1; if (unitMbar.isChecked()) mode = 2; if (unitPsi.isChecked()) mode = 3; if (unitTorr.isChecked()) mode = 4; if (unitAtm.isChecked()) mode = 5;      
         // Clicking the unit that is already selected skips applyDetectionMode but still updates
         // the label.
         if (mode != activity.detectionMode) { activity.detectionMode = mode; activity.applyDetectionMode(); } 
        activity.updateModeLabel();   
       }
  }
