/*
 * Drives the app as a user would on a phone-sized screen. It starts the stub server on the port
 * from the ixtevo.server.port system property (8089 when unset), builds the launcher activity, and
 * then builds each activity the previous screen started, up to four screens. For each screen it
 * prints the class name and every visible non-empty text, and writes a PNG of the drawn window.
 * The server is stopped in a finally block whether or not a screen fails.
 */
package com.ixtevo.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixtevo.stubserver.StubServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: Robolectric plays the phone. It starts the stub server, launches the
 * manifest's launcher intent with the real Application, prints the screen shown and its visible
 * texts, follows the screens it opens and saves a screenshot of each under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp") // a phone-sized screen, so the whole join screen is in the screenshot
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("ixtevo.server.port", 8089));
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Intent next = launch;
            // Follows at most four screens; the loop also ends early when nothing was started or
            // the intent names no component.
            for (int i = 0; i < 4 && next != null; i++) {
                // The component class is loaded by name and must be an Activity, or asSubclass
                // throws ClassCastException.
                Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
                // the join screen reveals its buttons after its intro animation
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
                Activity shown = controller.get();
                show(shown, i);
                // Takes only the next started intent per screen; that intent decides which
                // activity the following pass builds.
                next = shadowOf(app).getNextStartedActivity();
                if (next == null || next.getComponent() == null) {
                    break;
                }
                System.out.println("-> opens " + next.getComponent().getClassName());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Prints the texts first and saves a screenshot only when the decor view has been laid out
     * with a non-zero size, since createBitmap rejects zero dimensions.
     */
    static void show(Activity activity, int index) throws Exception {
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(decor, texts);
        System.out.println("Screen " + index + ": " + activity.getClass().getName());
        System.out.print(texts);
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The name joins the screen index and the activity's simple name, so index 1 and an
            // activity named Foo give 1_Foo.png; a later run overwrites a file of the same name.
            File out = new File("target/screenshots", index + "_" + activity.getClass().getSimpleName() + ".png");
            // Creates target/screenshots and any missing parent directories before the file is
            // opened.
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("  screenshot: " + out.getPath());
        }
    }

    /**
     * Walks the view tree depth first in child order; a view that is not VISIBLE is skipped along
     * with its whole subtree, so nothing inside a hidden or gone view is printed.
     */
    static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each TextView with text, buttons and edit fields included since they extend TextView,
        // adds one quoted line indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  \"").append(((TextView) view).getText()).append("\"\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
