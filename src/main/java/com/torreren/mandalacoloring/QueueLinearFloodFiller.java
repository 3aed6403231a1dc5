/*
 * Fills the connected region around a tapped point with a vertical gradient. floodFill scans
 * outward from the start pixel through a queue of horizontal runs. It matches pixels of the
 * working image against a start colour within a per-channel tolerance and records each filled
 * index. It then stretches a gradient from the fill colour to a paler tint over the filled rows,
 * copies those gradient pixels into the second bitmap setImg, and paints the flat fill colour into
 * the working image, updating both bitmaps in place.
 */
package com.torreren.mandalacoloring;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class QueueLinearFloodFiller {
    TouchImageViewNew touchImageView;
    Context context;
    ProgressDialog progressDialog;
    protected Bitmap image = null;
    /**
     * Allowed per-channel distance in red, green and blue from startColor; the default zeros mean
     * an exact RGB match.
     */
    protected int[] tolerance = new int[]{0, 0, 0};
    protected int width = 0;
    protected int height = 0;
    /**
     * Working copy of image in row-major order, so pixel (x, y) sits at y * width + x; floodFill
     * tests against it and writes the flat fill colour into it.
     */
    protected int[] pixels = null;
    /**
     * Pixels of setImg, written back with the image's width as stride, so setImg must have the
     * image's size; filled indices receive gradient colours here.
     */
    protected int[] setPixels = null;
    protected int fillColor = 0;
    protected int targetColor = 0;
    protected int[] startColor = new int[]{0, 0, 0};
    /**
     * One visited flag per pixel, reset by prepare; a pixel flagged here never seeds another run.
     */
    protected boolean[] pixelsChecked;
    protected Queue<FloodFillRange> ranges;
    Bitmap setImg;

    public QueueLinearFloodFiller(Bitmap img) {
        // setImg must be assigned before copyImage(), which reads its size.
        this.setImg=img;
        this.copyImage(img);
    }

    /**
     * img2 becomes the working image without a copy, so fills change the caller's bitmap; img is
     * the bitmap that receives the gradient.
     */
    public QueueLinearFloodFiller(Bitmap img,Bitmap img2, int targetColor, int fillColor, TouchImageViewNew touchImageView) {
        this.setImg=img;
        this.useImage(img2);
        this.touchImageView = touchImageView;
        this.setFillColor(fillColor);
        // this.targetColor is still 0 at this call, so startColor becomes all zero and floodFill
        // samples the start pixel; the targetColor argument is kept only for the fillColor
        // comparison in floodFill.
        this.setTargetColor(this.targetColor);
        this.targetColor = targetColor;

    }


    public void setTargetColor(int targetColor) {
        this.startColor[0] = Color.red(targetColor);
        this.startColor[1] = Color.green(targetColor);
        this.startColor[2] = Color.blue(targetColor);
    }

    public int getFillColor() {
        return this.fillColor;
    }

    public void setFillColor(int value) {
        this.fillColor = value;
    }

    public int[] getTolerance() {
        return this.tolerance;
    }

    public void setTolerance(int[] value) {
        this.tolerance = value;
    }

    /**
     * Builds four entries from one value; CheckPixel reads only the first three.
     */
    public void setTolerance(int value) {
        this.tolerance = new int[]{value, value, value, value};
    }

    public Bitmap getImage() {
        return this.image;
    }

    /**
     * The working image is a mutable copy, so fills leave img itself untouched, while setImg's
     * pixels are read from setImg as it is.
     */
    public void copyImage(Bitmap img) {
        this.width = img.getWidth();
        this.height = img.getHeight();
        int widths = setImg.getWidth();
        int heights = setImg.getHeight();
        this.image = img.copy(img.getConfig(), true);
        this.pixels = new int[this.width * this.height];
        this.image.getPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
        this.setPixels = new int[widths * heights];
        this.setImg.getPixels(this.setPixels, 0, widths, 0, 0, widths, heights);

    }

    public void useImage(Bitmap img) {
        this.width = img.getWidth();
        this.height = img.getHeight();
        this.image = img;
        int widths = setImg.getWidth();
        int heights = setImg.getHeight();

        this.setPixels = new int[widths * heights];
        this.setImg.getPixels(this.setPixels, 0, widths, 0, 0, widths, heights);

        this.pixels = new int[this.width * this.height];
        this.image.getPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
    }

    /**
     * Must run before each fill, giving fresh flags and an empty queue so marks from an earlier
     * fill do not block this one.
     */
    protected void prepare() {
        this.pixelsChecked = new boolean[this.pixels.length];
        this.ranges = new LinkedList<>();
    }

    public Bitmap floodFill(int startX, int startY) {

        // Color.BLACK is opaque black, 0xFF000000, a negative int; the signed
        // compare refuses pure opaque black. isBlack also refuses greys with red below 150 and
        // pixels already equal to the fill colour.
        if (this.image.getPixel(startX, startY) > Color.BLACK && this.image.getPixel(startX, startY) != 0 && fillColor!=targetColor&&!isBlack(this.image.getPixel(startX, startY),fillColor)) {

            prepare();
            int originX = startX;
            int originY = startY;
            List<Integer> pixels = new ArrayList<Integer>();
            List<Integer> filledRows = new ArrayList<Integer>();
            // Example: a start pixel 0xFFF0C080 gives startColor 240, 192, 128. Once red is
            // non-zero, this colour stays for later fills on the same object.
            if (this.startColor[0] == 0) {
                int color = this.pixels[this.width * startY + startX];
                this.startColor[0] = color >> 16 & 255;
                this.startColor[1] = color >> 8 & 255;
                this.startColor[2] = color >> 0 & 255;
            }

            // The start pixel is always taken. The bounds test comes first in the loop condition,
            // so a step past column 0 never indexes the arrays.
            int idx = this.width * startY + startX;
            do {
                pixels.add(idx);
                this.pixelsChecked[idx] = true;
                --startX;
                --idx;
            } while (startX >= 0 && !this.pixelsChecked[idx] && this.CheckPixel(idx));

            // leftX is one column right of where the left scan stopped. The right scan starts over
            // at the origin, which adds the origin index to the list a second time; that only
            // rewrites the same pixel.
            int leftX = startX + 1;
            startX = originX;
            idx = this.width * originY + originX;
            do {
                pixels.add(idx);
                this.pixelsChecked[idx] = true;
                ++startX;
                ++idx;
            } while (startX < this.width && !this.pixelsChecked[idx] && this.CheckPixel(idx));

            // Example: with matching columns 3..7 and a start at 5, the scans stop at 2 and 8,
            // giving the inclusive run 3..7.
            --startX;
            // filledRows records the row of every run and later gives the vertical extent for
            // the gradient.
            filledRows.add(startY);
            FloodFillRange range = new FloodFillRange(leftX, startX, startY);
            this.ranges.offer(range);


            // Each dequeued run checks the rows just above and below it across its span. A
            // matching unvisited neighbour is expanded left and right into a new run, and the
            // pixels it covers are flagged, so later columns of the same span do not seed it
            // again.
            while (this.ranges.size() > 0) {
                FloodFillRange range2 = this.ranges.remove();
                // On the first or last row these indices fall outside the array; the Y bound tests
                // placed before each use keep them from being read.
                int upIdx = this.width * (range2.Y - 1) + range2.startX;
                int downIdx = this.width * (range2.Y + 1) + range2.startX;

                for (int i = range2.startX; i <= range2.endX; ++i) {
                    if (range2.Y > 0 && !this.pixelsChecked[upIdx] && CheckPixel(upIdx)) {
                        int upX = i;
                        idx = this.width * (range2.Y - 1) + i;

                        do {
                            pixels.add(idx);
                            this.pixelsChecked[idx] = true;
                            --upX;
                            --idx;
                        } while (upX >= 0 && !this.pixelsChecked[idx] && CheckPixel(idx));

                        int upStart = upX + 1;
                        upX = i;
                        idx = this.width * (range2.Y - 1) + i;
                        do {
                            pixels.add(idx);
                            this.pixelsChecked[idx] = true;
                            ++upX;
                            ++idx;
                        } while (upX < this.width && !this.pixelsChecked[idx] && CheckPixel(idx));

                        --upX;
                        filledRows.add(range2.Y - 1);
                        FloodFillRange newRange = new FloodFillRange(upStart, upX, range2.Y - 1);


                        this.ranges.offer(newRange);


                    }

                    if (range2.Y < this.height - 1 && !this.pixelsChecked[downIdx] && CheckPixel(downIdx)) {
                        int downX = i;
                        idx = this.width * (range2.Y + 1) + i;

                        do {
                            pixels.add(idx);
                            this.pixelsChecked[idx] = true;
                            --downX;
                            --idx;
                        } while (downX >= 0 && !this.pixelsChecked[idx] && CheckPixel(idx));

                        int downStart = downX + 1;
                        downX = i;
                        idx = this.width * (range2.Y + 1) + i;

                        do {
                            pixels.add(idx);
                            this.pixelsChecked[idx] = true;
                            ++downX;
                            ++idx;
                        } while (downX < this.width && !this.pixelsChecked[idx] && CheckPixel(idx));

                        --downX;
                        filledRows.add(range2.Y + 1);
                        FloodFillRange downRange = new FloodFillRange(downStart, downX, range2.Y + 1);


                        this.ranges.offer(downRange);


                    }

                    ++upIdx;
                    ++downIdx;
                }
            }

            // Vertical extent of the filled rows. Example: rows 40..120 give diff 80, so the
            // gradient is stretched to 81 px and drawn from y 40, covering rows 40..120.
            int min = findMin(filledRows);
            // filledRows always holds startY, so neither empty-list sentinel of findMin or findMax
            // is reached here.
            int max = findMax(filledRows);

            Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);


            int diff=max-min;
            int scaleHeight=diff+1;
            // A single-row fill gives diff 0. The full image height is used instead, so that row
            // takes the gradient's top colour.
            if(diff<=0){
                scaleHeight=this.height;
            }


            // The gradient runs from fillColor at the top to its paler tint at the bottom of a 400
            // px square. That square is stretched to the image width by scaleHeight and drawn at
            // row min, so the tint spans the filled rows.
            LinearGradient linearGradient = new LinearGradient(0f,0f,0f,400,this.fillColor,getLightColor(this.fillColor), Shader.TileMode.CLAMP);
            Paint paint = new Paint();
            paint.setDither(true);
            paint.setShader(linearGradient);

            Bitmap srcBitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(srcBitmap);
            canvas1.drawRect(0f, 0f, 400, 400, paint);


            Bitmap scale=scaleBitmap(srcBitmap,this.width,scaleHeight);




            Canvas canv = new Canvas(bitmap);
            // Only the indices in the fill list are copied out of this bitmap, so its white
            // background never reaches setImg.
            canv.drawColor(Color.WHITE);
            Log.e("min-max===","--"+min+"--"+max+"--"+diff+"=="+this.height+"--->"+scaleHeight);
            canv.drawBitmap(scale,0,min,null);

            int gradientPixels[] = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(gradientPixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

            // The displayed bitmap gets the gradient while the working image gets flat fillColor.
            // A later tap inside the area is then refused by isBlack, because the pixel now equals
            // fillColor.
            if (pixels.size() > 0) {
                for (int i = 0; i < pixels.size(); ++i) {
                    setPixels[pixels.get(i)] = gradientPixels[pixels.get(i)];
                    this.pixels[pixels.get(i)] = this.fillColor;
                }
            }

            // Both bitmaps must be mutable, since Bitmap.setPixels throws on an immutable bitmap.
            this.image.setPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
            this.setImg.setPixels(this.setPixels, 0, this.width, 0, 0, this.width, this.height);

            return this.image;
        } else {
            return image;
        }
    }

    /**
     * Non-uniform stretch to dstWidth x dstHeight. Example: 400x400 to 1080x80 scales by 2.7
     * horizontally and 0.2 vertically.
     */
    public static Bitmap scaleBitmap(Bitmap srcBmp, int dstWidth,int dstHeight) {
        Bitmap dstBmp = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(dstBmp);
        Matrix matrix = new Matrix();

        // Float division keeps the fraction; with ints, 80 / 400 would be 0.
        float scaleX =  dstWidth / (float)srcBmp.getWidth();
        float scaleY =  dstHeight / (float)srcBmp.getHeight();


        matrix.setScale(scaleX, scaleY);
        canvas.drawBitmap(srcBmp, matrix, new Paint());
        return dstBmp;
    }



    /**
     * Keeps hue and brightness and cuts saturation to 40 percent. Example: opaque red with
     * saturation 1 drops to saturation 0.4, about 0xFFFF9999; HSVToColor with no alpha argument
     * returns an opaque colour.
     */
    public static int getLightColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] *= 0.4f; // reduce saturation
        color = Color.HSVToColor(hsv);
        return color;
    }
    /**
     * Sorts a copy so the caller's list keeps its order; a null or empty list gives
     * Integer.MIN_VALUE.
     */
    public static Integer findMax(List<Integer> list){
        if(null==list||list.size()==0){
            return Integer.MIN_VALUE;
        }
        List<Integer> newList =new ArrayList<>(list);
        Collections.sort(newList);

        return newList.get(newList.size()-1);
    }

    public static Integer findMin(List<Integer> list){
        if(null==list||list.size()==0){
            return Integer.MAX_VALUE;
        }
        List<Integer> newList =new ArrayList<>(list);
        Collections.sort(newList);

        return newList.get(0);
    }


    /**
     * Paints one horizontal run through the start point with Color.BLUE in the working pixels and
     * queues it, using the same left and right scans as floodFill. prepare must have run first so
     * the flags and the queue exist.
     */
    protected void LinearFill(int startX, int startY) {

        int originX = startX;
        int idx = this.width * startY + startX;
        do {
            this.pixels[idx] = Color.BLUE;
            this.pixelsChecked[idx] = true;
            --startX;
            --idx;
        } while (startX >= 0 && !this.pixelsChecked[idx] && this.CheckPixel(idx));
        int leftX = startX + 1;
        startX = originX;
        idx = this.width * startY + startX;
        do {
            this.pixels[idx] = Color.BLUE;
            this.pixelsChecked[idx] = true;
            ++startX;
            ++idx;
        } while (startX < this.width && !this.pixelsChecked[idx] && this.CheckPixel(idx));
        --startX;
        FloodFillRange range = new FloodFillRange(leftX, startX, startY);
        this.ranges.offer(range);
    }

    /**
     * Unsigned shifts extract each channel. Alpha plays no part except through the final compare,
     * which refuses opaque black. Example: a startColor red of 200 with tolerance 10 accepts reds
     * from 190 to 210.
     */
    protected boolean CheckPixel(int index) {

        int red = this.pixels[index] >>> 16 & 255;
        int green = this.pixels[index] >>> 8 & 255;

        int blue = this.pixels[index] >>> 0 & 255;

        return red >= this.startColor[0] - this.tolerance[0] && red <= this.startColor[0] + this.tolerance[0] && green >= this.startColor[1] - this.tolerance[1] && green <= this.startColor[1] + this.tolerance[1] && blue >= this.startColor[2] - this.tolerance[2] && blue <= this.startColor[2] + this.tolerance[2] && this.pixels[index] > Color.BLACK;
    }


    /**
     * Example: 0xFF808080 is grey with red 128, which is below 150, so it counts; 0xFF969696 has
     * red 150 and does not.
     */
    private boolean isBlack(int value,int checkValue) {
        Log.e("getvalll===","--"+Color.red(value));
        return (Color.red(value)==Color.green(value)&&Color.green(value)==Color.blue(value)&&Color.red(value)<150)
                || value==checkValue;
    }

    /**
     * Weighted blend per channel, with amount applied to color1 and the rest to color2; the result
     * carries no alpha bits. Example: reds 200 and 100 with amount 0.25 give 50 + 75 = 125.
     */
    static int mixTwoColors(int color1, int color2, float amount)
    {
        final byte RED_CHANNEL   = 16;
        final byte GREEN_CHANNEL =  8;
        final byte BLUE_CHANNEL  =  0;

        final float inverseAmount = 1.0f - amount;

        int r = ((int)(((float)(color1 >> RED_CHANNEL & 0xff )* amount) + ((float)(color2 >> RED_CHANNEL & 0xff )* inverseAmount))) & 0xff;
        int g = ((int)(((float)(color1 >> GREEN_CHANNEL & 0xff )* amount) + ((float)(color2 >> GREEN_CHANNEL & 0xff) * inverseAmount))) & 0xff;
        int b = ((int)(((float)(color1 & 0xff )* amount) + ((float)(color2 & 0xff )* inverseAmount))) & 0xff;

        return r << RED_CHANNEL | g << GREEN_CHANNEL | b << BLUE_CHANNEL;
    }





    /**
     * One horizontal run on row Y, covering columns startX to endX with both ends included.
     */
    protected class FloodFillRange {
        public int startX;
        public int endX;
        public int Y;

        public FloodFillRange(int startX, int endX, int y) {
            this.startX = startX;
            this.endX = endX;
            this.Y = y;
        }
    }
}
