/*
 * Exercises home's reward tab and the redeem flow against a per-test stub server. A preference set
 * in @Before puts the RewardPageFragment at home's fourth page. onCard opens home, waits for the
 * three rewards, scrolls until the wanted card's view is found, and stores the page; later steps
 * reuse the page for its wish and balance buttons. openRedeem taps a card's redeem button and
 * follows to RedeemRewardActivity. awaitRedeemButton draws frames until that button is usable.
 * Coins are set up with Home.earn and checked with Home.coins. Unreadable replies are tested by
 * passing the literal null to answerOnce.
 */
package com.ixtevo.android.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.RedeemRewardActivity;
import com.ixtevo.android.controlers.home.RewardHistoryActivity;
import com.ixtevo.android.controlers.home.RewardPageFragment;
import com.ixtevo.android.controlers.home.RewardWishListActivity;
import com.ixtevo.android.controlers.home.ShippingAddressActivity;
import com.ixtevo.android.databinding.LayoutShippingAddressBinding;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.stubserver.StubServer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rewards: the reward tab's wish list, and redeeming a reward with the member's coins. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private String me;
    /**
     * Set only by onCard, so a test must go through onCard before using it.
     */
    private RewardPageFragment page;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
        me = SignedInMember.profileId();
        // the debug tool's switch that puts the reward page in the badge page's place
        AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(app, "com.ixteVo.spKeys.testRewardTab", true);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The view of this id on a reward's card in home's reward tab, the list scrolled to it. */
    private View onCard(String reward, int id) {
        MainActivity home = SignedInMember.openHome();
        home.binding.pager.setCurrentItem(3);
        page = (RewardPageFragment) home.tabPages.get(3);
        RecyclerView list = page.getView().findViewById(R.id.rewardList);
        // The stub's reward list is expected to hold exactly three items, and the scroll loop
        // below relies on that count.
        SignedInMember.await(() -> list.getAdapter().getItemCount() == 3);
        // Scrolls to positions 0, 1 and 2 in turn, so each position is bound to a row, and stops
        // as soon as the card's view is found. The result is null if the text never shows.
        for (int i = 0; i < 3 && Home.inRow(list, reward, id) == null; i++) {
            list.scrollToPosition(i);
            SignedInMember.await(() -> true);
        }
        return Home.inRow(list, reward, id);
    }

    private String wishes() throws Exception {
        // The raw wish list reply for the member. Callers only check it by substring for a reward
        // id.
        return SignedInMember.post(server, "api/Rewards/GetMyWishList", "{\"EntityID\":\"" + me + "\"}");
    }

    private RedeemRewardActivity openRedeem(String reward) {
        onCard(reward, R.id.redeemButton).performClick();
        return Home.follow(RedeemRewardActivity.class);
    }

    private static void awaitRedeemButton(RedeemRewardActivity redeem) throws Exception {
        // the button comes in with the check's animation, which runs as the screen's frames are drawn
        View screen = redeem.getWindow().getDecorView();
        // One bitmap the size of the decor view, reused for every poll.
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        SignedInMember.await(() -> {
            // Each draw advances the reveal animation. Without the draws, the button would never
            // be seen as shown.
            screen.draw(new Canvas(frame));
            return redeem.binding.redeemButton.isShown() && redeem.binding.redeemButton.isEnabled();
        });
    }

    @Test
    public void rewardIsAddedToTheWishListAndRemoved() throws Exception {
        onCard("Coffee voucher", R.id.wishStarButton).performClick();
        SignedInMember.await(() -> wishes().contains("reward-coffee"));

        page.binding.wishNotification.performClick();
        RewardWishListActivity wishList = Home.follow(RewardWishListActivity.class);
        SignedInMember.await(() -> SignedInMember.shows(wishList.binding.recyclerView, "Coffee voucher"));
        Home.inRow(wishList.binding.recyclerView, "Coffee voucher", R.id.wishStarButton).performClick();
        CustomConfirmDialog[] confirm = new CustomConfirmDialog[1];
        SignedInMember.await(() -> {
            // Keeps the last CustomConfirmDialog found. The wait also requires its Dialog to
            // exist, because yesButton is looked up inside that dialog.
            for (Fragment f : wishList.getSupportFragmentManager().getFragments()) if (f instanceof CustomConfirmDialog) confirm[0] = (CustomConfirmDialog) f;
            return confirm[0] != null && confirm[0].getDialog() != null;
        });
        confirm[0].getDialog().findViewById(R.id.yesButton).performClick();
        // Both the server's wish list and the on-screen list must drop the reward.
        SignedInMember.await(() -> !wishes().contains("reward-coffee") && !SignedInMember.shows(wishList.binding.recyclerView, "Coffee voucher"));
    }

    @Test
    public void redeemWithShippingAddressSpendsCoinsAndShowsInHistory() throws Exception {
        // Thirteen point posts at 10 coins each make 130. The later check expects 10 left, so the
        // water bottle costs 120 here.
        Home.earn(server, me, 130);
        RedeemRewardActivity redeem = openRedeem("Water bottle");
        awaitRedeemButton(redeem);
        redeem.binding.redeemButton.performClick();

        ShippingAddressActivity ship = Home.follow(ShippingAddressActivity.class);
        LayoutShippingAddressBinding form = DataBindingUtil.getBinding(ship.findViewById(R.id.includedAddress));
        form.mobileLayout.getEditText().setText("2015550123");
        form.streetAddressLayout.getEditText().setText("1 Main Street");
        form.addressLayout.getEditText().setText("Flat 2");
        form.cityLayout.getEditText().setText("Springfield");
        form.stateLayout.getEditText().setText("Oregon");
        form.postalCodeLayout.getEditText().setText("97477");
        form.countrySpinner.setSelection(0);
        SignedInMember.await(() -> true);
        form.saveButton.performClick();
        // Saving must finish the address screen within the click itself.
        assertTrue(ship.isFinishing());
        // Robolectric does not route a finished activity's result back to its caller. So the
        // address screen's result intent is handed to the redeem screen by hand, as a RESULT_OK
        // reply.
        shadowOf(redeem).receiveResult(new Intent(redeem, ShippingAddressActivity.class), Activity.RESULT_OK, shadowOf(ship).getResultIntent());

        String redeemed = app.getString(R.string.redeem_success);
        SignedInMember.await(() -> redeemed.equals(redeem.binding.congratsText.getText().toString()));
        assertTrue(redeem.binding.redeemSuccessLayout.isShown());
        assertEquals(10, Home.coins(server, me));
        assertTrue(redeem.binding.shippingAddressText.getText().toString().contains("1 Main Street"));
        // Captures the first TrackingNumber in the redeem history reply; the redeem screen must
        // then show that same value.
        Matcher tracking = Pattern.compile("\"TrackingNumber\":\"([^\"]+)\"")
                .matcher(SignedInMember.post(server, "api/Rewards/GetRedeemHistory", "{\"EntityID\":\"" + me + "\"}"));
        assertTrue(tracking.find());
        assertTrue(SignedInMember.shows(redeem.getWindow().getDecorView(), tracking.group(1)));

        // Reuses the reward page kept by onCard; its balance button opens the reward history.
        page.binding.balanceButton.performClick();
        RewardHistoryActivity history = Home.follow(RewardHistoryActivity.class);
        SignedInMember.await(() -> SignedInMember.shows(history.getWindow().getDecorView(), "Water bottle"));
    }

    @Test
    public void redeemIsRefusedWithTooFewCoins() throws Exception {
        // Four posts make 40 coins, below the voucher's price. The balance must stay 40 and no
        // redeem may be recorded.
        Home.earn(server, me, 40);
        RedeemRewardActivity redeem = openRedeem("Coffee voucher");
        String refused = app.getString(R.string.redeem_cancel_insufficient);
        SignedInMember.await(() -> refused.equals(redeem.binding.congratsMessageText.getText().toString()));
        assertFalse(redeem.binding.redeemButton.isEnabled());
        assertEquals(40, Home.coins(server, me));
        assertFalse(SignedInMember.post(server, "api/Rewards/GetRedeemHistory", "{\"EntityID\":\"" + me + "\"}").contains("reward-coffee"));
    }

    @Test
    public void redeemScreenSaysTryAgainWhenTheCheckReplyIsUnreadable() throws Exception {
        // Set before the screen opens, so the redeemable check made on opening gets the literal
        // reply null.
        server.answerOnce("Rewards/IsRedeemable", "null");
        RedeemRewardActivity redeem = openRedeem("Coffee voucher");
        String tryAgain = app.getString(R.string.str_something_occurred_try_again);
        SignedInMember.await(() -> tryAgain.equals(redeem.binding.congratsMessageText.getText().toString()));
        // After the failure, the progress indicator must be hidden and redeem stays disabled.
        assertFalse(redeem.binding.buttonProgress.isShown());
        assertFalse(redeem.binding.redeemButton.isEnabled());
    }

    @Test
    public void redeemSaysTryLaterWhenTheRedeemReplyIsUnreadable() throws Exception {
        Home.earn(server, me, 130);
        RedeemRewardActivity redeem = openRedeem("Coffee voucher");
        awaitRedeemButton(redeem);
        // Set only after the check has passed and the button is enabled, so the null reply reaches
        // the redeem call alone.
        server.answerOnce("Rewards/RedeemAReward", "null");
        redeem.binding.redeemButton.performClick();

        String tryLater = app.getString(R.string.something_happened_try_later);
        SignedInMember.await(() -> tryLater.equals(redeem.binding.congratsMessageText.getText().toString()));
        assertFalse(redeem.binding.buttonProgress.isShown());
    }
}
