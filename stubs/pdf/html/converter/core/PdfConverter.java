// Stand-in for the HTML-to-PDF converter pdf.html.converter.core.PdfConverter (the converter library is not served
// here). start() writes a real PDF of the HTML to the file with OpenPDF's simple HTML parser
// (com.github.librepdf:openpdf), then reports to the Listener.
package pdf.html.converter.core;

import android.content.Context;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.html.simpleparser.HTMLWorker;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.StringReader;

public class PdfConverter {
    private final String html;
    private final File file;

    public interface Listener {
        void onSuccess();

        void onFailed();
    }

    /** The fourth argument, null from every caller, is not used here. */
    public PdfConverter(Context context, String html, File file, Object options) {
        this.html = html;
        this.file = file;
    }

    public void start(Listener listener) {
        File folder = file.getParentFile();
        if (folder != null) {
            folder.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            Document document = new Document();
            PdfWriter.getInstance(document, out);
            document.open();
            for (Element element : HTMLWorker.parseToList(new StringReader(html), null)) {
                document.add(element);
            }
            document.close();
        } catch (Exception e) {
            listener.onFailed();
            return;
        }
        listener.onSuccess();
    }
}
