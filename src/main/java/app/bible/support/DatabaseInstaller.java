package app.bible.support;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.lornerix.finnish.R;

/**
 * Installs the bundled databases by extracting db.zip from assets.
 */
public class DatabaseInstaller {


    public static void installDatabase(Context ctx) throws IOException {
        // DATABASE installation
        int dbVersion = Integer.parseInt(ctx.getString(R.string.db_version));

        String dbFolderName = ctx.getDatabasePath(ctx.getString(R.string.vedham_db)).getParent() + "/";
        new File(dbFolderName).mkdirs();
        File vedhamFile = new File(dbFolderName + ctx.getString(R.string.vedham_db));
        File pokkishamFile = new File(dbFolderName + ctx.getString(R.string.pokkisham_db));
        boolean dbExists = vedhamFile.exists() && pokkishamFile.exists();
        if (dbVersion != AppData.preferences.getInt(AppUtils.getString(R.string.prefDBVersion), 1)) {
            AppUtils.saveInt(AppUtils.getString(R.string.vedhamDBVersion),dbVersion);
            // A version change forces a fresh extraction over the existing files.
            dbExists = false;
        }
        if (!dbExists) {
            // Tries the extraction up to three times, then reports the failure to the caller.
            for (int attempt = 1; !extractDatabaseZip(dbFolderName, ctx); attempt++) {
                if (attempt == 3) throw new IOException("Extracting db.zip failed");
            }
        }
    }

    // Extracts every entry of the bundled db.zip asset into the given folder; returns false on an I/O error.
    private static boolean extractDatabaseZip(String path, Context ctx) {
        boolean result = true;

        // The zip stream and each output file are closed on an I/O error as well.
        try (InputStream inStream = ctx.getAssets().open("db.zip");
             ZipInputStream zis = new ZipInputStream(new BufferedInputStream(inStream))) {

            ZipEntry ze;

            while ((ze = zis.getNextEntry()) != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int count;
                String filename = ze.getName();
                // The entry name is appended directly to the path, so the path must end with a
                // separator. Existing files are overwritten.
                try (FileOutputStream fout = new FileOutputStream(path + filename)) {
                    // reading and writing
                    while ((count = zis.read(buffer)) != -1) {
                        baos.write(buffer, 0, count);
                        fout.write(baos.toByteArray());
                        // Resetting keeps earlier chunks from being written again with the next one.
                        baos.reset();
                    }
                }
                zis.closeEntry();
            }
        } catch (IOException e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }
}
