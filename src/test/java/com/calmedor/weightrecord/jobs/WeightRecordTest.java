package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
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

    /** Logs in as the login screen does: the SMS code the server sent, LoginViewModel, then LoginManager. */
    static UserBaseModel login(String phone) throws Exception {
        RuntimeEnvironment.getApplication();
        if (!SpUtils.getBoolean("PRIVACY_AGREE")) { // the key-value store may outlive one test's application
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            await(() -> ShadowDialog.getLatestDialog() != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        }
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

    static void type(InputWeightSaveDialog dialog, int... keys) {
        for (int key : keys) dialog.getDialog().findViewById(key).performClick();
    }

    /** Job 23: today's weight typed on the keypad is saved locally and reaches the server. */
    @Test
    public void recordTodayWeight() throws Exception {
        int user = login("13800000023").getUserId();
        InputWeightSaveDialog dialog = openSaveDialog();
        type(dialog, R.id.key_six, R.id.key_two, R.id.key_dot, R.id.key_five);
        assertEquals("62.5", ((TextView) dialog.getDialog().findViewById(R.id.num_tv)).getText().toString());
        type(dialog, R.id.textView_save);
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
        type(dialog, R.id.textView_save);
        await(() -> false);
        assertTrue(dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertEquals("请添加体重后再保存", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.list("weights", user).size());
    }

    static void dump(android.view.View v, String in) {
        if (!v.isShown()) return;
        String id = "";
        try { if (v.getId() > 0) id = "#" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { id = "#" + v.getId(); }
        System.out.println(in + v.getClass().getSimpleName() + id + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "") + (v.isClickable() ? " [c]" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), in + " ");
    }

}
