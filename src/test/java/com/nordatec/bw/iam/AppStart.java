/*
 * Robolectric walk-through of a first launch. AppTest's startApp and policyDialog give the
 * activity and the policy dialog. show dumps the texts of each screen's visible views, then draws
 * its decor view into a PNG file. Tapping Agree and idling the main looper brings up the login
 * screen for the second dump. NATIVE graphics mode lets draw render real pixels.
 */
package com.nordatec.bw.iam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command: the backend stand-in, then the app's launcher. The texts of its
 * first screen, the privacy-policy dialog, and of the login screen that Agree opens are printed,
 * and each screen is saved as a PNG under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Activity activity = startApp();
        Dialog dialog = policyDialog();
        show("app-start", dialog.getWindow().getDecorView());
        dialog.findViewById(R.id.btn_agree).performClick();
        // Runs the work that the click queued, so the login screen is in place before it is
        // captured.
        shadowOf(Looper.getMainLooper()).idle();
        show("app-login", activity.getWindow().getDecorView());
    }

    private static void show(String name, View screen) throws IOException {
        System.out.println("The app shows:");
        print(screen);
        // Math.max covers a view that has not been measured: a width or height of 0 would make
        // createBitmap throw, so it draws into a 1x1 bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target/ does not exist,
        // FileOutputStream throws.
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree, so only what the user
        // can see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; buttons are TextViews, so their labels are printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
