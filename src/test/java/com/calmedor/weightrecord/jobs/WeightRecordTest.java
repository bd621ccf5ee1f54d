package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.calmedor.weightrecord.ui.dialog.InputWeightMoreDialog;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog;
import org.robolectric.shadows.ShadowToast;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.login.LoginManager;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.login.loginbyphone.ui.LoginResult;
import com.calmedor.weightrecord.login.loginbyphone.ui.LoginViewModel;
import com.calmedor.weightrecord.login.loginbyphone.ui.LoginViewModelFactory;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.WelcomeActivity;

/** Jobs 23-31: recording, listing, charting and checking weights. */
public class WeightRecordTest extends AppTestBase {

    /** Idles the main looper while background work runs, until the condition holds (or ~10 s pass). */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** Agrees to the privacy terms on the welcome screen, as every user (a guest too) first does. */
    static void agree() throws Exception {
        RuntimeEnvironment.getApplication();
        if (!SpUtils.getBoolean("PRIVACY_AGREE")) { // the key-value store may outlive one test's application
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            await(() -> ShadowDialog.getLatestDialog() != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        }
    }

    /** Logs in as the login screen does: the SMS code the server sent, LoginViewModel, then LoginManager. */
    static UserBaseModel login(String phone) throws Exception {
        agree();
        LoginViewModel vm = new LoginViewModelFactory().create(LoginViewModel.class);
        vm.sendCode(phone, "2", null);
        await(() -> server.smsCode(phone) != null);
        AtomicReference<LoginResult> result = new AtomicReference<>();
        vm.getLoginResult().observeForever(result::set);
        vm.login(server.smsCode(phone), phone, null, 2, null, null, 2);
        assertTrue(await(() -> result.get() != null));
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).onLoginSuccess(result.get().getSuccess(), null);
        await(() -> false);
        assertTrue(UserAccountManager.getInstance().isLogin());
        return result.get().getSuccess();
    }

    /** Opens the save dialog as the home weight card does (actionId, no date: today) on a host activity. */
    static InputWeightSaveDialog openSaveDialog() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InputWeightSaveDialog dialog = new InputWeightSaveDialog();
        Bundle args = new Bundle();
        args.putInt("actionId", InputWeightSaveDialog.ACTION_CREATE);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "inputWeightDialog");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    static void tap(DialogFragment dialog, int... keys) {
        for (int key : keys) dialog.getDialog().findViewById(key).performClick();
    }

    /** Job 23: today's weight typed on the keypad is saved locally and reaches the server. */
    @Test
    public void recordTodayWeight() throws Exception {
        int user = login("13800000023").getUserId();
        InputWeightSaveDialog dialog = openSaveDialog();
        tap(dialog, R.id.key_six, R.id.key_two, R.id.key_dot, R.id.key_five);
        assertEquals("62.5", ((TextView) dialog.getDialog().findViewById(R.id.num_tv)).getText().toString());
        tap(dialog, R.id.textView_save);
        assertTrue(await(() -> server.store.list("weights", user).size() == 1));
        float kg = ViewUtil.convertWeightToKg(AppPreferences.getTargetType(), 62.5f, 2); // the shown unit is 斤 by default
        assertEquals(kg, server.store.list("weights", user).get(0).getFloatValue("weight"), 0.01f);
        assertEquals(kg, WeightDb.getInstance(RuntimeEnvironment.getApplication()).getLatestChart().getWeight(), 0.01f);
    }

    /** Job 23's check: an empty (0) weight is refused with a toast and nothing is saved. */
    @Test
    public void emptyWeightIsRefused() throws Exception {
        int user = login("13800000024").getUserId();
        InputWeightSaveDialog dialog = openSaveDialog();
        tap(dialog, R.id.textView_save);
        await(() -> false);
        assertTrue(dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertEquals("请添加体重后再保存", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.list("weights", user).size());
    }

    /** Opens the "more" entry dialog as the home weight card does (actionId 1) on a host activity. */
    static InputWeightMoreDialog openMoreDialog() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InputWeightMoreDialog dialog = new InputWeightMoreDialog();
        Bundle args = new Bundle();
        args.putInt("actionId", 1);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "inputWeightDialog");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Job 24: the advanced entry saves the weight with its note. */
    @Test
    public void advancedWeightEntry() throws Exception {
        int user = login("13800000025").getUserId();
        InputWeightMoreDialog dialog = openMoreDialog();
        tap(dialog, R.id.key_five, R.id.key_eight);
        ((EditText) dialog.getDialog().findViewById(R.id.text_input_et)).setText("早起空腹");
        tap(dialog, R.id.yes_rl);
        assertTrue(await(() -> server.store.list("weights", user).size() == 1));
        assertEquals("早起空腹", server.store.list("weights", user).get(0).getString("text"));
    }

    /** Job 24's gate: a guest's tap on body fat opens nothing. */
    @Test
    public void advancedEntryNeedsLogin() throws Exception {
        agree();
        InputWeightMoreDialog dialog = openMoreDialog();
        tap(dialog, R.id.ll_body_fat);
        await(() -> false);
        assertNull(dialog.getParentFragmentManager().findFragmentByTag("showBodyFatDialog"));
    }

    static void dump(android.view.View v, String in) {
        if (!v.isShown()) return;
        String id = "";
        try { if (v.getId() > 0) id = "#" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { id = "#" + v.getId(); }
        System.out.println(in + v.getClass().getSimpleName() + id + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "") + (v.isClickable() ? " [c]" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), in + " ");
    }

}
