/*
 * Shows the verse link target held in BibleCatalog as a full-screen popup over the given view. The
 * popup is shown first, and its title, HTML content, text size and typeface are then filled in
 * from shared app settings. A close button dismisses it, and a touch listener on its root view
 * keeps touches from reaching the screen behind.
 */
package app.bible.support;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.lornerix.finnish.R;

public class OverlayPopup {

    /**
     * Shows BibleCatalog.verseLinkTarget full-screen over anchorView. Title and content use the app's
     * font size and, when one is set, its typeface.
     */
    public void showOverlay(View anchorView){
        LayoutInflater inflater = (LayoutInflater)anchorView.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_overlay, null);
        // Match_parent in both directions covers the whole window, and the focusable flag lets the
        // popup take focus so Back dismisses it.
        final PopupWindow popup = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);

        TextView txtTitle = popupView.findViewById(R.id.txtTitle);
        TextView txtContent = popupView.findViewById(R.id.txtContent);

        txtTitle.setText(BibleCatalog.verseLinkTarget.title);
        // Content is parsed as HTML, so markup in the verse text renders as styling rather than as
        // tags.
        txtContent.setText(Html.fromHtml(BibleCatalog.verseLinkTarget.content,
                Html.FROM_HTML_MODE_COMPACT));

        txtTitle.setTextSize(AppUtils.getFontSize());
        txtContent.setTextSize(AppUtils.getFontSize());

        if(AppUtils.getDefaultTypeface() != null) {
            txtTitle.setTypeface(AppUtils.getDefaultTypeface());
            txtContent.setTypeface(AppUtils.getDefaultTypeface());
        }

        Button btnClose = popupView.findViewById(R.id.btnClose);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the overlay background, so nothing
                // underneath reacts to it.
                return true;
            }
        });
    }
}
