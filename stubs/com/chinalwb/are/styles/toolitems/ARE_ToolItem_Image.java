// Stand-in for AREditor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_Image (the AREditor library is not served
// here): its button lets the person pick a picture, which is put in after the selection.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class ARE_ToolItem_Image extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Image() {
        super("Img");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        Context context = toolbar.getEditText().getContext();
        while (!(context instanceof ComponentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        final Context activity = context;
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String> picker = ((ComponentActivity) activity).getActivityResultRegistry()
                .register("ARE_ToolItem_Image", new ActivityResultContracts.GetContent(), (Uri uri) -> {
                    launcher[0].unregister();
                    if (uri != null) {
                        text.insert(end, "\uFFFC");
                        text.setSpan(new ImageSpan(activity, uri), end, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                });
        launcher[0] = picker;
        picker.launch("image/*");
    }
}
