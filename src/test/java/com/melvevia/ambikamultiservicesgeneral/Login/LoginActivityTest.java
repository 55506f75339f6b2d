/*
 * Drives the sign-in screen against the stub API server that ServerTest starts. Each test fills
 * the user ID and password fields and clicks the login button. It then checks what followed: the
 * next started activity, the stored login preference, field errors or the message dialog. Tests
 * that expect a server reply poll with waitFor, while the empty-password test asserts at once.
 */
package com.melvevia.ambikamultiservicesgeneral.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.melvevia.ambikamultiservicesgeneral.Dashboard_new;
import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.ServerTest;
import com.melvevia.ambikamultiservicesgeneral.Util.UtilMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

    /**
     * Robolectric takes the activity through create, start and resume, so its views exist before
     * the fields are filled; callers that expect a reply wait for it afterwards.
     */
    private LoginActivity signIn(String userId, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_userId)).setText(userId);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    @Test
    public void signingInStoresTheLoginAndOpensTheDashboard() {
        LoginActivity login = signIn("9876543210", "retailer@123");
        // Peeking leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Dashboard_new.class.getName(), next.getComponent().getClassName());
        // The stored preference is expected to hold the profile from the stub's login answer, in
        // which this user's name appears.
        assertTrue(UtilMethods.INSTANCE.getLoginPref(login).contains("Ravi Kumar"));
    }

    @Test
    public void emptyPasswordShowsAnErrorAndSendsNothing() {
        LoginActivity login = signIn("9876543210", "");
        // Only the password layout should carry an error, so the check flags just the empty field.
        assertNotNull(((TextInputLayout) login.findViewById(R.id.til_password)).getError());
        assertNull(((TextInputLayout) login.findViewById(R.id.til_userId)).getError());
        // No dialog and no started activity, checked without waiting, mean validation is expected
        // to stop the sign-in before any request.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = signIn("9876543210", "wrong");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // The stub answers exactly this text when the password does not match; the app is expected
        // to show it unchanged.
        assertEquals("Invalid user id or password.", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", UtilMethods.INSTANCE.getLoginPref(login));
    }
}
