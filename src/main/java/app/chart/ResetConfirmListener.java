package app.chart;

import android.content.DialogInterface;

// Listener for the confirm dialog Yes and Cancel buttons.
// The Yes button (action=0) resets all settings in the Settings dialog and related code to defaults.
// The Cancel button (action=1) just cancels the dialog 
public final class ResetConfirmListener implements DialogInterface.OnClickListener
 {
    /**
     * Any value other than 0 behaves as Cancel.
     */
    public final int action; // 0 for Yes, 1 for Cancel
    public final ResetDialogOpener opener; // class containing references to the dialog UI controls 
    
    public ResetConfirmListener(ResetDialogOpener opener, int action)
      { this.action = action;
        this.opener = opener;
      }

    @Override
    public void onClick(DialogInterface dialog, int which)
      { switch (action)
          { case 0: // yes, reset all and apply
                     opener.activity.resumeOn = true; opener.resumeCheck.setChecked(true);
                     opener.activity.inverted = false;
                     opener.invertCheck.setChecked(false);
                     // inverted was set false just above, so vibrateCheck always ends up disabled
                     // here, whatever vibratorPresent is.
                     opener.vibrateCheck.setEnabled(opener.activity.inverted && opener.activity.vibratorPresent);
                     opener.activity.vibrate = false; opener.vibrateCheck.setChecked(false);
                     // rangeIndex 1 goes with sampleRate 50, the same pairing
                     // SettingsApplyListener uses (0 gives 120, 1 gives 50, 2 gives 15).
                     opener.activity.rangeIndex = 1; opener.activity.sampleRate = 50;
                       opener.rangeMid.setChecked(true); if (opener.activity.rangeIndex == 2) opener.rangeHigh.setChecked(true);
                     // The field and the checkbox are written only when keepAwake is currently
                     // off.
                     if (!opener.activity.keepAwake) { opener.activity.keepAwake = true; opener.keepAwakeCheck.setChecked(true); }
                     opener.activity.soundOn = true; opener.soundCheck.setChecked(true); opener.resumeCheck.setEnabled(opener.activity.soundOn);
                     opener.activity.ledOn = true; opener.activity.lockOn = false; opener.ledCheck.setChecked(true); opener.lockCheck.setChecked(false);
                     opener.activity.displayMin = 200; opener.activity.displayMax = 200;
                     // applyDetectionMode must follow the assignment so that mode 0 takes effect.
                     // Here it is always called, even if the mode was already 0.
                     opener.activity.detectionMode = 0; opener.activity.applyDetectionMode(); opener.unitPa.setChecked(true);
                     opener.activity.lastCountTime = 0; opener.activity.countRising = true; opener.activity.detectionLevel = 100000; opener.activity.recountDelay = 0;
                     // Runs last, after the count timing, direction, level and delay have been set
                     // back.
                     opener.activity.resetCount();
                   break;
            default: // abort, just kill the dialog
                     dialog.cancel();
          }                                                
      }   
  }
