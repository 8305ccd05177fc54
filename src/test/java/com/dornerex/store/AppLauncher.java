/*
 * Builds MainActivity under Robolectric against a local ShopServer, idles so its requests can
 * answer, then prints the visible view tree and draws the window into a PNG. The server starts
 * first because ShopTestSupport points ApiConfig at its url before the activity sends anything.
 * The finally block stops the server even if drawing or writing fails. The 360x800 dp qualifiers
 * and native graphics mode decide the sizes printed and the pixels drawn.
 */
package com.dornerex.store;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornerex.store.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import shopserver.ShopServer;

/** Starts the app on the shop server stand-in, prints the launcher screen's view tree and writes its screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        ShopServer server = ShopTestSupport.startServer();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Three seconds of main-looper idling give the launcher's server calls time to answer
            // before the tree is read.
            ShopTestSupport.idleFor(3000);
            View decor = activity.getWindow().getDecorView();
            print(decor, "");
            // The bitmap takes the decor view's laid-out width and height, so it matches the
            // configured screen.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The relative path resolves against the working directory, and a missing target
            // folder makes the stream constructor throw.
            File file = new File("target/screenshot.png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each line holds the indent, the simple class name and width x height, with any nonempty
        // TextView text appended in quotes.
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName())
                .append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of depth adds two spaces to the indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
