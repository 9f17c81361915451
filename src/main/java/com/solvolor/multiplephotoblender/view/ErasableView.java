/*
 * Shows an image that the user erases with finger strokes, and keeps a stroke history for undo and
 * redo. setImageBitmap keeps a copy as originalBitmap and shows a fresh mutable bitmap. That
 * bitmap's canvas, drawCanvas, receives every stroke in CLEAR mode, turning stroked pixels
 * transparent. Finished strokes go into two parallel lists, with curIndex pointing at the last
 * applied one (-1 for none). Undo and redo rebuild the image from originalBitmap and replay
 * strokes, and onDraw replays them again whenever no stroke is in progress.
 */
package com.solvolor.multiplephotoblender.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

@SuppressLint("AppCompatCustomView")
public class ErasableView extends ImageView implements View.OnTouchListener
{
	Context context;
	float touchX = 0, touchY = 0;
	Paint erasePaint = new Paint();
	Path currentPath = new Path(), strokePath = new Path();
	/**
	 * Stroke width in dp for each saved path, kept index-aligned with savedPaths.
	 */
	private ArrayList strokeWidths = new ArrayList();
	/**
	 * Brush width in dp for the next stroke; it also sets the blur radius of every replay.
	 */
	private int curDist = 18;
	/**
	 * Finished strokes in order; entries after curIndex are strokes that can be redone.
	 */
	private ArrayList savedPaths = new ArrayList();
	private int curIndex = -1; //Current undo index
	private boolean touchListenerEnabled = false;
	private boolean drawing = false;
	Canvas drawCanvas; //Overlay canvas for erasure strokes
	private Bitmap originalBitmap; //Restoration bitmap
	private int defaultDist = 18;
	public ErasableView(Context context) {
		super(context);
		init(context);
	}

	public ErasableView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ErasableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	//Removes erasures after an undo operation
	private void trimHistory()
	{
		// Deletes every entry after curIndex from both lists. i stays fixed because each removal
		// shifts the rest down; e.g. size 5 with curIndex 2 removes index 3 twice, leaving 3.
		int last_index = savedPaths.size();
		Log.i("testings"," Curindx "+curIndex+" Size "+last_index);
		for(int i = curIndex+1;i<last_index;)
		{
			Log.i("testings"," indx "+i);
			savedPaths.remove(i);
			strokeWidths.remove(i);
			last_index = savedPaths.size();
		}
	}

	private int dpToPx(Context context, int dp) {

		// Converts dp to whole pixels with the system density, truncating; e.g. 18 dp at density
		// 2.0 is 36 px.
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}

	private void init(Context context)
	{
		this.context = context;
		setFocusable(true);
		setFocusableInTouchMode(true);
		erasePaint.setAlpha(0); //make invisible
		erasePaint.setColor(Color.TRANSPARENT);
		erasePaint.setStyle(Paint.Style.STROKE);
		erasePaint.setStrokeJoin(Paint.Join.ROUND);
		erasePaint.setStrokeCap(Paint.Cap.ROUND);
		// CLEAR makes the stroke wipe pixels to transparent rather than paint a color.
		erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		erasePaint.setAntiAlias(true);
		erasePaint.setStrokeWidth(dpToPx(getContext(),curDist));
		// Soft edge: the blur radius is a quarter of the width in dp, at least 1 dp so it never
		// reaches zero.
		erasePaint.setMaskFilter(new BlurMaskFilter(dpToPx(getContext(),curDist/4 > 0 ? curDist/4 :1), BlurMaskFilter.Blur.NORMAL));
	}

	public void redo()
	{
		Log.i("testings",(curIndex + 1 >= savedPaths.size())+" Curindx "+ curIndex +" "+savedPaths.size());

		// Only possible while an undone stroke remains after curIndex.
		if(curIndex + 1 < savedPaths.size())
		{
			// Restoring builds a new drawCanvas on an unerased copy, so every stroke through the
			// redone one is drawn again. E.g. curIndex 1 with 3 saved strokes replays 0 through 2
			// and ends at 2.
			setImageBitmap(originalBitmap); //restore
			Log.i("testings"," Empty "+((Path)savedPaths.get(curIndex+1)).isEmpty());

			for(int i = 0;i<=curIndex+1;i++) //replay strokes up to the redone one
			{
				currentPath = new Path((Path)savedPaths.get(i));
				erasePaint.setStrokeWidth(dpToPx(getContext(),(int)strokeWidths.get(i)));
				erasePaint.setMaskFilter(new BlurMaskFilter(dpToPx(getContext(),curDist/4 > 0 ? curDist/4 :1), BlurMaskFilter.Blur.NORMAL));
				drawCanvas.drawPath(currentPath, erasePaint);
				currentPath.reset();
			}

			curIndex++;
		}
	}


