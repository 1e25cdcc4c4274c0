package app.chart;

import android.view.View;
import android.widget.RadioButton;

import com.keuwl.pressuresensorcounter.MainActivity;

// handles clicks on the detection mode radio buttons
public final class DetectionModeListener implements android.view.View.OnClickListener
  { public final MainActivity activity;
    public final RadioButton modeNone;
    public final RadioButton modeOne;
    public final RadioButton modeTwo;
    public final RadioButton modeThree;
    public final RadioButton modeFour;
    public final RadioButton modeFive;

    public DetectionModeListener(MainActivity activity, RadioButton modeNone, RadioButton modeOne, RadioButton modeTwo, RadioButton modeThree, RadioButton modeFour, RadioButton modeFive)
      { this.activity = activity;
          this.modeNone = modeNone;
          this.modeOne = modeOne;
          this.modeTwo = modeTwo;
          this.modeThree = modeThree;
          this.modeFour = modeFour;
        this.modeFive = modeFive;
      }

    public void onClick(View v)
      { int mode = 0; if (modeNone.isChecked()) mode = 0; if (modeOne.isChecked()) mode = 1; if (modeTwo.isChecked()) mode = 2; if (modeThree.isChecked()) mode = 3; if (modeFour.isChecked()) mode = 4; if (modeFive.isChecked()) mode = 5;      
         // The mode is applied only when it changed, so repeat clicks do not reapply it. The label
         // is refreshed on every click.
         if (mode != activity.detectionMode) { activity.detectionMode = mode; activity.applyDetectionMode(); } 
        activity.updateModeLabel();   
       }
  }
