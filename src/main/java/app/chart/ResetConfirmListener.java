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
    public final ResetDialogOpener RDO; // class containing references to the dialog UI controls 
    
    public ResetConfirmListener(ResetDialogOpener RDO, int action)
      { this.action = action;
        this.RDO = RDO;
      }

    @Override
    public void onClick(DialogInterface dialog, int which)
      { switch (action)
          { case 0: // yes, reset all and apply
                     RDO.activity.resumeOn = true; RDO.autoCheck.setChecked(true);
                     RDO.activity.inverted = false;
                     RDO.soundCheck.setChecked(false);
                     // inverted was set false just above, so lightCheck always ends up disabled
                     // here, whatever invertAllowed is.
                     RDO.lightCheck.setEnabled(RDO.activity.inverted && RDO.activity.invertAllowed);
                     RDO.activity.vibrate = false; RDO.lightCheck.setChecked(false);
                     // rangeIndex 1 goes with sampleRate 50, the same pairing
                     // SettingsApplyListener uses (0 gives 120, 1 gives 50, 2 gives 15).
                     RDO.activity.rangeIndex = 1; RDO.activity.sampleRate = 50;
                       RDO.modeOne.setChecked(true); if (RDO.activity.rangeIndex == 2) RDO.modeTwo.setChecked(true);
                     // The field and the checkbox are written only when keepAwake is currently
                     // off.
                     if (!RDO.activity.keepAwake) { RDO.activity.keepAwake = true; RDO.keepAwakeCheck.setChecked(true); }
                     RDO.activity.soundOn = true; RDO.enableCheck.setChecked(true); RDO.autoCheck.setEnabled(RDO.activity.soundOn);
                     RDO.activity.ledOn = true; RDO.activity.lockOn = false; RDO.modeThree.setChecked(true); RDO.soundOffCheck.setChecked(false);
                     RDO.activity.displayMin = 200; RDO.activity.displayMax = 200;
                     // applyDetectionMode must follow the assignment so that mode 0 takes effect.
                     // Here it is always called, even if the mode was already 0.
                     RDO.activity.detectionMode = 0; RDO.activity.applyDetectionMode(); RDO.modeFour.setChecked(true);
                     RDO.activity.lastCountTime = 0; RDO.activity.countRising = true; RDO.activity.detectionLevel = 100000; RDO.activity.recountDelay = 0;
                     // Runs last, after the count timing, direction, level and delay have been set
                     // back.
                     RDO.activity.resetCount();
                   break;
            default: // abort, just kill the dialog
                     dialog.cancel();
          }                                                
      }   
  }
