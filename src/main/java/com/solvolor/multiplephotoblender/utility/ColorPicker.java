/*
 * Draws an HSV color chooser with three regions and reads touches back into the color. A
 * hue/saturation disc sits in the middle. A left half ring is filled with the chosen color, and a
 * right half ring sets the value. A marker, a line and a pointer show the current choice.
 * onSizeChanged derives every radius from the width and builds the disc bitmap and ring paths,
 * which onDraw needs before it can draw. onTouchEvent writes into the shared hsvColor array and
 * invalidates; getColor, setColor and the saved state use the same array.
 */
package com.solvolor.multiplephotoblender.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPicker extends View {
	private final int smallStroke = 2;
	private final int mediumStroke = 5;
	private final int largeStroke = 10;
	private final int tinyStroke = 4;
	/** Spacing values derived from the view width */
	private int padding, gap, triangleGap;
	/** Holds the width of the ring's circular path */
	private int ringWidth;
	/** Holds the outer and inner radius of the ring */
	private int outerRadius, innerRadius;
	/** Holds the radius of the hue/saturation wheel. */
	private int saturationRadius;
	/**
	 * Hue in degrees 0 to 360, saturation and value in 0 to 1; starts as white. Every drawing step
	 * reads it, and touches, setColor and state restore overwrite it.
	 */
	private float[] hsvColor = {0, 0, 1};

	private Paint colorWheelPaint;
	private Bitmap wheelBitmap;
	private Paint valuePaint;
	private Paint centerPaint;
	private Paint linePaint;
	private Paint markerPaint;
	private Paint trianglePaint;
	private RectF thumbRect;
	private RectF outerRect;
	private RectF innerRect;
	private Path outerRingPath, valuePath, trianglePath;
	private Matrix rotationMatrix;
	
	public ColorPicker(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initPaints();
	}
	
	/**
	 * Builds the hue/saturation disc from a sweep of hues overlaid by a radial fade. The fade runs
	 * from opaque white at the center to transparent white at saturationRadius, so saturation
	 * rises with distance from the center.
	 */
	private Bitmap createWheelBitmap(int w, int h)
	{
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				
		int[] colors = new int[13];
		float[] hsvConversion = new float[] { 0, 1, 1 };
		for(int i = 0; i < 13; i++) 
		{
			// Hue 180 sits at the sweep's start, pointing right, matching onTouchEvent where an
			// angle of 0 maps to hue 180.
			hsvConversion[0] = ((180+i*30) % 360);
			colors[i] = Color.HSVToColor(hsvConversion);
		}
		// The last stop equals the first so the sweep closes without a seam.
		colors[12] = colors[0];
		SweepGradient sweepGradient = new SweepGradient(w/2, h/2, colors, null);
		RadialGradient radialGradient = new RadialGradient(w/2, h/2, 
		saturationRadius,Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
		ComposeShader composeShader = new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.SRC_OVER);
		colorWheelPaint.setShader(composeShader);
		new Canvas(bitmap).drawCircle(w/2, h/2, (float)saturationRadius, colorWheelPaint);
		
		return bitmap;
	}

	/**
	 * Draws a thin pointer outside the ring at the value angle, filled with the current color and
	 * then outlined in black. Its tip touches outerRadius and its base lies triangleGap further
	 * out, spanning plus or minus π/96 radians (1.875 degrees).
	 */
	private void drawTriangle(Canvas canvas)
	{
		int cx = getWidth()/2;
		int cy = getHeight()/2;
		// Same mapping as the value line: value 0 points straight up (-π/2), 0.5 right, 1 straight
		// down.
		double angle = Math.PI * (hsvColor[2]-0.5f);
		double delta = Math.PI/96;

		double xLeft = Math.cos(angle-delta) * (outerRadius + triangleGap);
		double yLeft = Math.sin(angle-delta) * (outerRadius + triangleGap);
		double xRight = Math.cos(angle+delta)*(outerRadius + triangleGap);
		double yRight = Math.sin(angle+delta)*(outerRadius + triangleGap);
		double xBottom = Math.cos(angle)* outerRadius;
		double yBottom = Math.sin(angle)* outerRadius;

		trianglePath.reset();
		trianglePath.moveTo((float)xBottom + cx, (float)yBottom + cy);
		trianglePath.lineTo((float)xRight + cx, (float)yRight + cy);
		trianglePath.lineTo((float)xLeft + cx, (float)yLeft + cy);
		trianglePath.lineTo((float)xBottom + cx, (float)yBottom + cy);
		
		trianglePaint.setColor(Color.HSVToColor(hsvColor));
		trianglePaint.setStyle(Paint.Style.FILL);
		canvas.drawPath(trianglePath, trianglePaint);
		
		trianglePaint.setStyle(Paint.Style.STROKE);
		trianglePaint.setStrokeJoin(Paint.Join.ROUND);
		trianglePaint.setColor(Color.BLACK);
		canvas.drawPath(trianglePath, trianglePaint);
	}

	private void initPaints()
	{
		markerPaint = new Paint();
		markerPaint.setStyle(Paint.Style.STROKE);
		markerPaint.setStrokeWidth(smallStroke);
		markerPaint.setARGB(128, 0, 0, 0);
		
		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(smallStroke);

		trianglePaint = new Paint();
		
		colorWheelPaint = new Paint();
		colorWheelPaint.setAntiAlias(true);
		colorWheelPaint.setDither(true);
		
		valuePaint = new Paint();
		valuePaint.setAntiAlias(true);
		valuePaint.setDither(true);
		
		centerPaint = new Paint();
		centerPaint.setAntiAlias(true);
		outerRingPath = new Path();
		valuePath = new Path();
		trianglePath = new Path();
		outerRect = new RectF();
		innerRect = new RectF();
		thumbRect = new RectF();
	}
	
	public int getColor()
	{
		return Color.HSVToColor(hsvColor);
	}

	protected void onDraw(Canvas canvas)
	{
		int cx = getWidth()/2;
		int cy = getHeight()/2;
	
		// The disc bitmap is saturationRadius*2 square, so this offset centers it on the view.
		canvas.drawBitmap(wheelBitmap, cx-saturationRadius, cy-saturationRadius, null);
		
		centerPaint.setColor(Color.HSVToColor(hsvColor));
		canvas.drawPath(outerRingPath, centerPaint);
		
		// The value gradient uses the current hue and saturation at full value. After the
		// 270-degree rotation set in onSizeChanged the sweep starts at the top, so the right half
		// runs from black at the top to this color at the bottom.
		float[] tempHSV = {hsvColor[0], hsvColor[1], 1};
		int[] colors = new int[] {Color.BLACK, Color.HSVToColor(tempHSV), Color.WHITE};
		Shader s = new SweepGradient((float)cx, (float)cy, colors, null);
		s.setLocalMatrix(rotationMatrix);
		valuePaint.setShader(s);
		canvas.drawPath(valuePath, valuePaint);
		
		// Inverse of the touch mapping: hue 180 with saturation 1 gives cos(180°) = -1, so x =
		// +saturationRadius, the right edge of the disc.
		float angle = (float)Math.toRadians(hsvColor[0]);
		double x = -Math.cos(angle) * hsvColor[1] * saturationRadius;
		double y = -Math.sin(angle) * hsvColor[1] * saturationRadius;
		// The marker is 7.5% of the disc radius; e.g. a radius of 116 gives 8.7 pixels, centered
		// on the truncated point.
		float markerLength = (float)saturationRadius * 0.075f;
		float halfMarker = markerLength / 2f;
		float left = (int)((int)x + cx - halfMarker);
		float top = (int)((int)y + cy - halfMarker);
		thumbRect.set(left, top, left + markerLength, markerLength + top);
		canvas.drawOval(thumbRect, markerPaint);
		
		// Gray level is 1 minus value: white at value 0, black at value 1.
		linePaint.setColor(Color.HSVToColor(new float[] { 0, 0, 1 - hsvColor[2]}));
		double valueAngle = Math.PI * (hsvColor[2]-0.5f);
		float valueX = (float) Math.cos(valueAngle);
		float valueY = (float) Math.sin(valueAngle);
		canvas.drawLine(cx+(innerRadius*valueX), cy+(innerRadius*valueY),
				cx+(outerRadius*valueX), cy+(outerRadius*valueY), linePaint);
		
		// triangleGap is 4% of the width, so the pointer is skipped only when the width is under
		// 25 pixels.
		if(triangleGap>0)
		{
			drawTriangle(canvas);
		}
		
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Forces a square from the smaller of the two spec sizes, which the centered circular
		// layout relies on.
		int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
		setMeasuredDimension(size, size);
	}

	protected void onRestoreInstanceState(Parcelable state)
	{
		// Only a Bundle built by onSaveInstanceState carries the color; anything else goes
		// straight to the superclass.
		if(state instanceof Bundle)
		{
			Bundle bundle = (Bundle)state;
			hsvColor = bundle.getFloatArray("color");
			super.onRestoreInstanceState(bundle.getParcelable("super"));
		}
		else
		{
			super.onRestoreInstanceState(state);
		}
	}

	protected Parcelable onSaveInstanceState()
	{
		Bundle bundle = new Bundle();
		bundle.putFloatArray("color", hsvColor);
		bundle.putParcelable("super", super.onSaveInstanceState());
		return bundle;
	}

	/**
	 * All sizes are integer percentages of the width. E.g. w = 400 gives padding 8, triangleGap
	 * 16, ringWidth 40 and gap 20. That makes outerRadius 176, innerRadius 136, saturationRadius
	 * 116 and a 232-pixel bitmap.
	 */
	protected void onSizeChanged(int w, int h, int old_w, int old_h)
	{
		int cx = w/2;
		int cy = h/2;
		gap = 5 * w/100;
		padding = 2 * w/100;
		triangleGap = 4 * w/100;
		ringWidth = 10 * w/100;
		outerRadius = cx - padding - triangleGap;
		innerRadius = outerRadius - ringWidth;
		saturationRadius = innerRadius - gap;
		outerRect.set(cx-outerRadius, cy-outerRadius, cx+outerRadius, cy+outerRadius);
		innerRect.set(cx-innerRadius, cy-innerRadius, cx+innerRadius, cy+innerRadius);
		wheelBitmap = createWheelBitmap(saturationRadius*2, saturationRadius*2);
		rotationMatrix = new Matrix();
		// Turns the value sweep so its start lies at the top of the ring.
		rotationMatrix.preRotate(270, cx, cy);
		// Left half ring for the current color; valuePath below is the right half for the
		// value gradient.
		outerRingPath.reset();
		valuePath.reset();
		// Runs from the top counterclockwise round the left to the bottom on the outer circle,
		// then back up the left side on the inner circle; filling closes the shape into a half
		// annulus.
		outerRingPath.arcTo(outerRect, 270, -180);
		outerRingPath.arcTo(innerRect, 90, 180);
		// Mirror image over the right side for the value ring.
		valuePath.arcTo(outerRect, 270, 180);
		valuePath.arcTo(innerRect, 90, -180);
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getAction();
		if(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
		{
			// Translate touch location so the center is 0,0
			int x = (int)event.getX() - getWidth()/2;
			int y = (int)event.getY() - getHeight()/2;
			
			// Distance from the center picks the target; inside the disc sets hue and saturation.
			double r = Math.sqrt(x*x + y*y);
			if(r <= saturationRadius)
			{
				double theta = Math.atan2(y, x);
				// atan2 gives -180 to 180 degrees, so the hue lands in 0 to 360, with right of
				// center at hue 180.
				hsvColor[0] = (float)(Math.toDegrees(theta) + 180.0);
				hsvColor[1] = Math.max(0.0f, Math.min(1.0f, (float)(r / saturationRadius)));
				invalidate();
			}
			else if (x >= 0 && r >= innerRadius)
			{
				// Right half at or beyond innerRadius sets the value: straight up gives -π/2 and
				// so 0, right gives 0.5, straight down gives 1. There is no outer limit, so
				// touches past the ring still count.
				hsvColor[2] = (float) Math.max(0.0f, Math.min(1.0f, (Math.atan2(y, x) / Math.PI) + .5f));
				invalidate();
			}
			// Down and move are consumed anywhere in the view, including the gap between disc and
			// ring.
			return true;
		}
		else
		{
			return super.onTouchEvent(event);
		}
	}
	
	public void setColor(int color)
	{
		// Overwrites the shared array in place, so getColor reflects the new color at once.
		Color.colorToHSV(color, hsvColor);
	}

	public ColorPicker(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaints();
	}

	public ColorPicker(Context context)
	{
		super(context);
		initPaints();
	}
}
