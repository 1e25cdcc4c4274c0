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
  public final CheckBox resumeCheck; public final CheckBox invertCheck; public final CheckBox vibrateCheck; public final RadioButton rangeMid; public final RadioButton rangeHigh; public final CheckBox keepAwakeCheck; public final CheckBox soundCheck; public final CheckBox ledCheck; public final CheckBox lockCheck; public final RadioButton unitPa;
  
    /**
     * Keeps the activity and the controls that ResetConfirmListener writes on Yes.
     */
    public ResetDialogOpener(MainActivity activity, CheckBox resumeCheck, CheckBox invertCheck, CheckBox vibrateCheck, RadioButton rangeLow, RadioButton rangeMid, RadioButton rangeHigh, CheckBox keepAwakeCheck, CheckBox soundCheck, CheckBox ledCheck, CheckBox lockCheck, RadioButton unitPa)
      { this.activity = activity;
        this.resumeCheck = resumeCheck;
        this.invertCheck = invertCheck;
        this.vibrateCheck = vibrateCheck;
        this.rangeMid = rangeMid;
        this.rangeHigh = rangeHigh;
        this.keepAwakeCheck = keepAwakeCheck;
        this.soundCheck = soundCheck;
        this.ledCheck = ledCheck;
        this.lockCheck = lockCheck;
        this.unitPa = unitPa;
      }

    @Override
    public void onClick(View v)
      { LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent; setView below gives it its place in the dialog.
        View dialogView = inflater.inflate(R.layout.are_you_sure_all, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);           
        alertDialogBuilder.setView(dialogView); // confirm layout inflated above
        // Both buttons share this opener, so they reach the same controls. Action 1 cancels and
        // action 0 resets.
        alertDialogBuilder.setNegativeButton("Cancel", new ResetConfirmListener(this, 1)).setPositiveButton("Yes", new ResetConfirmListener(this, 0));
        AlertDialog sureDialog = alertDialogBuilder.create();
        // The volume keys control the music stream while the dialog is showing.
        sureDialog.setVolumeControlStream(AudioManager.STREAM_MUSIC); // volume keys control the music stream while the dialog shows
        sureDialog.show();
        // getButton only returns the buttons once the dialog has been shown, so this must come
        // after show(). When sound is off, both buttons click silently.
        if (!activity.soundOn) { sureDialog.getButton(DialogInterface.BUTTON_POSITIVE).setSoundEffectsEnabled(false); sureDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setSoundEffectsEnabled(false); }  // turn off clicks
      }
  }
