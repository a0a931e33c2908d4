/*
 * Drives the verse-image screens end to end under Robolectric: each test starts MainActivity
 * through TestApp, taps its way to the wallpaper pager or the photo editor, and checks what the
 * screens show and the files and intents they produce. The wallpaper page is reached through
 * static fields of WallpaperActivity (pagerAdapter, pager, wallpaperInfo), so that activity must
 * be opened before they are read. Saving waits on a storage permission request, which grantStorage
 * answers, and assertImage checks each written file by its leading bytes and by sampling its
 * pixels.
 */
package org.lornerix.finnish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lornerix.finnish.views.MainActivity;
import org.lornerix.finnish.views.PhotoEditorActivity;
import org.lornerix.finnish.views.WallpaperActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.bible.support.BibleCatalog;
import app.fragments.WallpaperFragment;
import app.model.Passage;
import app.model.VerseEntry;

/**
 * Native graphics make drawing produce real pixels, which assertImage and the pixel comparisons
 * depend on; the qualifiers fix a 360x640dp xhdpi screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VerseImageTest {

    @Test
    public void wallpaperShowsTheVerseTakesAFontSavesSharesAndOpensTheEditor() throws Exception {
        WallpaperActivity wallpapers = openWallpapers();
        // Asking the adapter for position 0 gives the fragment for the first page, whose views the
        // test then inspects and taps.
        WallpaperFragment page = (WallpaperFragment) WallpaperActivity.pagerAdapter.instantiateItem(WallpaperActivity.pager, 0);
        VerseEntry verse = WallpaperActivity.wallpaperInfo;
        Passage first = BibleCatalog.getWallpapers().get(0);
        // The page shows the verse text, a blank line, then its reference; the editor is later
        // expected to show this same string.
        String shown = verse.getText() + "\n\n" + verse.getReference();
        assertEquals(shown, page.wallpaperText.getText().toString());
        assertEquals(first.textColor, page.wallpaperText.getCurrentTextColor());
        assertEquals(first.shadowColor, page.wallpaperText.getShadowColor());
        // Masking keeps only the vertical gravity bits, so any horizontal gravity set alongside
        // TOP does not change the result.
        assertEquals(Gravity.TOP, page.wallpaperText.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(View.TEXT_ALIGNMENT_TEXT_END, page.wallpaperText.getTextAlignment()); // "right"

        // The font picker's dialog uses the booksList view id for its list; tapping position 1,
        // the second entry, should set the font label to DejaVuSerif.ttf.
        click(page, R.id.fontPicker);
        ((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.booksList)).performItemClick(null, 1, 1);
        assertEquals("DejaVuSerif.ttf", page.fontText.getText().toString());

        // Saving first requests storage permission, so nothing is written until grantStorage
        // answers that request.
        click(page, R.id.btnSave);
        grantStorage(wallpapers);
        // Saved wallpapers go to a folder named after the app inside the public Pictures
        // directory; the test reads the first file listed there.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                wallpapers.getString(R.string.app_name)).listFiles();
        assertImage(saved[0], "image/jpeg");
        assertEquals(wallpapers.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());

        click(page, R.id.btnShare);
        // Sharing starts a chooser whose EXTRA_INTENT carries the send intent; the stream URI's
        // last path segment names the shared file under the cache's images folder.
        Intent send = shadowOf(wallpapers).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertImage(new File(wallpapers.getCacheDir(), "images/" + uri.getLastPathSegment()), wallpapers.getContentResolver().getType(uri));

        click(page, R.id.btnEdit);
        PhotoEditorActivity editor = TestApp.follow(wallpapers);
        // The verse text is expected as the editor view's fourth child, at index 3.
        assertEquals(shown, ((TextView) editor.photoEditorView.getChildAt(3)).getText().toString());
    }

    @Test
    public void editorUndoesRedoesSavesSharesAndAsksBeforeLeaving() throws Exception {
        WallpaperActivity wallpapers = openWallpapers();
        click((WallpaperFragment) WallpaperActivity.pagerAdapter.instantiateItem(WallpaperActivity.pager, 0), R.id.btnEdit);
        PhotoEditorActivity editor = TestApp.follow(wallpapers);
        // Undo takes the last added view, the verse text, away: four children drop to three, and
        // redo brings the count back to four.
        editor.findViewById(R.id.imgUndo).performClick();
        assertEquals(3, editor.photoEditorView.getChildCount());
        editor.findViewById(R.id.imgRedo).performClick();
        assertEquals(4, editor.photoEditorView.getChildCount());

        // The editor saves to the public Downloads directory once storage is granted, and its
        // progress dialog must be closed again afterwards.
        editor.findViewById(R.id.imgSave).performClick();
        grantStorage(editor);
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertImage(saved[0], "image/jpeg");
        assertFalse(editor.progressDialog.isShowing());

        // As on a device, Downloads lies under external storage, the provider's external-path.
        ShadowEnvironment.setExternalStorageDirectory(saved[0].getParentFile().getParentFile().toPath());
        // Sharing wraps the send intent in a chooser; its stream URI must carry the editor's own
        // FileProvider authority.
        editor.findViewById(R.id.imgShare).performClick();
        Intent send = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(PhotoEditorActivity.FILE_PROVIDER_AUTHORITY, ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        // Back opens a dialog instead of leaving; its neutral button leads to finishing, and
        // idling runs whatever that click posted.
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        TestApp.idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editorOpensOnDv1OrAHandedImageAndTakesToolsAndPhotos() throws Exception {
        MainActivity main = started();
        ((GridView) main.findViewById(R.id.homepage_grid)).performItemClick(null, 3, 3); // Image editor
        PhotoEditorActivity editor = TestApp.follow(main);
        // Opened with no image, the editor shows the dv1 drawable; the two are compared by their
        // top-left pixel.
        assertEquals(pixel(R.drawable.dv1), source(editor).getPixel(0, 0));

        RecyclerView tools = editor.findViewById(R.id.rvConstraintTools);
        RecyclerView filters = editor.findViewById(R.id.rvFilterView);
        tools.getChildAt(2).performClick(); // Filter: the filter row slides in
        assertTrue(editor.isToolPanelOpen);
        // Picking the second filter should make the editor view's second child visible; a
        // visibility of 0 is View.VISIBLE.
        filters.getChildAt(1).performClick();
        assertEquals(0, editor.photoEditorView.getChildAt(1).getVisibility());

        // The camera button starts an activity for result; answering it with a 40x30 bitmap in the
        // data extra should make that photo the new source, checked by its width of 40.
        editor.findViewById(R.id.imgCamera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(40, source(editor).getWidth());

        // Another app's "Edit with" reaches the editor; the picture it hands (here one the host can read) is shown.
        Intent edit = new Intent(Intent.ACTION_EDIT).setDataAndType(Uri.parse("content://media/external/images/media/5"), "image/jpeg");
        // The manifest must route an ACTION_EDIT for a JPEG to the editor, checked as the first
        // match returned.
        assertEquals(PhotoEditorActivity.class.getName(), main.getPackageManager().queryIntentActivities(edit, 0).get(0).activityInfo.name);
        // The same intent is then aimed at the editor directly with an app resource URI, which the
        // test process can read, so the shown source can be compared pixel for pixel.
        edit.setClass(main, PhotoEditorActivity.class).setDataAndType(Uri.parse("android.resource://" + main.getPackageName() + "/drawable/wallpaper5"), "image/png");
        assertEquals(pixel(R.drawable.wallpaper5), source(TestApp.open(edit)).getPixel(0, 0));
    }

    /**
     * Taps the home screen's wallpaper button and opens the activity that tap starts.
     */
    private static WallpaperActivity openWallpapers() {
        MainActivity main = started();
        main.findViewById(R.id.btnWallpaper).performClick();
        return TestApp.follow(main);
    }

    /** The app as started, with the screens it opened on its own (the tour) left behind. */
    private static MainActivity started() {
        MainActivity main = TestApp.start();
        // Each call takes one queued start intent, so the empty loop drains them all; later follow
        // calls then see only intents from the test's own taps.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** A tap on a ripple button reaches the view inside it. */
    private static void click(WallpaperFragment page, int id) {
        ((ViewGroup) page.getView().findViewById(id)).getChildAt(0).performClick();
    }

    /**
     * Answers the last permission request the activity made: the permissions are granted to the
     * application, then the activity's callback gets a result of 0, which is PERMISSION_GRANTED,
     * and queued main-thread work runs.
     */
    private static void grantStorage(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        TestApp.idle();
    }

    /**
     * Reads the bitmap behind the editor's source image view, which must hold a BitmapDrawable for
     * the cast to succeed.
     */
    private static Bitmap source(PhotoEditorActivity editor) {
        return ((BitmapDrawable) editor.photoEditorView.getSource().getDrawable()).getBitmap();
    }

    /**
     * Decodes a drawable resource and returns its top-left pixel as an ARGB int.
     */
    private static int pixel(int drawable) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(0, 0);
    }

    /** A real image of that type whose pixels are not all one colour (the verse is drawn on it). */
    private static void assertImage(File file, String type) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        // With the %02x conversion a negative byte prints as its unsigned value, so 0xFF becomes
        // ff and each byte gives exactly two hex digits.
        String magic = String.format("%02x%02x%02x%02x", bytes[0], bytes[1], bytes[2], bytes[3]);
        // PNG files begin 89 50 4E 47 and JPEG files FF D8 FF; the type string picks which
        // signature to expect, any type other than image/png counting as JPEG.
        assertTrue(type + " " + magic, magic.startsWith(type.equals("image/png") ? "89504e47" : "ffd8ff"));
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        Set<Integer> colours = new HashSet<>();
        // Every third pixel in each direction is sampled; more than two distinct colours shows
        // something was drawn over the background.
        for (int x = 0; x < bitmap.getWidth(); x += 3) {
            for (int y = 0; y < bitmap.getHeight(); y += 3) {
                colours.add(bitmap.getPixel(x, y));
            }
        }
        assertTrue(colours.size() > 2);
    }
}
