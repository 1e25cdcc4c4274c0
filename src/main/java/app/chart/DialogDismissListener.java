package app.chart;

import android.content.DialogInterface;

import com.keuwl.pressuresensorcounter.MainActivity;

// Listener for the OnDismiss event of the dialogs.
// Once no dialog is showing any more and the activity is active, the overlay view is prepared if needed and attached.
public final class DialogDismissListener implements DialogInterface.OnDismissListener
 {
    public final int which; // 0 = settings, 1 = about, otherwise the edit dialog
    public final MainActivity activity;
    
    public DialogDismissListener(MainActivity activity, int which)
      { this.which = which;
        this.activity = activity;
      }

    @Override
    public void onDismiss(DialogInterface dialog)
      { switch (which)
          { case 0: activity.settingsOpen = false;
                    // The overlay is attached only by the last of the three dialogs to close, and
                    // only while the activity is active.
                    if ((activity.active)&&(!activity.editOpen)&&(!activity.aboutOpen))
                      { if (!MainActivity.overlayReady) activity.prepareOverlay();
                        // overlayAttached keeps the view from being added twice. If prepareOverlay
                        // leaves overlayReady false, nothing is attached.
                        if ((MainActivity.overlayReady)&&(!MainActivity.overlayAttached)) { MainActivity.overlayContainer.addView(activity.overlayView); MainActivity.overlayAttached=true; }
                      }
                    break;
            case 1: activity.aboutOpen = false;
                    if ((activity.active)&&(!activity.settingsOpen)&&(!activity.editOpen))
                      { if (!MainActivity.overlayReady) activity.prepareOverlay();
                        if ((MainActivity.overlayReady)&&(!MainActivity.overlayAttached)) { MainActivity.overlayContainer.addView(activity.overlayView); MainActivity.overlayAttached=true; }
                      }
                    break;
            // Any which other than 0 or 1 clears editOpen.
            default:activity.editOpen = false;
                    if ((activity.active)&&(!activity.settingsOpen)&&(!activity.aboutOpen))
                      { if (!MainActivity.overlayReady) activity.prepareOverlay();
                        if ((MainActivity.overlayReady)&&(!MainActivity.overlayAttached)) { MainActivity.overlayContainer.addView(activity.overlayView); MainActivity.overlayAttached=true; }
                      }
          }
      }
  }
