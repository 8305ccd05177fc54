/*
 * Draws its drawable clipped to a circle or a rounded rectangle. onDraw renders the drawable
 * center-cropped into an offscreen bitmap the size of the view. It then masks that bitmap with a
 * cached shape bitmap using DST_IN and keeps the result through a weak reference. invalidate drops
 * both caches, so the next draw rebuilds them.
 */
package com.dornerex.store.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.dornerex.store.R;

import java.lang.ref.WeakReference;

public class RoundImageView extends ImageView {

    /**
     * Weakly held, so the system may reclaim the composite under memory pressure; onDraw then
     * re-renders it.
     */
    private WeakReference<Bitmap> cachedBitmap;

    private Bitmap maskBitmap;

    /**
     * DST_IN keeps the destination (the drawn image) only where the mask is opaque, which cuts the
     * image to the mask's shape.
     */
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private static final int DEFAULT_CORNER_RADIUS = 10;

    public static final int SHAPE_CIRCLE = 0;

    public static final int SHAPE_ROUND_RECT = 1;

    private int cornerRadius;

    private int shapeType;

    private Paint paint;


    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // The default is 10 dp converted to pixels, e.g. 20 px on a density-2 screen.
        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundImageView_cornerRadius, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CORNER_RADIUS, getResources().getDisplayMetrics()));
        shapeType = ta.getInt(R.styleable.RoundImageView_shapeType, SHAPE_CIRCLE);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A circle forces a square view using the smaller side, so 300x200 becomes 200x200.
        if (shapeType == SHAPE_CIRCLE) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            int size = Math.min(width, height);
            setMeasuredDimension(size, size);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = null;
        if (cachedBitmap == null) {
            bitmap = null;
        } else {
            bitmap = cachedBitmap.get();
        }

        if (bitmap == null || bitmap.isRecycled()) {
            Drawable mDrawable = getDrawable();
            if (mDrawable != null) {//设置imagview显示图片
                int bitmapWidth = mDrawable.getIntrinsicWidth();
                int bitmapHeight = mDrawable.getIntrinsicHeight();
                // The offscreen bitmap matches the view size, so this runs only after layout has
                // given the view a width and height.
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                Canvas bitmapCanvas = new Canvas(bitmap);

                float scale;
                if (shapeType == SHAPE_ROUND_RECT) {
                    // A rounded rectangle uses the larger ratio (center-crop). For a 200x100 view
                    // and a 100x100 drawable, the ratios are 2 and 1, so scale is 2 and the image
                    // is drawn at 200x200.
                    scale = Math.max(getWidth() * 1.0f / bitmapWidth, getHeight() * 1.0f / bitmapHeight);
                } else {
                    // A circle scales the drawable's shorter side to the view's shorter side.
                    scale = Math.min(getWidth(), getHeight()) * 1.0f / Math.min(bitmapWidth, bitmapHeight);
                }

                int bitmapDrawWidth = (int) (bitmapWidth * scale);
                int bitmapDrawHeight = (int) (bitmapHeight * scale);

                int left, top, right, bottom;

                // Continuing the 200x100 example, 2 > 1, so the height overflows by 200 - 100 =
                // 100 and is centered by shifting half of it: top -50, bottom 150.
                if (getWidth() * 1.0f / bitmapWidth > getHeight() * 1.0f / bitmapHeight) {
                    top = 0;
                    bottom = bitmapDrawHeight;

                    int offsetHeight = (int) (scale * bitmapHeight * 1.0f - getHeight());
                    top -= offsetHeight >> 1;
                    bottom -= offsetHeight >> 1;

                    left = 0;
                    right = bitmapDrawWidth;
                } else {

                    left = 0;
                    right = bitmapDrawWidth;

                    int offsetWidth = (int) (scale * bitmapWidth * 1.0f - getWidth());
                    left -= offsetWidth >> 1;
                    right -= offsetWidth >> 1;

                    top = 0;
                    bottom = bitmapDrawHeight;
                }

                mDrawable.setBounds(left, top, right, bottom);
                mDrawable.draw(bitmapCanvas);

                // draw mask

                if (maskBitmap == null || maskBitmap.isRecycled()) {
                    // The mask depends only on the view size and shape, so it is built once and
                    // reused until invalidate recycles it.
                    maskBitmap = getBitmap();
                }

                // Clears the anti-alias flag and any earlier settings before compositing the mask.
                paint.reset();
                paint.setFilterBitmap(false);
                paint.setXfermode(xfermode);
                // The mask is drawn at 0,0 and sized to the view, so it lines up pixel for pixel
                // with the rendered image.
                bitmapCanvas.drawBitmap(maskBitmap, 0, 0, paint);
                paint.setXfermode(null);
                if (shapeType == SHAPE_CIRCLE) {
                    if (Math.abs(getHeight() - getWidth()) > 0
                            && getHeight() > getWidth()) {
                    }
                }
                canvas.drawBitmap(bitmap, 0, 0, null);

                // cache the rendered bitmap
                cachedBitmap = new WeakReference<Bitmap>(bitmap);

            }

        }

        // Draws whichever composite is held, cached or just rendered; nothing is drawn when there
        // is no drawable.
        if(bitmap != null){
            paint.setXfermode(null);
            canvas.drawBitmap(bitmap, 0, 0, paint);

        }


    }

    /**
     * Builds the mask as an opaque gray shape on a transparent view-sized bitmap; for DST_IN only
     * its alpha matters.
     */
    private Bitmap getBitmap() {

        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        if (shapeType == SHAPE_ROUND_RECT) {
            RectF rectF = new RectF(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        } else {
            // The circle is centered in the view with a radius of half the shorter side.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, Math.min(getWidth(), getHeight()) / 2, paint);//在指定位置画一个圆,他的位置由getwideth和getheight决定
        }

        return bitmap;
    }

    /**
     * Clearing the cache and recycling the mask here makes any invalidation, such as after a size
     * or drawable change, rebuild both on the next draw.
     */
    @Override
    public void invalidate() {
        cachedBitmap = null;
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        super.invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

}
