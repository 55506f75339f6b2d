/*
 * Base for Robolectric tests that talk to the stub API server. Before each test it loads
 * stubs/data.json into a new server and points ApplicationConstant's baseUrl at it. After each
 * test it stops the server, so balances, sessions and notifications changed by one test never
 * reach the next. Subclasses use waitFor to let main-thread work run until a result appears,
 * storeLogin to seed a signed-in user, and shownMessages to read dialog texts.
 */
package com.melvevia.ambikamultiservicesgeneral;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.melvevia.ambikamultiservicesgeneral.Util.ApiClient;
import com.melvevia.ambikamultiservicesgeneral.Util.ApplicationConstant;
import com.melvevia.ambikamultiservicesgeneral.Util.EndPointInterface;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubserver.ApiStubServer;

/**
 * Runs each test against a fresh stub API server on a free port of this machine.
 */
public abstract class ServerTest {
    protected ApiStubServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 asks the system for a port, which getPort reports; the data path is resolved
        // against the working directory.
        server = new ApiStubServer(0, Paths.get("stubs/data.json"));
        ApplicationConstant.INSTANCE.baseUrl = "http://localhost:" + server.getPort() + "/";
        // Robolectric reports permissions as denied until they are granted through its shadow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper run until the condition holds, or fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Idling runs due main-thread tasks; the sleep gives the stub server's own thread time
            // to answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A final idle runs tasks posted along with the awaited result, so the assertions that
        // follow see them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a login of the stub data's user as the sign-in screen does. */
    protected static void storeLogin(String userID, String password) throws IOException {
        Map<String, Object> request = new HashMap<>();
        request.put("userID", userID);
        request.put("password", password);
        JsonObject login = ApiClient.getClient().create(EndPointInterface.class).App("Login", request).execute().body();
        // commit writes synchronously, and the whole answer, not just its data field, is stored.
        RuntimeEnvironment.getApplication().getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE)
                .edit().putString(ApplicationConstant.INSTANCE.LoginPref, login.toString()).commit();
    }

    /** The texts of the message dialogs shown so far. */
    protected static List<String> shownMessages() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SweetAlertDialog) {
                texts.add(((SweetAlertDialog) dialog).getContentText());
            }
        }
        return texts;
    }
}
