/*
 * Tests that InstantAdapter and InstantCursorAdapter fill item_unregist_reason by matching each
 * Reason field to the view whose id has the same name, and then run any view handler. The icon
 * field is tried as a drawable resource id, as null and as a file path, and the same row view is
 * reused across positions. A file path loads off the main thread, so the test polls the main
 * looper until the drawable appears. The cursor adapter builds each item from a cursor row through
 * getInstance.
 */
package com.ly.garsadex.instantadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstantAdapterTest {

    /** A row of item_unregist_reason: each field binds to the view of the same id name. */
    static class Reason {
        String tv_reason;
        /**
         * Declared as Object so that it can hold an Integer resource id, null or a String path.
         */
        Object ic_select;

        Reason(String reason, Object icon) {
            tv_reason = reason;
            ic_select = icon;
        }
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_reason)).getText().toString();
    }

    @Test
    public void adaptersBindFieldsToViewsOfTheSameIdThenRunViewHandlers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ListView parent = new ListView(app);
        // A 40 by 30 PNG: its width later proves that the file's bitmap is the one shown.
        File picture = new File(app.getCacheDir(), "reason.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        InstantAdapter<Reason> adapter = new InstantAdapter<>(app, R.layout.item_unregist_reason, Reason.class,
                Arrays.asList(new Reason("ads", R.drawable.all_label_normal), new Reason("other", null),
                        new Reason("photo", picture.getPath())), null);
        // The handler appends " #" and the position after binding, so row 0 reads "ads #0". If it
        // ran before binding, the suffix would be overwritten.
        adapter.setViewHandler(R.id.tv_reason, (a, list, view, item, position) -> ((TextView) view).append(" #" + position));

        View row = adapter.getView(0, null, parent);
        assertEquals("ads #0", text(row));
        ImageView icon = row.findViewById(R.id.ic_select);
        // The Robolectric shadow records which resource id the drawable was made from.
        assertEquals(R.drawable.all_label_normal, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Passing the row back as convertView returns that same view, now bound to item 1.
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals("other #1", text(row));
        // A null icon clears the drawable that row 0 left in the reused view.
        assertNull(icon.getDrawable());
        adapter.getView(2, row, parent);
        for (int i = 0; i < 500 && icon.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(40, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

        // The _id column is there because Android's CursorAdapter requires a column of that name.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "reason"});
        cursor.addRow(new Object[]{1, "price"});
        InstantCursorAdapter<Reason> cursorAdapter = new InstantCursorAdapter<Reason>(app,
                R.layout.item_unregist_reason, Reason.class, cursor, null) {
            @Override
            public Reason getInstance(Cursor c) {
                // Index 1 is the "reason" column; the icon is left null.
                return new Reason(c.getString(1), null);
            }
        };
        assertEquals("price", text(cursorAdapter.getView(0, null, parent)));
    }
}
