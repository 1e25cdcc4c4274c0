package app.chart;

import android.content.DialogInterface;

import com.keuwl.pressuresensorcounter.MainActivity;

// Listener for the OnDismiss event of the dialogs.
// Once no dialog is showing any more and the activity is active, the overlay view is prepared if needed and attached.
public final class DialogDismissListener implements DialogInterface.OnDismissListener
 {
    public final int Which; // 0 = dialogOne, 1 = dialogTwo, otherwise dialogThree
    public final MainActivity activity;
    
    public DialogDismissListener(MainActivity activity, int Which)
      { this.Which = Which;
        this.activity = activity;
      }

    @Override
    public void onDismiss(DialogInterface dialog)
      { switch (Which)
          { case 0: activity.dialogOne = false;
                    // The overlay is attached only by the last of the three dialogs to close, and
                    // only while the activity is active.
                    if ((activity.active)&&(!activity.dialogThree)&&(!activity.dialogTwo))
                      { if (!MainActivity.overlayReady) activity.prepareOverlay();
                        // overlayAttached keeps the view from being added twice. If prepareOverlay
                        // leaves overlayReady false, nothing is attached.
                        if ((MainActivity.overlayReady)&&(!MainActivity.overlayAttached)) { MainActivity.overlayContainer.addView(activity.overlayView); MainActivity.overlayAttached=true; }
                      }
                    break;
            case 1: activity.dialogTwo = false;
                    if ((activity.active)&&(!activity.dialogOne)&&(!activity.dialogThree))
                      { if (!MainActivity.overlayReady) activity.prepareOverlay();
                        if ((MainActivity.overlayReady)&&(!MainActivity.overlayAttached)) { MainActivity.overlayContainer.addView(activity.overlayView); MainActivity.overlayAttached=true; }
                      }
                    break;
            // Any Which other than 0 or 1 clears dialogThree.
            default:activity.dialogThree = false;
                    if ((activity.active)&&(!activity.dialogOne)&&(!activity.dialogTwo))
                      { if (!MainActivity.overlayReady) activity.prepareOverlay();
                        if ((MainActivity.overlayReady)&&(!MainActivity.overlayAttached)) { MainActivity.overlayContainer.addView(activity.overlayView); MainActivity.overlayAttached=true; }
                      }
          }
      }
  }
