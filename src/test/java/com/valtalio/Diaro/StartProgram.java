/*
 * Runs the whole program once under Robolectric instead of testing it. It starts a local
 * VersionServer, builds the launcher activity, starts each service that start-up requested, and
 * waits for pending work with Screen.settle. The server is stopped as soon as start-up ends. The
 * run then prints the action bar title, the side menu's category and tag lists and the entry list,
 * and draws the window to a PNG, which needs the native graphics mode set on the class.
 */
package com.valtalio.Diaro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valtalio.Diaro.server.VersionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program under Robolectric, its host: the Application, the launcher activity and the
 * services it starts; prints what the first screen shows and saves a screenshot. Run it with the
 * start command in README (it is not one of the tests).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // Uses the same task setup as the tests.
        Screen.inlineTasks();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // the update server's stand-in; -Ddiaro.latest_version_code=N makes it offer version N
        int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // Without the system property the server offers the installed version code itself.
        VersionServer server = new VersionServer(Integer.getInteger("diaro.latest_version_code", versionCode));
        server.start();
        Diaro diaro;
        try {
            diaro = Robolectric.buildActivity(Diaro.class).setup().get();
            // Services are started only after the activity, because it is the activity's start-up
            // that records their start requests.
            startServices(app);
            Screen.settle();
        } finally {
            server.stop();
        }

        System.out.println("== " + diaro.getSupportActionBar().getTitle() + " ==");
        System.out.println("-- side menu: categories --");
        print(Screen.texts(diaro, R.id.CATEGORIES_LIST));
        System.out.println("-- side menu: tags --");
        print(Screen.texts(diaro, R.id.TAGS_LIST));
        System.out.println("-- entries --");
        print(Screen.texts(diaro, R.id.MAINVIEW_LIST));

        View root = diaro.getWindow().getDecorView();
        try {
            // Lays the window out at a fixed 480 by 800 pixels with EXACTLY specs, the same size
            // as the bitmap it is drawn into.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory the program is run from.
            File out = new File("target/screenshot.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("screenshot: " + out.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("no screenshot: " + e);
        }
    }

    /** Robolectric only records startService calls: the host creates and starts those services. */
    @SuppressWarnings("unchecked")
    static void startServices(Application app) throws ClassNotFoundException {
        Intent intent;
        // Takes recorded starts until none is left, so a service that starts another service
        // during its own start is handled by the same loop.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // The intent must name its target class explicitly, because the class is loaded by
            // that name.
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Runs onCreate and then onStartCommand with flags 0 and start id 1.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    private static void print(java.util.List<String> lines) {
        for (String line : lines) {
            // List rows that span several lines are printed on one line, with each break shown as
            // " / ".
            System.out.println("  " + line.replace("\n", " / "));
        }
    }
}
