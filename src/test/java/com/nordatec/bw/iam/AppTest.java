package com.nordatec.bw.iam;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.core.content.FileProvider;

import com.google.android.material.navigation.NavigationView;
import com.google.zxing.client.android.Intents;
import com.nordatec.bw.iam.ui.user.UserActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the app under Robolectric against the backend stand-in, from its launcher on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new WeakHashMap<>();

    @Before
    public void startBackend() {
        backend = Backend.get();
        backend.store.clear();
        // The user has allowed the storage access that the home screen asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As on a device, the public folders lie in the external storage that the app's file
        // provider shares; the provider keeps the folders that it first found for the process, and
        // each test has its own storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        try {
            Field folders = FileProvider.class.getDeclaredField("sCache");
            folders.setAccessible(true);
            ((Map<?, ?>) folders.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the steps as on a device with the given Android version (SDK_INT). Robolectric's 35 is
     * also the last version that Build.VERSION_CODES names, which hides a wrong pick of that field.
     */
    public static void onSdk(int sdk, Runnable steps) {
        int running = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        try {
            steps.run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", running);
        }
    }

    /** Answers the scanner that the activity started with the text read, as the scanner does. */
    public static void answerScanner(Activity activity, String text) {
        Intent scanner = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, text));
    }

    /** Posts a JSON body to the backend stand-in and gives its answer. */
    public static JsonObject post(String path, JsonObject body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.PORT + "/" + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                answer.write(b);
            }
            return Backend.GSON.fromJson(answer.toString("UTF-8"), JsonObject.class);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's request envelope: an action code and the request body. */
    public static JsonObject envelope(String actionCode, JsonObject requestBody) {
        JsonObject request = new JsonObject();
        request.addProperty("actionCode", actionCode);
        request.add("requestBody", requestBody);
        return request;
    }

    /** Registers a person through the stand-in's registration; gives the person's record. */
    public static JsonObject registerPerson(String firstName, String idNumber, String mobile, String password) {
        JsonObject person = new JsonObject();
        person.addProperty("firstName", firstName);
        person.addProperty("lastName", "Moyo");
        person.addProperty("primaryIdentityNumber", idNumber);
        person.addProperty("mobile", mobile);
        person.addProperty("email", firstName.toLowerCase() + "@mail.example");
        person.addProperty("password", password);
        person.addProperty("userType", 0);
        person.addProperty("domain", "default");
        return post("services/userprofile-service/api/user/registration", envelope("ACTION_CREATE_USERPROFILE", person)).getAsJsonObject("data");
    }

    /** Registers a company through the stand-in's company registration; gives its record. */
    public static JsonObject registerCompany(String name, String registrationNumber, String password) {
        JsonObject company = new JsonObject();
        company.addProperty("name", name);
        company.addProperty("registrationNumber", registrationNumber);
        company.addProperty("password", password);
        company.addProperty("mobile", "71234567");
        company.addProperty("domain", "default");
        return post("services/userprofile-service/api/company/create", envelope("ACTION_CREATE_COMPANY", company)).getAsJsonObject("data");
    }

    /** Runs the main thread until the condition holds; fails after thirty seconds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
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

    /** Opens the app as its launcher does. */
    public static UserActivity startApp() {
        return open(Robolectric.buildActivity(UserActivity.class));
    }

    private static <T extends Activity> T open(ActivityController<T> controller) {
        T activity = controller.setup().get();
        controllers.put(activity, controller);
        return activity;
    }

    /** Leaves the screen as the host does on Back: pauses, stops and destroys the activity. */
    public static void leave(Activity activity) {
        controllers.get(activity).pause().stop().destroy();
    }

    /**
     * Runs the steps with each request that they send answered at once, but the answers left
     * waiting on the main thread until the steps end, as when the user acts before they come.
     * The steps must not run the main thread themselves (no click or until).
     */
    public static void beforeAnswers(Runnable steps) {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            steps.run();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity that the given one started last, as the host would. */
    public static <T extends Activity> T follow(Activity from) {
        return open(AppTest.<T>started(from));
    }

    /** The activity that the given one started last, built but not yet created. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return (ActivityController<T>) Robolectric.buildActivity(classOf(intent), intent);
    }

    /** Runs the main thread until the screen's progress bar is gone. */
    public static void loaded(Activity screen) {
        until(() -> screen.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(true);
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the drawer item of the main screen. */
    public static void drawer(MainActivity main, int itemId) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The privacy-policy dialog of a first start (a late answer of an earlier test may have shown another). */
    public static Dialog policyDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_agree) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no privacy-policy dialog");
    }

    /** The login screen of a first start, the privacy policy agreed to. */
    public static UserActivity startAndAgree() {
        UserActivity activity = startApp();
        policyDialog().findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Logs in from the app's start as the account type given by its radio button id. */
    public static MainActivity login(int typeId, String username, String password) {
        UserActivity activity = startAndAgree();
        click(activity, typeId);
        type(activity, R.id.edt_username, username);
        type(activity, R.id.edt_password, password);
        click(activity, R.id.btn_sign_in);
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return follow(activity);
    }
}
