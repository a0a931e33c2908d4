package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.kannada.a_2;
import app.kannada.c_2;
import app.kannada.d_2;
import app.kannada.e_2;
import app.kannada.m;
import app.kannada.o;
import app.kannada.q;

/**
 * A compound photo editor layout: a RelativeLayout holding the source image view,
 * with a drawing view and a filter view laid over it.
 * <p>
 * You can use {@link #getSource()}  method to get image view to load/customize the image.
 */

public class PhotoEditorView extends RelativeLayout {

    public e_2 e_3;
    public d_2 c;
    public a_2 d;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        c = new d_2(getContext());
        // The ids set here are what the ALIGN_TOP and ALIGN_BOTTOM rules below refer to. Id 1 must
        // stay on c, or both overlays lose their vertical bounds.
        c.setId(1);
        c.setAdjustViewBounds(true);

        RelativeLayout.LayoutParams imgSrcParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imgSrcParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // attrs is null when the view is built in code. In that case no source drawable is read
        // from XML.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, q.a);
            Drawable src = typedArray.getDrawable(0);
            if (src != null) {
                c.setImageDrawable(src);
            }
        }

        d = new a_2(getContext());
        d.setVisibility(GONE);
        d.setId(2);

        RelativeLayout.LayoutParams brushParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        brushParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // Aligning top and bottom to view 1 gives d exactly the height of c instead of its own
        // wrap content height.
        brushParam.addRule(RelativeLayout.ALIGN_TOP, 1);
        brushParam.addRule(RelativeLayout.ALIGN_BOTTOM, 1);


        e_3 = new e_2(getContext());
        e_3.setId(3);
        e_3.setVisibility(GONE);
        RelativeLayout.LayoutParams filterViewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        filterViewParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        filterViewParam.addRule(RelativeLayout.ALIGN_TOP, 1);
        filterViewParam.addRule(RelativeLayout.ALIGN_BOTTOM, 1);

        c.e = new m(this);
        // Children added later draw on top. So c is at the bottom, e_3 sits above it and d is
        // uppermost.
        addView(c, imgSrcParam);
        addView(e_3, filterViewParam);
        addView(d, brushParam);

    }

    public void setFilterEffect(c_2 type) {
        e_3.setVisibility(VISIBLE);
        e_3.a(c.c());
        e_3.requestRender();
    }

    /**
     * This does the same as the other overload, but it also stores effect in e_3.j before
     * requestRender so that this render picks it up.
     */
    public void setFilterEffect(o effect) {
        e_3.setVisibility(VISIBLE);
        e_3.a(c.c());
        e_3.j = effect;
        e_3.requestRender();
    }

    public a_2 getBrushDrawingView() {
        return d;
    }

    /**
     * @return load image from here and perform operation over it
     */
    public ImageView getSource() {
        return c;
    }
}
