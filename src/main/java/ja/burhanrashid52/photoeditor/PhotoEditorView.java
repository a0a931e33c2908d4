package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.lornerix.finnish.R;

/**
 * A compound photo editor layout: a RelativeLayout holding the source image view,
 * with a drawing view and a filter view laid over it.
 * <p>
 * You can use {@link #getSource()}  method to get image view to load/customize the image.
 */

public class PhotoEditorView extends RelativeLayout {

    public ImageFilterView imageFilterView;
    public FilterImageView imageSource;
    public BrushDrawingView brushDrawingView;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        imageSource = new FilterImageView(getContext());
        // The ids set here are what the ALIGN_TOP and ALIGN_BOTTOM rules below refer to. Id 1 must
        // stay on imageSource, or both overlays lose their vertical bounds.
        imageSource.setId(1);
        imageSource.setAdjustViewBounds(true);

        RelativeLayout.LayoutParams imgSrcParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imgSrcParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // attrs is null when the view is built in code. In that case no source drawable is read
        // from XML.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PhotoEditorView);
            Drawable src = typedArray.getDrawable(R.styleable.PhotoEditorView_photo_src);
            if (src != null) {
                imageSource.setImageDrawable(src);
            }
            typedArray.recycle();
        }

        brushDrawingView = new BrushDrawingView(getContext());
        brushDrawingView.setVisibility(GONE);
        brushDrawingView.setId(2);

        RelativeLayout.LayoutParams brushParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        brushParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // Aligning top and bottom to view 1 gives brushDrawingView exactly the height of imageSource
        // instead of its own wrap content height.
        brushParam.addRule(RelativeLayout.ALIGN_TOP, 1);
        brushParam.addRule(RelativeLayout.ALIGN_BOTTOM, 1);


        imageFilterView = new ImageFilterView(getContext());
        imageFilterView.setId(3);
        imageFilterView.setVisibility(GONE);
        RelativeLayout.LayoutParams filterViewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        filterViewParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        filterViewParam.addRule(RelativeLayout.ALIGN_TOP, 1);
        filterViewParam.addRule(RelativeLayout.ALIGN_BOTTOM, 1);

        imageSource.onImageChangedListener = new FilterImageView.OnImageChangedListener() {
            @Override
            public void onBitmapLoaded(Bitmap sourceBitmap) {
                // A new picture replaces the old one in the filter view too, unfiltered.
                imageFilterView.setFilterEffect(PhotoFilter.NONE);
                imageFilterView.setSourceBitmap(sourceBitmap);
            }
        };
        // Children added later draw on top. So imageSource is at the bottom, imageFilterView sits above it and
        // brushDrawingView is uppermost.
        addView(imageSource, imgSrcParam);
        addView(imageFilterView, filterViewParam);
        addView(brushDrawingView, brushParam);

    }

    public void setFilterEffect(PhotoFilter type) {
        imageFilterView.setVisibility(VISIBLE);
        imageFilterView.setSourceBitmap(imageSource.getBitmap());
        imageFilterView.setFilterEffect(type);
        imageFilterView.requestRender();
    }

    /**
     * This does the same as the other overload, but it stores effect in imageFilterView.customEffect before
     * requestRender so that this render picks it up.
     */
    public void setFilterEffect(CustomEffect effect) {
        imageFilterView.setVisibility(VISIBLE);
        imageFilterView.setSourceBitmap(imageSource.getBitmap());
        imageFilterView.customEffect = effect;
        imageFilterView.requestRender();
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    /**
     * @return load image from here and perform operation over it
     */
    public ImageView getSource() {
        return imageSource;
    }
}
