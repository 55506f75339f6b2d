/*
 * Builds MicroATMStatusActivity from intents of transaction extras and checks the slip it shows:
 * the status word and colour, the title chosen by TYPE, the message, rupee amounts, hidden rows,
 * outlet details and sharing. slip stores a login and then sets the activity up, and text reads a
 * TextView by id. Each test varies only the extras, so which extras are present decides what the
 * slip says.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.melvevia.ambikamultiservicesgeneral.R;
import com.melvevia.ambikamultiservicesgeneral.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MicroATMStatusActivityTest extends ServerTest {

    /**
     * The login is stored before setup, so it is in place when the activity is created.
     */
    private MicroATMStatusActivity slip(Intent transaction) throws IOException {
        storeLogin("1001", "retailer@123");
        return Robolectric.buildActivity(MicroATMStatusActivity.class, transaction).setup().get();
    }

    private static String text(MicroATMStatusActivity slip, int id) {
        return ((TextView) slip.findViewById(id)).getText().toString();
    }

    @Test
    public void aSuccessfulWithdrawalShowsItsSlipWithTheOutletAndCompany() throws IOException {
        // TRANS_STATUS true gives Success in green, and TYPE 2 gives the withdrawal title. Amounts
        // get the rupee sign and two decimals, so 500.0 shows as 500.00 and 1234.5 as 1234.50. No
        // card number or live id extra is given, and those rows are hidden.
        MicroATMStatusActivity slip = slip(new Intent().putExtra("TRANS_STATUS", true).putExtra("TYPE", 2)
                .putExtra("TRANS_AMOUNT", 500.0).putExtra("BALANCE_AMOUNT", 1234.5).putExtra("RRN", "RRN778")
                .putExtra("BANK_NAME", "HDFC Bank"));
        assertEquals("Success", text(slip, R.id.statusTv));
        assertEquals(slip.getResources().getColor(R.color.green), ((TextView) slip.findViewById(R.id.statusTv)).getCurrentTextColor());
        assertEquals("Cash Withdrawal Slip", text(slip, R.id.titleTv));
        assertEquals("Transaction with bank rrn RRN778 Completed successfully", text(slip, R.id.statusMsg));
        assertEquals("\u20b9 500.00", text(slip, R.id.txnAmt));
        assertEquals("\u20b9 1234.50", text(slip, R.id.balAmtTv));
        assertEquals(View.GONE, slip.findViewById(R.id.cardNoView).getVisibility());
        assertEquals(View.GONE, slip.findViewById(R.id.liveIdView).getVisibility());
        assertTrue(text(slip, R.id.outletDetail).startsWith("Name : Ravi Kumar | Shop Name : Ravi Mobile Point"));
        // The address is filled in later than the rest of the slip, so it is polled.
        waitFor(() -> text(slip, R.id.address).startsWith("Ambika Multi Services"));
    }

    @Test
    public void pendingAndFailedTransactionsShowTheirStatus() throws IOException {
        // With no TRANS_STATUS, TRANS_STATUS_CODE 2 gives Pending in orange and a message built
        // from TRANS_ID. With no TRANS_AMOUNT, the amount row is hidden.
        MicroATMStatusActivity pending = slip(new Intent().putExtra("TRANS_STATUS_CODE", 2).putExtra("TRANS_ID", "TX9"));
        assertEquals("Pending", text(pending, R.id.statusTv));
        assertEquals(pending.getResources().getColor(R.color.color_orange), ((TextView) pending.findViewById(R.id.statusTv)).getCurrentTextColor());
        assertEquals("Transaction with transaction id TX9 is pending", text(pending, R.id.statusMsg));
        assertEquals(View.GONE, pending.findViewById(R.id.txnAmtView).getVisibility());

        // Only MESSAGE and TYPE are set: the status is Failed in red, the message is shown as
        // given, and TYPE 4 picks the balance enquiry title.
        MicroATMStatusActivity failed = slip(new Intent().putExtra("MESSAGE", "Card declined").putExtra("TYPE", 4));
        assertEquals("Failed", text(failed, R.id.statusTv));
        assertEquals(failed.getResources().getColor(R.color.color_red), ((TextView) failed.findViewById(R.id.statusTv)).getCurrentTextColor());
        assertEquals("Card declined", text(failed, R.id.statusMsg));
        assertEquals("Balance Enquiry Slip", text(failed, R.id.titleTv));
    }

    @Test
    public void shareHandsAnImageOfTheSlipToTheChooser() throws IOException {
        // The share link produces a chooser that wraps a PNG send intent; its stream is a content
        // URI with read permission granted.
        MicroATMStatusActivity slip = slip(new Intent().putExtra("TRANS_STATUS", true).putExtra("TYPE", 4));
        slip.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(slip).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The URI's last path segment names a file directly in the cache directory, and that file
        // must hold the image's bytes.
        assertTrue(new File(slip.getCacheDir(), image.getLastPathSegment()).length() > 0);
    }
}
