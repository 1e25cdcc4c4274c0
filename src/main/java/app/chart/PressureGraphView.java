package app.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.keuwl.pressuresensorcounter.MainActivity;

import java.util.Locale;

public final class PressureGraphView extends SurfaceView implements Runnable {
    public final MainActivity activity;

    public final SurfaceHolder holder;
    public Thread thread = null;
    public boolean running = false;

    public PressureGraphView(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
        holder = getHolder();
    }

    /**
     * The render loop runs until running is false. It redraws the intro or the main screen each
     * pass, skipping passes with no valid surface or no canvas.
     */
    @Override
    public final void run() {
        //CanvasSurfaceView Loop
        while (running) {
            //if the surface is not valid, continue
            if (!holder.getSurface().isValid()) {
                continue;
            }
            //present time
            activity.frameStartTime = System.currentTimeMillis();
            //short pause between frames
            if (activity.frameStartTime - activity.lastFrameStartTime < 10) {

                try {
                    // When the previous frame started less than 10 ms ago, a 10 ms pause sets a gap
                    // between frames. frameStartTime is read again afterwards so the frame time includes the pause.
                    Thread.sleep(10L);
                } catch (InterruptedException e) {

                }
                activity.frameStartTime = System.currentTimeMillis();
            }

            if(activity.introShowing){//intro sequence, if active frame
                Paint loadingTextPaint = new Paint();
                loadingTextPaint.setColor(Color.argb( 255, 250, 250,250 ) );
                loadingTextPaint.setTextSize(0.07F*Math.min(activity.screenWidth, activity.screenHeight));
                loadingTextPaint.setStrokeWidth(2);

                Paint ringPaint = new Paint();
                ringPaint.setColor(Color.argb( 255, 174, 157, 100 ) );
                ringPaint.setStrokeWidth(5);

                Paint titleTextPaint = new Paint();
                titleTextPaint.setColor(Color.argb(   255,220, 220, 220 ) );
                titleTextPaint.setTextSize(0.055F*Math.min(activity.screenWidth, activity.screenHeight));
                titleTextPaint.setStrokeWidth(1);
                titleTextPaint.setStyle(Paint.Style.FILL_AND_STROKE );

                // The intro path locks its own canvas and returns to the top of the loop
                // afterwards.
                activity.canvas = holder.lockCanvas();

                if(activity.canvas != null){//lockCanvas can return null

                    // IMPORTANT clears screen to background color
                    activity.canvas.drawRGB(0, 0, 0);

                    //-------loading spiral-----------------------//

                    if(activity.splashReady){
                        activity.canvas.drawBitmap(activity.splashBitmap, activity.splashX, activity.splashY, null);
                    }

                    //sweep angle, limited by progress and by intro time
                    float sweepAngle = activity.loadProgress*360.0F/ activity.loadSteps;

                    // Elapsed intro time as an angle, where minIntroTime ms equals a full 360 degrees. For
                    // example, 500 ms into a minIntroTime of 2000 gives 90.
                    float timeAngle = ((activity.frameStartTime - activity.introStartTime)* 360.0F) / activity.minIntroTime;


                    // The sweep is the smaller of the progress angle and the time angle, so the
                    // ring never runs ahead of either. For example, with loadProgress=3 and loadSteps=6 the
                    // progress angle is 180; with a time angle of 90 the sweep is 90.
                    if(timeAngle < sweepAngle){
                        sweepAngle = timeAngle;
                    }
                    // Once both angles pass a full turn the sweep is held at 360, so at most 360
                    // radial lines are drawn.
                    if(sweepAngle > 360.0F){
                        sweepAngle = 360.0F;
                    }
                    for(float d=0; d<sweepAngle; d=d+1.0F){// one radial line per degree
                        float alpha = 50.0F+((150.0F*d)/360.0F);

                        //brighter segment once the sweep passes 120 degrees
                        if( (sweepAngle > 120.0F) && d < 1.5F*(sweepAngle - 120.0F)){
                            // Alpha runs 50..200 in the normal part and 104..254, up to 255, in
                            // the bright part. With a 200 degree sweep, degrees below 120 (1.5*80)
                            // are bright.
                            alpha = 104.0F+((150.0F*d)/360.0F);
                        }

                        ringPaint.setAlpha((int) (alpha));

                        double ringRadius = 0.2F*Math.min(activity.screenWidth, activity.screenHeight);

                        float radians = (float) (d/180.0F * Math.PI);

                        float dX = (float) (Math.cos(radians) * ringRadius);
                        float dY = (float) (Math.sin(radians) * ringRadius);
                        //ring segment drawn as a radial line
                        activity.canvas.drawLine(activity.screenWidth*0.5F + dX, activity.screenHeight*0.70F + dY, 0.7F*dX + activity.screenWidth*0.5F,  0.7F*dY + activity.screenHeight*0.7F, ringPaint);
                    }

                    //------------------------------------------//

                    float loadingHalfWidth = loadingTextPaint.measureText("Loading") * 0.5F;
                    activity.canvas.drawText("Loading",   activity.screenWidth*0.50F - loadingHalfWidth , activity.screenHeight*0.685F + Math.min(activity.screenWidth, activity.screenHeight)*0.04F, loadingTextPaint);

                    //Text big
                    float titleHalfWidth = titleTextPaint.measureText("Pressure Sensor Counter")*0.5F;
                    activity.canvas.drawText("Pressure Sensor Counter", activity.screenWidth*0.5F - titleHalfWidth, activity.screenHeight*0.1F + Math.min(activity.screenWidth, activity.screenHeight)*0.04F, titleTextPaint);


                    // The intro ends only when minIntroTime ms have passed and resourcesLoaded is set. If resourcesLoaded stays false
                    // the intro keeps drawing at a full ring.
                    if( activity.frameStartTime - activity.introStartTime > activity.minIntroTime  && activity.resourcesLoaded){
                        //intro shown long enough, leave the intro
                        activity.introShowing = false;
                    }
                    holder.unlockCanvasAndPost(activity.canvas); // Unlock the canvas and reveal the graphics on the surface


                }
                // The frame above is already posted, or the canvas was null, so the main drawing
                // is skipped for this pass.
                continue;//go to the top of the while statement and check if the while conditions have changed
            }
            //lock the canvas before drawing
            activity.canvas = holder.lockCanvas();
            if (activity.canvas == null) {
                continue;//lockCanvas can return null; try again
            }
            // IMPORTANT! clears the screen before drawing the frame
            activity.canvas.drawRGB(0, 0, 0);

            //-----------------------basic stuff----------------------//
            {

                //background image
                activity.canvas.drawBitmap(activity.backgroundBitmap, activity.areaLeft, activity.areaTop, null);

                //----------------------elapsed time -----------------------
                if(!activity.updatesPaused){//the timer is not updated while updatesPaused is set
                    // Elapsed seconds exclude pausedTime. While updatesPaused is set elapsedSeconds keeps its last value, so the
                    // display holds still.
                    activity.elapsedSeconds = (System.currentTimeMillis() - activity.elapsedStartTime - activity.pausedTime)*0.001F;
                }
                String elapsedText;

                // Below 20 s one decimal is shown. From 20 s up the value is floored to whole
                // seconds, so 125.7 shows as "125 s".
                if( activity.elapsedSeconds < 20){
                    elapsedText = "  "+ String.format(Locale.getDefault(),  "%.1f", activity.elapsedSeconds)+" s";
                }else{
                    elapsedText = "  "+String.valueOf((int)Math.floor(activity.elapsedSeconds))+" s";
                }

                // The label and the value use different paints. Half of their combined width is
                // taken so the pair is centered on titleX, and the value starts one full label width
                // after the label.
                float elapsedHalfWidth = activity.titlePaint.measureText("Elapsed time = ")*0.5F;// position used to center text
                elapsedHalfWidth = activity.subtitlePaint.measureText(elapsedText )*0.5F + elapsedHalfWidth;
                float elapsedLabelWidth = activity.titlePaint.measureText("Elapsed time = ");//the length of the label drawn with the other paint
                activity.canvas.drawText("Elapsed time = ", activity.titleX - elapsedHalfWidth, activity.titleY , activity.titlePaint );
                activity.canvas.drawText(elapsedText, activity.titleX- elapsedHalfWidth+elapsedLabelWidth, activity.titleY , activity.subtitlePaint );

                //--------------------------graph --------------------------
                if( activity.sensorPresent){
                    drawGraph();
                }

                //--------------------------digital readout-------------------------

                String unitText = "";
                if(activity.detectionMode==0) unitText = " Pa";
                if(activity.detectionMode==1) unitText = " Bar";
                if(activity.detectionMode==2) unitText = " mbar";
                if(activity.detectionMode==3) unitText = " psi";
                if(activity.detectionMode==4) unitText = " Torr";
                if(activity.detectionMode==5) unitText = " atm";


                String pressureText = "";
                // The stored value is scaled by levelScale before formatting. The decimals differ per
                // unit, and a detectionMode outside 0..5 leaves the string empty.
                if(activity.detectionMode==0) pressureText = String.format(Locale.US,   "%.2f", activity.pressure*MainActivity.levelScale);
                if(activity.detectionMode==1) pressureText = String.format(Locale.US,   "%.6f", activity.pressure*MainActivity.levelScale);
                if(activity.detectionMode==2) pressureText = String.format(Locale.US,   "%.3f", activity.pressure*MainActivity.levelScale);
                if(activity.detectionMode==3) pressureText = String.format(Locale.US,   "%.5f", activity.pressure*MainActivity.levelScale);
                if(activity.detectionMode==4) pressureText = String.format(Locale.US,   "%.3f", activity.pressure*MainActivity.levelScale);
                if(activity.detectionMode==5) pressureText = String.format(Locale.US,   "%.6f", activity.pressure*MainActivity.levelScale);

                float pressureHalfWidth =  activity.headingPaint.measureText(unitText)+activity.headingPaint.measureText("Pressure = ")+ activity.headingHighlightPaint.measureText(pressureText);
                pressureHalfWidth = pressureHalfWidth*0.5F;

                activity.canvas.drawText("Pressure = ", activity.headingX - pressureHalfWidth, activity.headingY, activity.headingPaint);
                activity.canvas.drawText(pressureText, activity.headingX-pressureHalfWidth+activity.headingPaint.measureText("Pressure = "), activity.headingY, activity.headingHighlightPaint);
                activity.canvas.drawText(unitText, activity.headingX-pressureHalfWidth+activity.headingPaint.measureText("Pressure = ")+activity.headingHighlightPaint.measureText(pressureText), activity.headingY, activity.headingPaint);

                //////-----------------------------counter digits, right to left--------------------------------
                long remaining = activity.count;
                int digit = 0;
                float digitX = activity.digitsX;
                float digitY = activity.digitsY;

                // Eight digit slots are filled right to left. digitX moves left by digitWidth before each draw.
                // Only the lowest eight digits of count can appear.
                for (int i=0; i<8;i++){
                    digitX = digitX - activity.digitWidth;
                    digit = -1;//-1 is blank, [0-9] is the needed image
                    // A zero count shows a single "0" in the rightmost slot. Once the higher
                    // digits run out, the slots are drawn with the blank image.
                    if(remaining == 0){
                        if(i==0){
                            digit = 0;
                        }
                    }else{
                        // Subtracting the digit first makes the division exact. For example, 407
                        // gives 7, then 40 gives 0, then 4 gives 4, then blanks.
                        digit = (int)(remaining%10);
                        remaining = remaining - digit;
                        if( remaining!=0){
                            remaining = remaining/10;
                        }
                    }

                    if(digit == -1){
                        activity.canvas.drawBitmap(activity.digitBlankBitmap,digitX , digitY, null);
                    }else if(digit == 0){
                        activity.canvas.drawBitmap(activity.digit0Bitmap,digitX , digitY, null);
                    }else if(digit == 1){
                        activity.canvas.drawBitmap(activity.digit1Bitmap,digitX , digitY, null);
                    }else if(digit == 2){
                        activity.canvas.drawBitmap(activity.digit2Bitmap,digitX , digitY, null);
                    }else if(digit == 3){
                        activity.canvas.drawBitmap(activity.digit3Bitmap,digitX , digitY, null);
                    }else if(digit == 4){
                        activity.canvas.drawBitmap(activity.digit4Bitmap,digitX , digitY, null);
                    }else if(digit == 5){
                        activity.canvas.drawBitmap(activity.digit5Bitmap,digitX , digitY, null);
                    }else if(digit == 6){
                        activity.canvas.drawBitmap(activity.digit6Bitmap,digitX , digitY, null);
                    }else if(digit == 7){
                        activity.canvas.drawBitmap(activity.digit7Bitmap,digitX , digitY, null);
                    }else if(digit == 8){
                        activity.canvas.drawBitmap(activity.digit8Bitmap,digitX , digitY, null);
                    }else if(digit == 9){
                        activity.canvas.drawBitmap(activity.digit9Bitmap,digitX , digitY, null);
                    }

                }
            }

            //--------------------buttons------------
            //a pressed button keeps its pressed image for a short time

            if(activity.settingsPressed){
                activity.canvas.drawBitmap(activity.settingsHighlightBitmap, activity.settingsButtonX, activity.settingsButtonY, null);
                // The pressed image stays for 1250 ms after settingsPressTime, then the normal image returns on a
                // later frame.
                if(System.currentTimeMillis() - activity.settingsPressTime > 1250){
                    activity.settingsPressed = false;
                }
            }else{
                activity.canvas.drawBitmap(activity.settingsBitmap, activity.settingsButtonX, activity.settingsButtonY, null);
            }

            if(activity.infoPressed){
                activity.canvas.drawBitmap(activity.infoHighlightBitmap, activity.infoButtonX, activity.infoButtonY, null);
                if(System.currentTimeMillis() -activity.infoPressTime > 1250){
                    activity.infoPressed = false;
                }
            }else{
                activity.canvas.drawBitmap(activity.infoBitmap, activity.infoButtonX, activity.infoButtonY, null);
            }

            if(activity.zeroPressed){
                activity.canvas.drawBitmap(activity.zeroHighlightBitmap, activity.zeroButtonX, activity.zeroButtonY, null);
                if(System.currentTimeMillis() -activity.zeroPressTime > 250){
                    activity.zeroPressed = false;
                }
            }else{
                activity.canvas.drawBitmap(activity.zeroBitmap, activity.zeroButtonX, activity.zeroButtonY, null);
            }

            if(activity.updatesPaused){
                activity.canvas.drawBitmap(activity.pauseHighlightBitmap, activity.pauseButtonX, activity.pauseButtonY, null);
            }else{
                activity.canvas.drawBitmap(activity.pauseBitmap, activity.pauseButtonX, activity.pauseButtonY, null);
            }

            /////////////////////////   graph item buttons//////////////
            //level down button, greyed out at the lower limit
            if(activity.decreasePressed){
                activity.canvas.drawBitmap(activity.leftHighlightBitmap, activity.decreaseButtonX, activity.decreaseButtonY, null);
                if(System.currentTimeMillis() -activity.decreasePressTime > 250){
                    activity.decreasePressed = false;
                }
            }else{

                // Drawn through overlayPaint when detectionLevel is at or below 0, matching the lower limit of the
                // pressure line.
                if(activity. detectionLevel <= 0.0F){
                    activity.canvas.drawBitmap(activity.leftBitmap, activity.decreaseButtonX, activity.decreaseButtonY, activity.overlayPaint);
                }else{
                    activity.canvas.drawBitmap(activity.leftBitmap, activity.decreaseButtonX, activity.decreaseButtonY, null);
                }

            }
            //level up button, greyed out at the upper limit
            if(activity.increasePressed){
                activity.canvas.drawBitmap(activity.rightHighlightBitmap, activity.increaseButtonX, activity.increaseButtonY, null);
                if(System.currentTimeMillis() -activity.increasePressTime > 250){
                    activity.increasePressed = false;
                }
            }else{

                // Drawn through overlayPaint when detectionLevel reaches 1E7, the same limit that the graph range is
                // clamped to.
                if(activity. detectionLevel >= 10000000.0F){
                    activity.canvas.drawBitmap(activity.rightBitmap,  activity.increaseButtonX, activity.increaseButtonY, activity.overlayPaint);
                }else{
                    activity.canvas.drawBitmap(activity.rightBitmap, activity.increaseButtonX, activity.increaseButtonY, null);
                }

            }
            if(activity.editPressed){
                activity.canvas.drawBitmap(activity.editHighlightBitmap, activity.editButtonX, activity.editButtonY, null);
                if(System.currentTimeMillis() -activity.editPressTime > 450){
                    activity.editPressed = false;
                }
            }else{
                activity.canvas.drawBitmap(activity.editBitmap, activity.editButtonX, activity.editButtonY, null);
            }
            //time down button, greyed out at the lower limit
            if(activity.leftPressed){
                activity.canvas.drawBitmap(activity.leftHighlightBitmap, activity.leftButtonX, activity.leftButtonY, null);
                if(System.currentTimeMillis() -activity.leftPressTime > 250){
                    activity.leftPressed = false;
                }
            }else{
                if(activity. recountDelay <= 0){
                    activity.canvas.drawBitmap(activity.leftBitmap, activity.leftButtonX, activity.leftButtonY, activity.overlayPaint);
                }else{
                    activity.canvas.drawBitmap(activity.leftBitmap, activity.leftButtonX, activity.leftButtonY, null);
                }

            }
            //time up button, greyed out at the upper limit
            if(activity.rightPressed){
                activity.canvas.drawBitmap(activity.rightHighlightBitmap, activity.rightButtonX, activity.rightButtonY, null);
                if(System.currentTimeMillis() -activity.rightPressTime > 250){
                    activity.rightPressed = false;
                }
            }else{
                // Drawn through overlayPaint once recountDelay reaches maxRecountTime.
                if(activity. recountDelay >=  activity. maxRecountTime){
                    activity.canvas.drawBitmap(activity.rightBitmap, activity.rightButtonX, activity.rightButtonY, activity.overlayPaint);
                }else{
                    activity.canvas.drawBitmap(activity.rightBitmap, activity.rightButtonX, activity.rightButtonY, null);
                }
            }

            if(activity.countRising){
                activity.canvas.drawBitmap(activity.riseHighlightBitmap, activity.riseButtonX, activity.riseButtonY, null);
                activity.canvas.drawBitmap(activity.fallBitmap, activity.fallButtonX, activity.fallButtonY, null);
            }else{
                activity.canvas.drawBitmap(activity.riseBitmap, activity.riseButtonX, activity.riseButtonY, null);
                activity.canvas.drawBitmap(activity.fallHighlightBitmap, activity.fallButtonX, activity.fallButtonY, null);
            }
            // ----------------- dynamic text------------
            //the pressure value detectionLevel in the selected units
            String levelText = "";

            if(activity.detectionMode==0) levelText = String.format(Locale.US
                    ,"%.1f",  activity.detectionLevel *MainActivity.levelScale ) + " Pa";
            if(activity.detectionMode==1) levelText = String.format(Locale.US
                    ,"%.5f",  activity.detectionLevel *MainActivity.levelScale ) + " Bar";
            if(activity.detectionMode==2) levelText = String.format(Locale.US
                    ,"%.2f",  activity.detectionLevel *MainActivity.levelScale ) + " mbar";
            if(activity.detectionMode==3) levelText = String.format(Locale.US
                    ,"%.4f",  activity.detectionLevel *MainActivity.levelScale ) + " psi";
            if(activity.detectionMode==4) levelText = String.format(Locale.US
                    ,"%.2f",  activity.detectionLevel *MainActivity.levelScale ) + " Torr";
            if(activity.detectionMode==5) levelText = String.format(Locale.US
                    ,"%.5f",  activity.detectionLevel *MainActivity.levelScale ) + " atm";

            float textHalfWidth = activity.labelPaint.measureText(levelText)*0.5F;//make the position centered
            activity.canvas.drawText(levelText, activity.noteX-textHalfWidth, activity.noteY , activity.labelPaint );

            //now draw the time scale
            String recountText;
            // recountDelay is in milliseconds. From 100 s up one decimal is shown, below that two, so 2500
            // shows as "2.50 s".
            if(activity.recountDelay >= 100000){
                recountText = String.format(Locale.getDefault(),  "%.1f", activity.recountDelay/1000.0F ) + " s";
            }else{
                recountText = String.format(Locale.getDefault(),  "%.2f", activity.recountDelay/1000.0F ) + " s";
            }
            textHalfWidth = activity.labelPaint.measureText(recountText)*0.5F;//make the position centered
            activity.canvas.drawText(recountText, activity.statusX-textHalfWidth, activity.statusY , activity.labelPaint );

            if(!activity.sensorPresent){
                // Create a new paint for the text
                Paint textPaint = new Paint();
                textPaint.setColor(Color.rgb(200, 200, 200));
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                textPaint.setTextSize(activity.areaHeight*0.028F);
                textPaint.setTextAlign(Paint.Align.CENTER);
                activity.canvas.drawText("No Pressure Sensor Detected!", activity.areaLeft + activity.areaWidth*0.5F, activity.areaTop + activity.areaHeight*0.5F, textPaint);
            }
            //----------------------------------------


            activity.lastFrameStartTime = activity.frameStartTime;//save the time you started drawing the  most recent frame
            // Unlock the canvas and reveal the graphics on the surface
            holder.unlockCanvasAndPost(activity.canvas);
        }
    }

