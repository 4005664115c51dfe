/*
 * Turns touches on one ImageView into its image matrix: one finger pans, two fingers scale around
 * their midpoint, and the matrix is set on the view after every event. Each gesture rebuilds the
 * matrix from savedMatrix, the matrix as it stood when the gesture began, plus the offset or scale
 * measured since then. While zooming it tells its ImageViewState whether the image is enlarged or
 * back at its start.
 */
package com.norvero.wallpaper.util;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drags an image with one finger and zooms it with two, through its image matrix.
 */
public class MulitPointTouchListener implements View.OnTouchListener
{
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	private ImageView imageView;
	private ImageViewState state;
	private Matrix matrix = new Matrix();
	/**
	 * Matrix at the start of the current gesture; every move builds on it, so deltas never pile
	 * up.
	 */
	private Matrix savedMatrix = new Matrix();
	private int mode = NONE;
	private PointF start = new PointF();
	private PointF mid = new PointF();
	/**
	 * Finger spacing when the second finger landed; the divisor for each zoom step.
	 */
	private float oldDist;

	public MulitPointTouchListener(ImageView imageView, ImageViewState state)
	{
		this.imageView = imageView;
		this.state = state;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				savedMatrix.set(matrix);
				start.set(event.getX(), event.getY());
				mode = DRAG;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				oldDist = spacing(event);
				// Fingers too close together give no usable scale.
				if (oldDist > 10f)
				{
					savedMatrix.set(matrix);
					// Midpoint of the first two pointers, kept fixed for the whole zoom.
					mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
					mode = ZOOM;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == DRAG)
				{
					matrix.set(savedMatrix);
					matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
				}
				else if (mode == ZOOM)
				{
					matrix.set(savedMatrix);
					// Example: fingers 100 px apart at the start and 200 px now give scale 2.
					float scale = spacing(event) / oldDist;
					matrix.postScale(scale, scale, mid.x, mid.y);
					float[] values = new float[9];
					matrix.getValues(values);
					// Zoomed in: the image is scaled; back to its size or smaller: it returns to its start.
					if (values[Matrix.MSCALE_X] > 1f)
					{
						state.scaleImage();
					}
					else
					{
						// The reset drops any pan as well, and the next gesture starts from
						// identity because savedMatrix is copied from matrix on its first down.
						matrix.reset();
						state.resetImage();
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// Once either finger lifts, moves are ignored until a new ACTION_DOWN, so the
				// finger left on the screen does not make the image jump.
				mode = NONE;
				break;
		}
		imageView.setImageMatrix(matrix);
		return true;
	}

	private float spacing(MotionEvent event)
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	public interface ImageViewState
	{
		void resetImage();

		void scaleImage();
	}
}
