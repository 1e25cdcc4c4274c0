package app.chart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.keuwl.pressuresensorcounter.MainActivity;
import com.keuwl.pressuresensorcounter.R;

// Listener for the reset setting button onClick event
// Holds references to the activity and the UI controls that are updated when the reset is confirmed.
public final class ResetDialogOpener implements View.OnClickListener
 {
  //references to other code and controls that will be updated for the reset
  public final MainActivity activity;
  public final CheckBox autoCheck; public final CheckBox soundCheck; public final CheckBox lightCheck; public final RadioButton modeOne; public final RadioButton modeTwo; public final CheckBox keepAwakeCheck; public final CheckBox enableCheck; public final CheckBox modeThree; public final CheckBox soundOffCheck; public final RadioButton modeFour;
  
    /**
     * Keeps the activity and the controls that ResetConfirmListener writes on Yes.
     */
    public ResetDialogOpener(MainActivity activity, CheckBox autoCheck, CheckBox soundCheck, CheckBox lightCheck, RadioButton modeZero, RadioButton modeOne, RadioButton modeTwo, CheckBox keepAwakeCheck, CheckBox enableCheck, CheckBox modeThree, CheckBox soundOffCheck, RadioButton modeFour)
      { this.activity = activity;
        this.autoCheck = autoCheck;
        this.soundCheck = soundCheck;
        this.lightCheck = lightCheck;
        this.modeOne = modeOne;
        this.modeTwo = modeTwo;
        this.keepAwakeCheck = keepAwakeCheck;
        this.enableCheck = enableCheck;
        this.modeThree = modeThree;
        this.soundOffCheck = soundOffCheck;
        this.modeFour = modeFour;
      }

    @Override
    public void onClick(View v)
      { LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent; setView below gives it its place in the dialog.
        View DialogView = inflater.inflate(R.layout.are_you_sure_all, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);           
        alertDialogBuilder.setView(DialogView); // confirm layout inflated above
        // Both buttons share this opener, so they reach the same controls. Action 1 cancels and
        // action 0 resets.
        alertDialogBuilder.setNegativeButton("Cancel", new ResetConfirmListener(this, 1)).setPositiveButton("Yes", new ResetConfirmListener(this, 0));
        AlertDialog SureDialog = alertDialogBuilder.create();
        // The volume keys control the music stream while the dialog is showing.
        SureDialog.setVolumeControlStream(AudioManager.STREAM_MUSIC); // volume keys control the music stream while the dialog shows
        SureDialog.show();
        // getButton only returns the buttons once the dialog has been shown, so this must come
        // after show(). When counting is disabled, both buttons click silently.
        if (!activity.soundOn) { SureDialog.getButton(DialogInterface.BUTTON_POSITIVE).setSoundEffectsEnabled(false); SureDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setSoundEffectsEnabled(false); }  // turn off clicks
      }
  }
