package com.ly.garsadex.instantadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmedor.weightrecord.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstantAdapterTest {

    /** A row of item_unregist_reason: each field binds to the view of the same id name. */
    static class Reason {
        String tv_reason;
        int ic_select;

        Reason(String reason, int icon) {
            tv_reason = reason;
            ic_select = icon;
        }
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_reason)).getText().toString();
    }

    @Test
    public void adaptersBindFieldsToViewsOfTheSameIdThenRunViewHandlers() {
        Application app = RuntimeEnvironment.getApplication();
        ListView parent = new ListView(app);
        InstantAdapter<Reason> adapter = new InstantAdapter<>(app, R.layout.item_unregist_reason, Reason.class,
                Arrays.asList(new Reason("ads", R.drawable.all_label_normal), new Reason("other", 0)), null);
        adapter.setViewHandler(R.id.tv_reason, (a, list, view, item, position) -> ((TextView) view).append(" #" + position));

        View row = adapter.getView(0, null, parent);
        assertEquals("ads #0", text(row));
        ImageView icon = row.findViewById(R.id.ic_select);
        assertEquals(R.drawable.all_label_normal, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals("other #1", text(row));
        assertNull(icon.getDrawable());

        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "reason"});
        cursor.addRow(new Object[]{1, "price"});
        InstantCursorAdapter<Reason> cursorAdapter = new InstantCursorAdapter<Reason>(app,
                R.layout.item_unregist_reason, Reason.class, cursor, null) {
            @Override
            public Reason getInstance(Cursor c) {
                return new Reason(c.getString(1), 0);
            }
        };
        assertEquals("price", text(cursorAdapter.getView(0, null, parent)));
    }
}
