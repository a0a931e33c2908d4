/*
 * A full-screen image editor built on the PhotoEditor library. The starting image comes from an
 * incoming image intent, a built-in fallback drawable, or a passage background with its verse
 * added as a text layer. Buttons undo and redo edits, replace the image from the camera (request
 * 52) or a gallery chooser (request 53), save the result as a JPEG in Downloads, and share the
 * last saved file. Saving needs write permission; without it, saveImage only asks, and
 * onPermissionChecked calls it again once permission is granted. Back first closes an open tool
 * panel, then asks about unsaved edits while the editor's cache is not empty.
 */
package org.lornerix.finnish.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import app.kannada.KannadaText;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.ViewType;

import app.model.Passage;
import app.model.VerseEntry;

import app.ui.BaseActivity;
import app.ui.EditorItem;
import app.ui.EmojiPickerDialog;
import app.bible.common.ui.FilterAdapter;
import app.bible.common.ui.ShapeAdapter;
import app.bible.common.ui.ToolsAdapter;
import app.bible.common.ui.ConstraintToolsAdapter;

import app.listeners.DialogDismissListener;
import app.listeners.PhotoEditorDiscardListener;
import app.listeners.PhotoEditorFinishListener;

import app.bible.support.AppData;
import app.bible.support.AppUtils;
import app.bible.support.BibleCatalog;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.File;
import java.io.IOException;

import org.lornerix.finnish.R;

/**
 * The activity is the listener for its editor, click, adapter, emoji and filter callbacks; several
 * of them only log or do nothing.
 */
public class PhotoEditorActivity extends BaseActivity implements OnPhotoEditorListener, View.OnClickListener, ConstraintToolsAdapter.Listener, EmojiPickerDialog.EmojiListener, ShapeAdapter.Listener, ToolsAdapter.Listener, Filter.FilterListener, EditorItem {
    public static final String TAG = PhotoEditorActivity.class.getSimpleName();
    /**
     * Derived from this class's package, giving "org.lornerix.finnish.views.fileprovider".
     * NoteViewActivity uses getPackageName() + ".provider" instead.
     */
    public static final String FILE_PROVIDER_AUTHORITY = PhotoEditorActivity.class.getPackage().getName() + ".fileprovider";

    public TextView txtCurrentTool;
    public RecyclerView rvConstraintTools;
    public RecyclerView rvFilterView;
    public ConstraintLayout rootView;

    public PhotoEditor viewEditor;
    public PhotoEditorView photoEditorView;
    public ConstraintToolsAdapter constraintToolsAdapter;
    /**
     * Both adapters are built at field initialisation, before onCreate runs, with this activity as
     * their listener.
     */
    public ToolsAdapter toolsAdapter = new ToolsAdapter(this);
    public EmojiPickerDialog emojiPickerDialog;
    public ShapeAdapter shapeAdapter;
    public FilterAdapter filterViewAdapter = new FilterAdapter(this);
    public ConstraintSet constraintSet = new ConstraintSet();
    public Context context;

