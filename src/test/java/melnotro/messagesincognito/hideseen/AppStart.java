/*
 * Renders the main screen under Robolectric with native graphics, so the real view tree can be
 * drawn into a bitmap. Before MainActivity is set up, the test stores two preference flags and a
 * notification-listener secure setting. It then pumps the main looper so that background loads can
 * deliver, walks the decor view to print its visible texts, and writes the PNG.
 */
package melnotro.messagesincognito.hideseen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import melnotro.messagesincognito.hideseen.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

// The README's start: launches MainActivity as a returning user, prints the screen's texts and
// saves the screen as target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = App.instance;
        // These flags are written before buildActivity so they are already stored when setup()
        // runs the activity's creation.
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putBoolean("KEY_SHOWN", true).apply();
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("firstLoad", false).apply();
        // The value has the form package/package.tools.NotificationService, which is the form
        // NotificationServiceTest shows turns notification access on.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/" + context.getPackageName() + ".tools.NotificationService");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The chat lists load on RxJava's io threads and come back through the main looper.
        for (int i = 0; i < 25; i++) {
            // Twenty-five rounds of 20 ms give the io threads about half a second, and each idle()
            // then runs whatever they have posted to the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = controller.get().getWindow().getDecorView();
        printTexts(screen);
        // The bitmap takes the size of the decor view as setup() laid it out. A view that was
        // never laid out has size zero, and createBitmap throws for that.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    /**
     * Walks the tree depth first, parents before children. An INVISIBLE or GONE view cuts off its
     * whole subtree. Only TextViews with non-empty text are printed, and Buttons count as
     * TextViews.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
