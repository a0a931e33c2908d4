/*
 * Handles taps on links in a TextView. When a finger lifts over a URLSpan, it looks up the verse
 * named after "=" in the link's URL, stores it in BibleCatalog.verseLinkTarget and opens an
 * OverlayPopup in linkParent. Every other touch goes to LinkMovementMethod.
 */
package app.bible.support;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Book;
import app.model.VerseEntry;

public class VerseLinkMovement extends LinkMovementMethod {

    /**
     * Must be set before a link is tapped, because the overlay is shown in it.
     */
    public static LinearLayout linkParent;
    public static VerseLinkMovement instance = new VerseLinkMovement();

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns the touch point into text layout coordinates by removing padding and adding
            // scroll.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

            if (link.length != 0) {
                // The URL needs an "=" followed by a reference that getVerse accepts.
                String[] verseRef = link[0].getURL().split("=");
                VerseEntry verse = AppData.bibleDatabase.getVerse(verseRef[1]);
                BibleCatalog.verseLinkTarget = new Book(-1, verse.getReference(), verse.getText());
                new OverlayPopup().showOverlay(linkParent);
                return true;
            }

        }

        return super.onTouchEvent(widget, buffer, event);
    }

}
