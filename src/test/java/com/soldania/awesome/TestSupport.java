package com.soldania.awesome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import petserver.PetServer;

/**
 * Test helpers: one backend stand-in per test run, with the app pointed at it, waiting on the main
 * looper for answers that arrive from OkGo's worker thread, and screenshots under target/screens.
 */
public final class TestSupport {
    private static PetServer server;

    private TestSupport() {
    }

    /** Starts the stand-in once and points HttpService at it; call before the app loads HttpService. */
    public static synchronized PetServer server() {
        if (server == null) {
            server = PetServer.start(0);
            System.setProperty("awesome.host", server.url());
            decodeOnMainThread();
        }
        return server;
    }

    /**
     * Robolectric's native graphics look their JNI classes up on the first file decode; doing one
     * here, on the main thread, keeps that lookup off the app's worker threads, where it has been
     * seen to abort the test JVM.
     */
    private static void decodeOnMainThread() {
        try {
            File file = File.createTempFile("first", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            BitmapFactory.decodeFile(file.getPath());
            file.delete();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the screen that the activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts a form to the stand-in as a client would and returns the parsed JSON answer. */
    public static Map<?, ?> post(String path, String... keysAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        try {
            okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder()
                    .url(server().url() + path).post(form.build()).build()).execute();
            return new Gson().fromJson(response.body().string(), Map.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Writes the activity's window as target/screens/NAME.png. */
    public static void screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
