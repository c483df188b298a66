package com.soldania.awesome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soldania.awesome.module.home.HomeActivity;
import com.soldania.awesome.module.login.LoginScrollActivity;
import com.soldania.awesome.utils.SharedPrefsStrListUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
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

    /** Registers the phone in the stand-in (its SMS code, then register); returns the register answer. */
    public static Map<?, ?> register(String phone, String password) {
        String code = (String) post("/App/Register/app_phone_dayu", "phone", phone).get("yzm");
        return post("/App/Register/register", "phone", phone, "yzm", code, "registerpassword", password);
    }

    /** The user id in a register or login answer. */
    public static String userId(Map<?, ?> answer) {
        return (String) ((Map<?, ?>) answer.get("data")).get("id");
    }

    /** Saves a register or login answer as the login screen does, for HomeActivity to restore. */
    public static void saveLogin(Map<?, ?> answer) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefsStrListUtil.putStringValue(context, "userid", userId(answer));
        SharedPrefsStrListUtil.putStringValue(context, "userjson", new Gson().toJson(answer));
    }

    /** Opens a new HomeActivity, its Mine tab and the login screen, and logs in there. */
    public static HomeActivity logInFromMine(String phone, String password) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.relativelayout_four).performClick();
        waitFor(() -> true);
        home.findViewById(R.id.login).performClick();
        LoginScrollActivity login = next(home);
        waitFor(() -> login.findViewById(R.id.et_phone_login) != null);
        ((TextView) login.findViewById(R.id.et_phone_login)).setText(phone);
        ((TextView) login.findViewById(R.id.et_mm_login)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        return home;
    }

    /** A photo of one colour as the publish screens send it: "jpeg,<base64>". */
    public static String photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return "jpeg," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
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
