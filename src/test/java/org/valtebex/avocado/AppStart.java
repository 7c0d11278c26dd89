/*
 * Launches MainActivity as the launcher would. If it at once starts another screen, as sign-in on
 * a new install, that screen is built from the intent and used instead. It then prints the
 * screen's title and the text of each list row, and draws the whole window into
 * target/start-screen.png. NATIVE graphics mode lets Robolectric really render, so the bitmap
 * holds the drawn screen.
 */
package org.valtebex.avocado;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app the way the launcher does, with Robolectric as its host and the
 * stand-in back end from stubs/ as its server (set up by AppTestBase). Run it with the README's start command; the
 * default test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity main = open(MainActivity.class);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The started class is loaded from the intent's component name, and passing the intent
        // keeps its extras.
        Activity screen = next == null ? main
                : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
        // Idling the main looper runs the posted work before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Screen: " + screen.getTitle());
        ListView list = (ListView) screen.findViewById(R.id.listview);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a new row view for each position.
            System.out.println("  row " + i + ": " + rowText(adapter.getView(i, null, list)).trim());
        }

        View root = screen.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getPath());
    }

    private static String rowText(View v) {
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field shows its hint in brackets, so an empty field with hint "Email"
            // prints " [Email]"; the leading space separates the texts of joined children.
            return " " + (t.getText().length() > 0 ? t.getText() : t.getHint() == null ? "" : "[" + t.getHint() + "]");
        }
        StringBuilder s = new StringBuilder();
        // A view that is neither a text view nor a group adds nothing.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(rowText(((ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }
}