    //draws the pressure graph: axis labels, grid, current value line and the recorded samples
    public final void drawGraph(){

        // writeIndex and samplesStored are read once here, so a sample added while this method runs does not move the
        // walk below.
        int writeIndex = activity.writeIndex;//write position in the sample ring buffers
        long samplesStored = activity.samplesStored;//number of recorded samples

        // drawingGraph is cleared at the end even when hasSamples is false, so it is set only while the graph body
        // runs.
        if(activity.hasSamples){
            activity.drawingGraph = true;//set while the graph is being drawn

            activity.plotTop = activity.chartTop;
            activity.plotHeight = activity.chartHeight;

            float verticalZoom=1.0F;//vertical zoom
            float verticalShift=0.0F;//vertical shift
            float timeZoom=1.0F;//time zoom
            float timeShift=0.0F;//time shift
            // touch zoom and shift
            if(samplesStored>1) {
                // Zoom and shift are applied only once more than one sample exists.
                if(activity.pointersDown == 2){
                    //zoom from the ratio of the touch point separations (in pixels)
                    float currentGapY = Math.abs(activity.touchY1 - activity.touchY0);
                    // Each separation is floored at 20 px (30 px for the time pair). A tiny or
                    // zero gap therefore cannot give a huge ratio or divide by zero.
                    float currentSpanY=currentGapY<20?20:currentGapY;
                    float startGapY = Math.abs(activity.downY1 - activity.downY0);
                    float startSpanY=startGapY<20?20:startGapY;
                    // The half-range is multiplied by this ratio. For example, 200/100 gives 2.0,
                    // which doubles the shown pressure range.
                    verticalZoom = currentSpanY/startSpanY;

                    float currentGapX = Math.abs(activity.touchX1 - activity.touchX0);
                    float currentSpanX=currentGapX<30?30:currentGapX;
                    float startGapX = Math.abs(activity.downX1 - activity.downX0);
                    float startSpanX=startGapX<30?30:startGapX;

                    timeZoom = currentSpanX/startSpanX;

                }
                if(activity.pointersDown == 1){
                    //shift by the moved distance relative to the graph size
                    verticalShift = (activity.downY0 - activity.touchY0)/ activity.plotHeight;
                    timeShift = (activity.downX0 - activity.touchX0)/ activity.chartWidth;
                }
            }

            // samplesAcross is the number of samples across the graph width, clamped below to 10..2000. For
            // example, settledSamplesAcross=500 with timeZoom=1.5 gives 750.
            activity.samplesAcross = (int)(timeZoom*activity.settledSamplesAcross);

            // The upper bound of 2000 keeps a zoomed-out view within a bounded number of segments
            // per frame.
            if( activity.samplesAcross > 2000) activity.samplesAcross = 2000;//to limit
            if( activity.samplesAcross < 10) activity.samplesAcross = 10;//to limit


            // scrollBack counts samples back from the newest one. It is only used while updatesPaused is set;
            // otherwise the view follows the newest sample.
            if( activity.updatesPaused ) {
                activity.scrollBack = activity.settledScrollBack + (int) (timeShift*activity.samplesAcross);
                //but not too much
                if(activity.scrollBack+activity.samplesAcross>samplesStored){
                    activity.scrollBack =  (int)(samplesStored-activity.samplesAcross);
                }
                // The window must also stay inside the 10000-entry ring, or it would wrap onto the
                // newest samples.
                if(activity.scrollBack+activity.samplesAcross>MainActivity.RING){
                    activity.scrollBack =  MainActivity.RING-activity.samplesAcross;
                }
                if(activity.scrollBack<0){
                    activity.scrollBack = 0;
                }
            }else{
                // The stored offset settledScrollBack is reset too, so a later pause starts again from the newest
                // sample.
                activity.scrollBack = 0;
                activity.settledScrollBack = 0;
            }

            // The number of samples drawn is the smaller of samplesAcross, the ring size and the recorded
            // count.
            int samplesDrawn 	= activity.samplesAcross;
            if(samplesDrawn >MainActivity.RING) samplesDrawn = MainActivity.RING;
            if(samplesStored<samplesDrawn) samplesDrawn = (int)samplesStored;


            // Horizontal pixels per sample. For example, chartWidth=600 and samplesAcross=300 give 2 px.
            float sampleSpacing = activity.chartWidth/activity.samplesAcross;
            float plotBottom			= activity.plotTop+activity.plotHeight;//y anchor bottom of last data

            //figure out the pressure range to show
            if(samplesStored > 0){
                if(activity.autoscale && !activity.updatesPaused){
                    //autoscale to the samples in view
                    int scanIndex = writeIndex - 1 - activity.scrollBack;
                    // The newest sample sits at writeIndex-1 and the ring wraps at 10000. For example,
                    // writeIndex=3 and scrollBack=5 give -3, which becomes 9997.
                    if(scanIndex < 0){
                        scanIndex = scanIndex + MainActivity.RING;
                    }
                    // Min and max start from the first sample in view, so an empty view cannot
                    // leave stale limits. That sample is also compared again inside the loop.
                    activity.dataLow = activity.dataHigh = activity.scaleSamples[scanIndex];
                    for(int i=0; i<samplesDrawn; i++){
                        float value = activity.scaleSamples[scanIndex];
                        if(value < activity.dataLow) activity.dataLow = value;
                        if(value > activity.dataHigh) activity.dataHigh = value;
                        scanIndex = scanIndex - 1;
                        if(scanIndex < 0){
                            scanIndex = scanIndex + MainActivity.RING;
                        }
                    }
                    //keep a range of at least 10
                    float spread = activity.dataHigh - activity.dataLow;
                    // A spread under 10 is padded equally on both sides. For example, 100..104
                    // becomes 97..107.
                    if(spread < 10.0F){
                        float pad = (10.0F - spread)*0.5F;
                        activity.dataLow = activity.dataLow - pad;
                        activity.dataHigh = activity.dataHigh + pad;
                    }
                    if(activity.dataLow < -1E07F) activity.dataLow = -1E07F;
                    if(activity.dataHigh > 1E07F) activity.dataHigh = 1E07F;
                }
                float dataMax = activity.dataHigh;
                float dataMin = activity.dataLow;
                // The range is centered, shifted by verticalShift times the data range, then each half is
                // scaled by verticalZoom. For example, 100..120 with verticalZoom=1 and verticalShift=0.5 gives 110..130.
                float dataCenter = (dataMax - dataMin)*0.5F + dataMin;
                float shiftedCenter = (dataMax - dataMin)*verticalShift + dataCenter;
                activity.shownLow = shiftedCenter - (dataCenter - dataMin)*verticalZoom;
                activity.shownHigh = (dataMax - dataCenter)*verticalZoom + shiftedCenter;
                // When a limit hits ±1E7 the other limit is moved so the scaled width is kept.
                if(activity.shownLow < -1E07F){
                    activity.shownLow = -1E07F;
                    activity.shownHigh = (dataMax - dataMin)*verticalZoom + -1E07F;
                }
                if(activity.shownHigh > 1E07F){
                    activity.shownHigh = 1E07F;
                    activity.shownLow = 1E07F - (dataMax - dataMin)*verticalZoom;
                }
                //keep a shown range of at least 1
                float shown = activity.shownHigh - activity.shownLow;
                // A shown range under 1 is widened to 1. This keeps the later divisions by shownHigh-shownLow
                // away from zero.
                if(shown < 1.0F){
                    float pad = (1.0F - shown)*0.5F;
                    activity.shownLow = activity.shownLow - pad;
                    activity.shownHigh = activity.shownHigh + pad;
                }
                if(activity.shownLow < -1E07F) activity.shownLow = -1E07F;
                if(activity.shownHigh > 1E07F) activity.shownHigh = 1E07F;
            }

            //grid lines and labels in the selected units
            double unitScale = MainActivity.levelScale;
            // Grid values are in the selected units, scaled by levelScale as the readouts are. For
            // example, plotHeight=400 over a range of 20 display units gives 20 px per unit.
            float pixelsPerDisplayUnit = (float)(activity.plotHeight/((activity.shownHigh - activity.shownLow)*unitScale));
            float displayRange = (float)((activity.shownHigh - activity.shownLow)*unitScale);

            //rounding unit of the first grid line and decimals of the labels
            float roundUnit;
            int decimals;
            // The first grid line is rounded to roughly a hundredth of the range, and the label
            // decimals follow from it.
            if(displayRange > 10000.0F){
                roundUnit = 1000.0F;
                decimals = 0;
            }else if(displayRange > 1000.0F){
                roundUnit = 100.0F;
                decimals = 0;
            }else if(displayRange > 100.0F){
                roundUnit = 10.0F;
                decimals = 0;
            }else if(displayRange > 10.0F){
                roundUnit = 1.0F;
                decimals = 0;
            }else if(displayRange > 1.0F){
                roundUnit = 0.1F;
                decimals = 1;
            }else if(displayRange > 0.1F){
                roundUnit = 0.01F;
                decimals = 2;
            }else if(displayRange > 0.01F){
                roundUnit = 0.001F;
                decimals = 3;
            }else if(displayRange > 0.001F){
                roundUnit = 0.0001F;
                decimals = 4;
            }else if(displayRange > 0.0001F){
                roundUnit = 1e-05F;
                decimals = 5;
            }else{
                roundUnit = 1e-06F;
                decimals = 6;
            }
            // The first grid line is the lowest multiple of roundUnit at or above the bottom. For
            // example, 1013.4 with roundUnit 1 gives 1014.
            float tickValue = (float)Math.ceil(activity.shownLow*unitScale/roundUnit)*roundUnit;
            float displayMin = (float)(activity.shownLow*unitScale);

            //distance between grid lines in a 1-2-5 sequence
            float tickStep = 1.0F;
            // The step follows a 1-2-5 sequence aiming at about 5 to 10 lines. A range from 5 to
            // 10 matches no branch and keeps a step of 1.
            if(displayRange > 5E07F) tickStep = 1E07F;
            else if(displayRange > 2.5E07F) tickStep = 5E06F;
            else if(displayRange > 1E07F) tickStep = 2E06F;
            else if(displayRange > 5E06F) tickStep = 1E06F;
            else if(displayRange > 2.5E06F) tickStep = 500000.0F;
            else if(displayRange > 1E06F) tickStep = 200000.0F;
            else if(displayRange > 500000.0F) tickStep = 100000.0F;
            else if(displayRange > 250000.0F) tickStep = 50000.0F;
            else if(displayRange > 100000.0F) tickStep = 20000.0F;
            else if(displayRange > 50000.0F) tickStep = 10000.0F;
            else if(displayRange > 25000.0F) tickStep = 5000.0F;
            else if(displayRange > 10000.0F) tickStep = 2000.0F;
            else if(displayRange > 5000.0F) tickStep = 1000.0F;
            else if(displayRange > 2500.0F) tickStep = 500.0F;
            else if(displayRange > 1000.0F) tickStep = 200.0F;
            else if(displayRange > 500.0F) tickStep = 100.0F;
            else if(displayRange > 250.0F) tickStep = 50.0F;
            else if(displayRange > 100.0F) tickStep = 20.0F;
            else if(displayRange > 50.0F) tickStep = 10.0F;
            else if(displayRange > 25.0F) tickStep = 5.0F;
            else if(displayRange > 10.0F) tickStep = 2.0F;
            else if(displayRange < 5.0F){
                if(displayRange >= 2.5F) tickStep = 0.5F;
                else if(displayRange >= 1.0F) tickStep = 0.2F;
                else if(displayRange >= 0.5F) tickStep = 0.1F;
                else if(displayRange >= 0.25F) tickStep = 0.05F;
                else if(displayRange >= 0.1F) tickStep = 0.02F;
                else if(displayRange >= 0.05F) tickStep = 0.01F;
                else if(displayRange >= 0.025F) tickStep = 0.005F;
                else if(displayRange >= 0.01F) tickStep = 0.002F;
                else if(displayRange >= 0.005F) tickStep = 0.001F;
                else if(displayRange >= 0.0025F) tickStep = 0.0005F;
                else if(displayRange >= 0.001F) tickStep = 0.0002F;
                else if(displayRange >= 0.0005F) tickStep = 0.0001F;
                else if(displayRange >= 0.00025F) tickStep = 5e-05F;
                else if(displayRange >= 0.0001F) tickStep = 2e-05F;
                else if(displayRange >= 5e-05F) tickStep = 1e-05F;
                else if(displayRange >= 2.5e-05F) tickStep = 5e-06F;
                else if(displayRange >= 1e-05F) tickStep = 2e-06F;
                else if(displayRange >= 5e-06F) tickStep = 1e-06F;
                else if(displayRange >= 2.5e-06F) tickStep = 5e-07F;
                else if(displayRange >= 1e-06F) tickStep = 2e-07F;
                else tickStep = 1e-07F;
            }

            float gridLeft = activity.chartLeft;
            float gridRight = activity.chartWidth + gridLeft - 1.0F;
            float displayMax = (float)(activity.shownHigh*unitScale);
            // The line count grows as range/tickStep. A tickStep too small to change tickValue in
            // float would not end the loop.
            for(; tickValue <= displayMax; tickValue += tickStep){
                float tickY = plotBottom - (tickValue - displayMin)*pixelsPerDisplayUnit;
                activity.canvas.drawLine(gridLeft, tickY, gridRight, tickY, activity.gridPaint);
                String tickLabel;
                if(decimals == 0){
                    // With no decimals the label is truncated toward zero, not rounded.
                    tickLabel = String.valueOf((int)tickValue);
                }else if(decimals == 1){
                    tickLabel = String.format(Locale.US, "%.1f", tickValue);
                }else if(decimals == 2){
                    tickLabel = String.format(Locale.US, "%.2f", tickValue);
                }else if(decimals == 3){
                    tickLabel = String.format(Locale.US, "%.3f", tickValue);
                }else if(decimals == 4){
                    tickLabel = String.format(Locale.US, "%.4f", tickValue);
                }else if(decimals == 5){
                    tickLabel = String.format(Locale.US, "%.5f", tickValue);
                }else if(decimals == 6){
                    tickLabel = String.format(Locale.US, "%.6f", tickValue);
                }else{
                    tickLabel = String.valueOf(tickValue);
                }
                // Labels end at axisLabelX, and axisLabelSize*0.2 lowers each label onto its line.
                float tickLabelX = activity.axisLabelX - activity.tickLabelPaint.measureText(tickLabel);//right aligned
                if(tickValue <= displayMax){
                    activity.canvas.drawText(tickLabel, tickLabelX, activity.axisLabelSize*0.2F + tickY, activity.tickLabelPaint);
                }
            }
            //zero line when zero is within the range
            if(activity.shownLow < 0.0F && activity.shownHigh > 0.0F){
                // The zero line uses the same mapping as the grid.
                float zeroY = plotBottom - (0.0F - displayMin)*pixelsPerDisplayUnit;
                activity.canvas.drawLine(gridLeft, zeroY, gridRight, zeroY, activity.axisLinePaint);
            }

            String unitText = "";
            if(activity.detectionMode==0) unitText = "Pascals";
            if(activity.detectionMode==1) unitText = unitText+"Bar";
            if(activity.detectionMode==2) unitText = unitText+"mbar";
            if(activity.detectionMode==3) unitText = unitText+"psi";
            if(activity.detectionMode==4) unitText = unitText+"Torr";
            if(activity.detectionMode==5) unitText = unitText+"atm";
            float unitHalfWidth = activity.pinkLabelPaint.measureText(unitText)*0.5F;//make the position centered

            //y axis label region
            float bandLeft = activity.panelLeft + (int)(activity.axisTextSize*0.5F);
            float bandRight = activity.panelLeft + (int)(activity.axisTextSize*1.5F);//right edge of the label region
            float unitTextX = activity.panelLeft + activity.axisTextSize;
            float plotCenterY =     (int)(activity.plotHeight*0.5F + activity.plotTop);


            float bandWidth = bandRight - bandLeft;
            // The alpha step spreads 255 across the label region width. For example, a width of 40
            // gives 6, ending near 234. A width over 255 gives a step of 0, so every line stays
            // transparent.
            int alphaStep = (int)Math.floor(255.0F/bandWidth);
            int bandAlpha = 0;

            //fading background behind the vertical label
            for(float bandX=bandRight; bandX>bandLeft; bandX=bandX-1.0F){

                // Alpha grows as bandX moves left, so the band fades in from its right edge.
                activity.blackFillPaint.setAlpha(bandAlpha);
                activity.canvas.drawLine(bandX,
                        plotCenterY - unitHalfWidth - 2,
                        bandX,
                        plotCenterY + unitHalfWidth + 2,
                        activity.blackFillPaint);
                bandAlpha = bandAlpha + alphaStep;
            }

            activity.plotPath.reset();
            // The path runs upward from the bottom, so the units read bottom to top, centered on
            // the graph's vertical middle.
            activity.plotPath.moveTo(unitTextX,  plotCenterY + unitHalfWidth);
            activity.plotPath.lineTo(unitTextX,  plotCenterY - (unitHalfWidth*1.1F));
            activity.canvas .drawTextOnPath(unitText, activity.plotPath, 0,0, activity.pinkLabelPaint);

            String timeLabel = "Time \u27A0 ";
            float timeLabelWidth = activity.valueLabelPaint.measureText(timeLabel);//right aligned
            activity.canvas.drawText(timeLabel, (activity.chartLeft+activity.chartWidth - timeLabelWidth),  plotBottom + activity.axisTextSize*1.22F, activity.pinkLabelPaint );

            // The frame is one pixel outside the plot area, with an extra pixel at the bottom.
            activity.canvas.drawRect( activity.chartLeft-1,
                    activity.plotTop-1,
                    activity.chartLeft+activity.chartWidth+1,
                    activity.plotTop+activity.plotHeight+2,
                    activity.borderPaint);

            //height of the detectionLevel pressure line
            float levelY 	= plotBottom   - (activity.detectionLevel - activity.shownLow)*(activity.plotHeight/(activity.shownHigh - activity.shownLow));

            //draw the detectionLevel pressure line when it is within the graph
            if((levelY>=activity.plotTop)&&(levelY<=(activity.plotTop+activity.plotHeight))){
                // Out-of-range values are not clamped here; the line is simply left out.
                activity.canvas.drawLine(activity.chartLeft,   levelY,   activity.chartWidth+activity.chartLeft-1,   levelY, activity.goldLinePaint);
            }

            //sample line, from the newest sample backwards
            {
                if(samplesStored > 0){

                    float pixelsPerUnit = activity.plotHeight/(activity.shownHigh - activity.shownLow);
                    // With fewer samples than samplesAcross, the trace starts left of the right edge. For
                    // example, 100 samples at 2 px each start 200 px in from chartLeft.
                    float pointX = sampleSpacing * samplesDrawn + activity.chartLeft;//start at last point
                    int sampleIndex = writeIndex - 1 - activity.scrollBack; //were to read in the array
                    if(sampleIndex <0){
                        sampleIndex = sampleIndex + MainActivity.RING;
                    }
                    // Points are clamped to the plot, so off-range samples run along its edges.
                    float pointY =   plotBottom -  (activity.plotSamples[sampleIndex] - activity.shownLow)*pixelsPerUnit;
                    float previousX;
                    float previousY;

                    boolean previousPast = activity.pastLevel[sampleIndex];
                    boolean past = false;
                    //segments are only drawn between samples with the same sampleRuns value
                    int previousRun = activity.sampleRuns[sampleIndex];
                    int run = 0;

                    //make sure it is within view
                    if(pointY<activity.plotTop)pointY = activity.plotTop;
                    if(pointY>(activity.plotTop+activity.plotHeight))pointY = activity.plotTop+activity.plotHeight;

                    // The walk goes from newest to oldest, one sample and sampleSpacing pixels per
                    // step, wrapping at index 0.
                    for(int i=1; i< samplesDrawn;i++) {
                        //draw Line
                        previousX = pointX;
                        previousY = pointY;
                        //  getting smaller
                        pointX = pointX - sampleSpacing;
                        //
                        sampleIndex = sampleIndex - 1;
                        if(sampleIndex <0){
                            sampleIndex = sampleIndex + MainActivity.RING;
                        }
                        pointY =   plotBottom - (activity.plotSamples[sampleIndex] - activity.shownLow)*pixelsPerUnit;
                        //make sure it is within view
                        if(pointY<activity.plotTop)pointY = activity.plotTop;
                        if(pointY>(activity.plotTop+activity.plotHeight))pointY = activity.plotTop+activity.plotHeight;

                        run = activity.sampleRuns[sampleIndex];
                        past = activity.pastLevel[sampleIndex];

                        // Adjacent samples with different sampleRuns values are not joined, which leaves a
                        // gap in the trace.
                        if( previousRun == run){
                            // The greenLinePaint paint is used only when both ends have pastLevel set; otherwise the
                            // darkGreenLinePaint paint is used.
                            if(previousPast &&  past){//SOLID LINE
                                activity.canvas.drawLine(previousX, previousY, pointX  ,  pointY, activity.greenLinePaint);

                            }else{
                                activity.canvas.drawLine(previousX, previousY, pointX  ,  pointY, activity.darkGreenLinePaint);
                            }
                        }

                        // A 5 px circle marks each sample whose countMarks is set. The newest sample is
                        // never circled.
                        if(activity.countMarks[sampleIndex]){
                            activity.canvas.drawCircle(pointX, pointY, 5, activity.redFillPaint);//circle
                        }
                        // The current sample's flags become the start of the next, older segment.
                        previousPast = past;//for the next segment
                        previousRun = run;//for the next segment
                    }
                }//END IF samplesStored > 0
            }

        }//END
        // Cleared so other code can see that the graph is no longer being read.
        activity.drawingGraph = false;//graph drawing finished
    }

}