	public void undo()
	{
		// Restores the unerased image, then replays only the first curIndex strokes, dropping the
		// one at curIndex. E.g. curIndex 2 replays strokes 0 and 1 and ends at 1; at -1 nothing is
		// replayed and the index stays.
		setImageBitmap(originalBitmap); //restore original
		Log.i("testings", " Curindx " + curIndex);
		int threshold = curIndex;
		int k = 0;
		while(threshold>0)
		{
			currentPath = new Path((Path)savedPaths.get(k));
			erasePaint.setStrokeWidth(dpToPx(getContext(),(int)strokeWidths.get(k)));
			erasePaint.setMaskFilter(new BlurMaskFilter(dpToPx(getContext(),curDist/4 > 0 ? curDist/4 :1), BlurMaskFilter.Blur.NORMAL));
			drawCanvas.drawPath(currentPath, erasePaint);
			currentPath.reset();

			Log.i("testings", threshold + "  " + k + " " + strokeWidths.get(k));
			k++;
			threshold--;
		}

		if (curIndex>=0)
		{
			curIndex--;

			Log.i("testings", " Curindx " + curIndex);
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(drawCanvas != null) {
			// While a finger is down, the growing path is drawn straight onto the bitmap each
			// frame; with CLEAR, redrawing the same pixels changes nothing further.
			if (drawing) {
				drawCanvas.drawPath(currentPath, erasePaint);
			} else {
				if(curIndex>=0)
				for (int i = 0; i <= curIndex; i++) {
					currentPath = new Path((Path) savedPaths.get(i));
					erasePaint.setStrokeWidth(dpToPx(getContext(), (int) strokeWidths.get(i)));
					// Each applied stroke uses its own stored width, while the blur still comes
					// from curDist.
					erasePaint.setMaskFilter(new BlurMaskFilter(dpToPx(getContext(), curDist / 4 > 0 ? curDist / 4 : 1), BlurMaskFilter.Blur.NORMAL));
					drawCanvas.drawPath(currentPath, erasePaint);
					currentPath.reset();
				}
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				drawing = true;
				erasePaint.setStrokeWidth(dpToPx(getContext(),curDist));
				erasePaint.setMaskFilter(new BlurMaskFilter(dpToPx(getContext(),curDist/4 > 0 ? curDist/4 :1), BlurMaskFilter.Blur.NORMAL));

				currentPath = new Path();
				currentPath.moveTo(touchX, touchY);

				strokePath.moveTo(touchX, touchY);

				invalidate();
				return true;

			case MotionEvent.ACTION_UP:

				strokePath.lineTo(touchX, touchY);
				currentPath.lineTo(touchX, touchY);
				invalidate();


				// Inserts right after the current position, so after an undo a new stroke takes
				// the slot of the first undone one; trimHistory then drops the rest.
				savedPaths.add(curIndex + 1,new Path(currentPath));
				strokeWidths.add(curIndex + 1,curDist);

				currentPath.reset();
				curIndex++;
				drawing = false;
				trimHistory(); //drop strokes that can no longer be redone
				return true;
			case MotionEvent.ACTION_MOVE:
				strokePath.lineTo(touchX, touchY);
				currentPath.lineTo(touchX, touchY);
				invalidate();
				return true;
		}

		return false;
	}

	/**
	 * Takes effect at the next ACTION_DOWN, which sets the paint width from curDist.
	 */
	public void setCurDist(int dp) {
		curDist = dp;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// A null bitmap is ignored, leaving the previous image and history in place.
		if (bm != null) {
			try {
			// Keeps a mutable copy for undo and redo, then shows a separate bitmap with bm drawn
			// into it, so erasing never alters originalBitmap.
			originalBitmap = bm.copy(Bitmap.Config.ARGB_8888,true);
			Bitmap bg= Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
			drawCanvas = new Canvas();
			drawCanvas.setBitmap(bg);
			drawCanvas.drawBitmap(bm, 0, 0, null);
			super.setImageBitmap(bg);
			}catch(Exception e)
			{e.printStackTrace();}
		}
	}

	public void setTouchListener(boolean enable)
	{
		touchListenerEnabled = enable;
		if(enable)
		{
			// Registers the view as its own touch listener so onTouch receives strokes; passing
			// false removes it.
			setOnTouchListener(this);
		}else
			setOnTouchListener(null);
	}
}
