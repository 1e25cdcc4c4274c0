/*
 * Opens one of two links from the about dialog through a view intent, tinting the tapped text
 * first. A which value of 0 picks the market link and any other value picks the privacy page.
 */
package app.chart;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.keuwl.pressuresensorcounter.MainActivity;

// Listener for the about dialog links
public final class LinkClickListener implements View.OnClickListener
 {
    public final int which; // 0 = MARKET, otherwise privacy policy
    public final MainActivity activity;
    public final TextView linkView;
    
    public LinkClickListener(MainActivity activity, TextView linkView, int which) { this.which = which; this.activity = activity; this.linkView = linkView; }    
    
    @Override
    public void onClick(View v)
      { switch (which)
         { case 0: linkView.setTextColor(Color.rgb(120,100,220)); // open market link, falling back to the web page
                   // The market link is tried only when marketAvailable is set. If no app handles
                   // it, the web page is tried, and if that also fails the tap does nothing more.
                   // When marketAvailable is false the tap only recolours the text.
                   if (activity.marketAvailable) { Intent i = new Intent(Intent.ACTION_VIEW); i.setData(Uri.parse("market://search?q=pub:samplepublisher")); 
                        try { activity.startActivity(i); } 
                        catch (ActivityNotFoundException e1)
                              { try { activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.publisher.example/apps.html"))); }
                                catch (ActivityNotFoundException e2) { }
                              }
                      }
                    break;      
           default: linkView.setTextColor(Color.rgb(120,100,220)); // privacy link
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.publisher.example/privacy_policy/b/061pp2.html"));
                    // If no app can open the page, the exception is swallowed and only the colour
                    // change remains.
                    try { activity.startActivity(i); } 
                      catch (ActivityNotFoundException e) { }
         }
      }
 }