    /**
     * Written only by toggleToolPanel; onBackPressed reads it to close the panel before doing
     * anything else.
     */
    public boolean isToolPanelOpen;
    /**
     * Holds a file URI for the last saved JPEG. It stays null until a save succeeds, and Share
     * does nothing while it is null.
     */
    public Uri imageUri;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = this;
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_editor);
        photoEditorView = findViewById(R.id.photoEditorView);
        txtCurrentTool = findViewById(R.id.txtCurrentTool);
        rvConstraintTools = findViewById(R.id.rvConstraintTools);
        rvFilterView = findViewById(R.id.rvFilterView);
        rootView = findViewById(R.id.rootView);

        ImageView imgUndo = findViewById(R.id.imgUndo);
        imgUndo.setOnClickListener(this);

        ImageView imgRedo = findViewById(R.id.imgRedo);
        imgRedo.setOnClickListener(this);

        ImageView imgCamera = findViewById(R.id.imgCamera);
        imgCamera.setOnClickListener(this);

        ImageView imgGallery = findViewById(R.id.imgGallery);
        imgGallery.setOnClickListener(this);

        ImageView imgSave = findViewById(R.id.imgSave);
        imgSave.setOnClickListener(this);

        ImageView imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(this);

        ImageView imgShare = findViewById(R.id.imgShare);
        imgShare.setOnClickListener(this);

        AppUtils.setupAds((AdView) findViewById(R.id.adView), this);


        // The editor's source view shows the base image that every layer is drawn over.
        ImageView imageView = photoEditorView.getSource();
        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getType();
            // Only intents whose MIME type starts with "image/" load here; "image/png" is accepted
            // and "text/plain" is ignored.
            if (type != null && type.startsWith("image/")) {
                Uri imageUri = intent.getData();
                if (imageUri != null) {
                    imageView.setImageURI(imageUri);
                }
            }
        }
        Typeface.createFromAsset(getAssets(), "fonts/beyond_wonderland.ttf");

        // The emoji and shape helpers are created here and get this activity as their listener.
        constraintToolsAdapter = new ConstraintToolsAdapter();
        emojiPickerDialog = new EmojiPickerDialog();
        shapeAdapter = new ShapeAdapter();
        shapeAdapter.listener = this;
        emojiPickerDialog.listener = this;
        constraintToolsAdapter.listener = this;


        // Horizontal, and the order is not reversed.
        LinearLayoutManager llmTools = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvConstraintTools.setLayoutManager(llmTools);
        rvConstraintTools.setAdapter(toolsAdapter);
        LinearLayoutManager llmFilters = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvFilterView.setLayoutManager(llmFilters);
        rvFilterView.setAdapter(filterViewAdapter);

        // Pinch scaling lets users resize text layers. Registering the listener routes add, remove
        // and change events to the logging callbacks below.
        PhotoEditor.Builder viewEditorBuilder = new PhotoEditor.Builder(this, this.photoEditorView);
        viewEditorBuilder.setPinchTextScalable(true);
        viewEditor = viewEditorBuilder.build();
        viewEditor.setOnPhotoEditorListener(this);


        // The fallback drawable is used only when no incoming image was loaded.
        if (imageView.getDrawable() == null) photoEditorView.getSource().setImageResource(R.drawable.dv1);
        // Callers that pass "info" must also pass a Passage under "wallpaper", because both are
        // cast and used without a null check.
        if (getIntent().getSerializableExtra("info") != null) {
            Passage passageSelected = (Passage) getIntent().getSerializableExtra("wallpaper");
            VerseEntry verseDetails = (VerseEntry) getIntent().getSerializableExtra("info");
            // Passage.imageRes is used as a drawable resource id.
            photoEditorView.getSource().setImageResource(passageSelected.imageRes);
                TextStyleBuilder textSettings = new TextStyleBuilder();
                textSettings.setText(passageSelected.textColor);

            // The text layer uses the app's font in normal style at size 40.
            Typeface font = Typeface.create(AppUtils.getFont(), Typeface.NORMAL);

            textSettings.withTextFont(font);
            textSettings.withTextSize(40.0f);
                String verseText;
                // When romanised output is on, the verse passes through
                // KannadaText.transliterateKannada; otherwise it is used as stored.
                if (AppUtils.isRomanised())
                    verseText = KannadaText.transliterateKannada(verseDetails.getText());
                else
                    verseText = verseDetails.getText();
                String text;
                // With verse "V" and reference "R", this gives "V\n(R)\n\n". A non-empty note "N"
                // whose formatted reference is "F" then appends "N\n(F)\n". Without compare mode
                // the result is "V\n\nR".
                if (AppUtils.isCompareVersionEnabled()) {
                    text = new StringBuilder().append(verseText).append("\n(").append(verseDetails.getReference()).append(")\n\n").toString();
                    // note must be non-null, since equals is called on it. An empty note adds
                    // nothing.
                    if (!verseDetails.note.equals("")) {
                        // The book's index selects its name, so it must lie within
                        // AppData.bookNames.
                        int index = BibleCatalog.indexOfBook(verseDetails.book);
                        StringBuilder sb = new StringBuilder().append(text);
                        sb.append(verseDetails.note);
                        sb.append("\n(");
                        sb.append(verseDetails.formatWith(AppData.bookNames[index]));
                        sb.append(")\n");
                        text = sb.toString();
                    }

                } else {
                    text = new StringBuilder().append(verseText).append("\n\n").append(verseDetails.getReference()).toString();
                }

                // The whole text goes in as one text layer styled by textSettings.
                viewEditor.addText(text, textSettings);


        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.image_editor);
    }

    @Override
    public void onBackPressed() {
        // Back has three steps in order: close the tool panel, then offer Save, Cancel or Discard
        // while the editor still has unsaved edits, and only then leave.
        if (isToolPanelOpen) {
            toggleToolPanel(false);
            txtCurrentTool.setText(R.string.app_name);
        } else if (!viewEditor.isCacheEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String message = getString(R.string.msg_save_image);
            builder.setMessage(message);
            builder.setPositiveButton("Save", new PhotoEditorDiscardListener(this));
            builder.setNegativeButton("Cancel", new DialogDismissListener(this));
            builder.setNeutralButton("Discard", new PhotoEditorFinishListener(this));
            builder.create().show();
        } else {
            super.onBackPressed();
        }
    }



    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.imgCamera:
                // With no output URI supplied, the camera returns only a small bitmap in the
                // "data" extra, which onActivityResult reads for code 52.
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 52);
                return;
            case R.id.imgClose:
                onBackPressed();
                return;
            case R.id.imgGallery:
                Intent galleryIntent = new Intent();
                galleryIntent.setType("image/*");
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 53 routes the chosen picture to the gallery branch of
                // onActivityResult.
                startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), 53);
                return;
            case R.id.imgRedo: {
                viewEditor.redo();
                return;
            }
            case R.id.imgSave:
                saveImage();
                return;
            case R.id.imgShare:
                if (imageUri == null) {
                    return;
                }
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                // The file path is read back from imageUri and re-wrapped as a content URI under
                // FILE_PROVIDER_AUTHORITY for the receiving app.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, new File(imageUri.getPath())));
                startActivity(Intent.createChooser(intent, getString(R.string.msg_share_image)));
                return;
            case R.id.imgUndo: {
                viewEditor.undo();
                return;
            }
            default:
                return;
        }
    }

    /**
     * This and the next three callbacks only log the editor's view events under TAG.
     */
    public void onAddView(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    public void onRemoveView(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    public void onStartViewChange(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    public void onStopViewChange(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @SuppressLint({"MissingPermission"})
    public final void saveImage() {
        // Without write permission, a request goes out with code 52 and nothing is
        // saved on this call. That code arrives through the permission callback, separate from the
        // camera's activity result.
        boolean isPermissionGranted = ContextCompat.checkSelfPermission(PhotoEditorActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!isPermissionGranted) {
            ActivityCompat.requestPermissions(PhotoEditorActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 52);
        }
        if (isPermissionGranted) {
            // The dialog cannot be cancelled, so it stays up until one of the save listener's
            // outcomes calls hideProgress.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Saving...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
            String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            // Naming the file after System.currentTimeMillis() gives each save a new file in
            // Downloads instead of reusing a name.
            File imageFile = new File(new StringBuilder().append(root).append(File.separator).append(System.currentTimeMillis()).append(".jpg").toString());
            try {
                // The empty file is created first; an IOException here skips the save and goes to
                // the catch below.
                imageFile.createNewFile();
                SaveSettings.Builder saveSettingsBuilder = new SaveSettings.Builder();
                saveSettingsBuilder.setClearViewsEnabled(true);
                saveSettingsBuilder.setTransparencyEnabled(true);
                SaveSettings saveSettings = saveSettingsBuilder.build();
                // The composed image is written to this path, and the result comes back through
                // OnSaveListener.
                viewEditor.saveAsFile(imageFile.getAbsolutePath(), saveSettings, new PhotoEditor.OnSaveListener() {
                    @Override
                    public void onSuccess(String imagePath) {
                        // The saved file is what Share sends.
                        hideProgress();
                        imageUri = Uri.fromFile(new File(imagePath));
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        // On failure imageUri is left as it was, so Share still sends the previous
                        // saved file, if any.
                        hideProgress();
                        showMessage(exception.getMessage());
                    }
                });
            } catch (IOException e) {
                // The progress dialog is hidden here as well, since no save listener will run.
                e.printStackTrace();
                hideProgress();
                showMessage(e.getMessage());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 53) {
                try {
                    Uri uri = data.getData();
                    // The gallery branch decodes the full image from the returned content URI.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    // Clearing existing layers first keeps text and drawings from the old image
                    // off the new one.
                    viewEditor.clearAllViews();
                    photoEditorView.getSource().setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    showMessage(e.getMessage());
                }
            } else if (requestCode == 52) {
                viewEditor.clearAllViews();
                // The camera branch uses the thumbnail bitmap from the extras.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                photoEditorView.getSource().setImageBitmap(photo);
            }
        }
    }

    /**
     * Cloning the root's current constraints first keeps every other view where it is; only the
     * filter list's horizontal links change. Open stretches it from parent start to parent end.
     * Closed pins its start to the parent's end and drops its end link, so it sits just off the
     * right edge.
     */
    public void toggleToolPanel(boolean open) {
        isToolPanelOpen = open;
        constraintSet.clone(rootView);
        if (open) {
            constraintSet.clear(rvFilterView.getId(), ConstraintSet.START);
            constraintSet.connect(rvFilterView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(rvFilterView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            constraintSet.connect(rvFilterView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.clear(rvFilterView.getId(), ConstraintSet.END);
        }
        // The layout change animates over 350 ms with an anticipate-overshoot curve of tension
        // 1.0.
        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setDuration(350L);
        changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.beginDelayedTransition(rootView, changeBounds);
        constraintSet.applyTo(rootView);
    }

    @Override
    public void onPermissionChecked(boolean isGranted, String permission) {
        // Once write permission is reported granted, the save that was blocked earlier runs again.
        if (isGranted) {
            saveImage();
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // A fragment on the back stack is popped first; otherwise Up goes through onBackPressed
        // and its unsaved-edits prompt.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return true;
        }
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onFilterComplete(int count) {

    }
}
